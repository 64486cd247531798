/*
 * When called, returns the private SharedPreferences named google_sdk_flags from the stored
 * context; the raw Callable type makes callers cast the result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/* Preferences Callable Task */
public final class PreferencesCallable implements Callable {
  public Context context;

  public PreferencesCallable(final Context context) {
    this.context = context;
  }

  @Override
  public final Object call() {
    return context.getSharedPreferences("google_sdk_flags",
        Context.MODE_PRIVATE);
  }
}
