/*
 * A Callable that reads a string preference and returns defaultValue when the key is absent, so
 * the read can be handed to any Callable consumer.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class PreferenceLoader implements Callable {
  public SharedPreferences preferences;
  public String key;
  public String defaultValue;
  
  public PreferenceLoader(SharedPreferences preferences, String key, String defaultValue) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }
  
  @Override
  public final Object call() {
    // SharedPreferences.getString throws ClassCastException if the key holds a non-string value.
    return this.preferences.getString(this.key, this.defaultValue);
  }
}
