/*
 * Stores the application context from the first non-null context passed in. Later calls only log a
 * warning, and a null context leaves it unset; the method is synchronized, so two concurrent first
 * calls cannot both store one.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public final class CertificateInitializer {
    public static Context appContext = null;

    public static final Object LOCK = new Object();

    public static synchronized void initialize(Context context) {
        if (appContext != null) {
            Log.w("GoogleCertificates", "GoogleCertificates has been initialized already");
        } else if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
