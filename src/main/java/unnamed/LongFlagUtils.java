/*
 * Reads a long from SharedPreferences through CallableRunner and returns the given default
 * whenever the read throws.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

public final class LongFlagUtils extends GenericMarker<Long> {
    public static Long readLongFlag(SharedPreferences preferences, String key, Long defaultValue) {
        try {
            return CallableRunner.call(new LongPreferenceCallable(preferences, key, defaultValue));
        } catch (Exception exception) {
            String valueOf = String.valueOf(exception.getMessage());
            // A null exception message is logged as "null". An empty message logs the prefix
            // alone.
            Log.w("FlagDataUtils", valueOf.length() != 0 ? "Flag value not available, returning default: ".concat(valueOf) : "Flag value not available, returning default: ");
            return defaultValue;
        }
    }
}
