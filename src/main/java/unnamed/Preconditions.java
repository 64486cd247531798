/*
 * Static argument and state checks that throw on failure and otherwise return quietly.
 */
package unnamed;

public final class Preconditions
{
  public static <T> T checkNotNull(T reference)
  {
    if (reference == null) {
      throw new NullPointerException("null reference");
    }
    return reference;
  }
  
  public static void checkState(String message)
  {
    // This throws when called on the main thread, so a caller passes only when it runs off it.
    if (ThreadUtils.isMainThread()) {
      throw new IllegalStateException(message);
    }
  }
  
  public static void checkArgument(boolean expression, Object errorMessage)
  {
    // String.valueOf turns a null message into "null".
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }
}
