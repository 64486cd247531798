/*
 * Checks for Google Play services by looking up its package, and tests a status code; both results
 * are plain ints.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PlayServicesUtil {
    public static final int VERSION_CODE = 12451000;

    /**
     * 0 when the Play services package is installed, 1 when it is missing.
     */
    public static int getAvailabilityStatus(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public static boolean isUpdating(Context context, int status) {
        // Only the status is compared; the context is not read.
        return status == 18;
    }
}
