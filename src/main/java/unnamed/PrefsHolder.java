/*
 * Caches SharedPreferences fetched once through CallableRunner. The class lock serializes first
 * calls, and a thrown exception leaves prefs null so the next call retries.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHolder {
  public static SharedPreferences prefs;

  public static SharedPreferences getPrefs(Context context)
    throws Exception
  {
    synchronized (SharedPreferences.class)
    {
      if (prefs == null) {
        prefs = CallableRunner.call(new PreferencesCallable(context));
      }
      return prefs;
    }
  }
}
