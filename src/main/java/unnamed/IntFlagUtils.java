/*
 * Reads an int from SharedPreferences through CallableRunner and returns the given default
 * whenever the read throws.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

public final class IntFlagUtils extends GenericMarker<Integer> {
    public static Integer readIntFlag(SharedPreferences preferences, String key, Integer defaultValue) {
        try {
            return CallableRunner.call(new IntPrefCallable(preferences, key, defaultValue));
        } catch (Exception exception) {
            // String.valueOf turns a null message into "null", so the warning gets a suffix unless
            // the message is the empty string.
            String valueOf = String.valueOf(exception.getMessage());
            Log.w("FlagDataUtils", valueOf.length() != 0 ? "Flag value not available, returning default: ".concat(valueOf) : "Flag value not available, returning default: ");
            return defaultValue;
        }
    }
}
