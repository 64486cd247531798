/*
 * Wraps a SharedPreferences long lookup in a Callable; call returns the stored value, or
 * defaultValue when the key is absent, and needs a non-null defaultValue to unbox.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class LongPreferenceCallable implements Callable
{

    public SharedPreferences preferences;
    public String key;
    public Long defaultValue;

    public LongPreferenceCallable(SharedPreferences preferences, String key, Long defaultValue)
    {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final Object call()
    {
        return this.preferences.getLong(this.key, this.defaultValue);
    }

}
