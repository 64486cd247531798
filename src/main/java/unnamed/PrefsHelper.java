/*
 * Reads and writes boolean values in the app's default SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    public static Boolean getBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, value);
    }


    public static void putBoolean(Context context, String key, boolean value) {

        SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the value is stored when putBoolean returns. Its success
        // result is ignored.
        editor.commit();
    }



}
