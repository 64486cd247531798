/*
 * Wraps one SharedPreferences.getBoolean lookup as a Callable, so the read can be handed to code
 * that runs Callables.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanPrefCallable implements Callable {
    public SharedPreferences preferences;
    public String key;
    public Boolean defaultValue;

    public BooleanPrefCallable(SharedPreferences preferences, String key, Boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // getBoolean takes a primitive, so a null defaultValue is unboxed and throws
        // NullPointerException.
        return preferences.getBoolean(key, defaultValue);
    }
}
