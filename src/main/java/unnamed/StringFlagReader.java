/*
 * Reads a string flag from SharedPreferences through CallableRunner and PreferenceLoader, and
 * falls back to defaultValue with a warning if the read throws.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

public final class StringFlagReader extends GenericMarker<String>
{
    public static String readStringFlag(SharedPreferences preferences, String key, String defaultValue)
    {
        try
        {
            return CallableRunner.call(new PreferenceLoader(preferences, key, defaultValue));
        }
        catch (Exception e2)
        {
            String valueOf = String.valueOf(e2.getMessage());
            // A null message still gets logged, as the text "null".
            Log.w("FlagDataUtils", valueOf.length() != 0 ? "Flag value not available, returning default: ".concat(valueOf) : "Flag value not available, returning default: ");
            return defaultValue;
        }
    }
}
