/*
 * Reads a boolean flag by running a BooleanPrefCallable through CallableRunner, and falls back to
 * the given default when that call throws.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

public final class BooleanFlags extends GenericMarker<Boolean> {
    public static Boolean getFlag(SharedPreferences sharedPreferences, String key, Boolean defaultValue) {
        try {
            return CallableRunner.call(new BooleanPrefCallable(sharedPreferences, key, defaultValue));
        } catch (Exception e) {
            String str = "Flag value not available, returning default: ";
            String valueOf = String.valueOf(e.getMessage());
            // An empty exception message leaves only the prefix, and a null message becomes the
            // text "null".
            Log.w("FlagDataUtils", valueOf.length() != 0 ? str.concat(valueOf) : str);
            return defaultValue;
        }
    }
}
