/*
 * Wraps one SharedPreferences.getInt lookup as a Callable, so the read can be handed to code that
 * runs Callables.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class IntPrefCallable implements Callable {
    public SharedPreferences preferences;
    public String key;
    public Integer defaultValue;

    public IntPrefCallable(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // getInt takes a primitive, so a null defaultValue is unboxed and throws
        // NullPointerException.
        return preferences.getInt(key, defaultValue);
    }
}
