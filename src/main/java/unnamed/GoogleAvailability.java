/*
 * Singleton that reports Play services availability. It returns the status from PlayServicesUtil,
 * or 18 when that helper says an update is in progress.
 */
package unnamed;

import android.content.Context;

public class GoogleAvailability {

    public static final int PLAY_SERVICES_VERSION = PlayServicesUtil.VERSION_CODE;

    public static final GoogleAvailability INSTANCE = new GoogleAvailability();

    public GoogleAvailability() {
    }

    public static GoogleAvailability getInstance() {
        return INSTANCE;
    }

    public int checkAvailability(Context context) {
        int error = PlayServicesUtil.getAvailabilityStatus(context);
        return PlayServicesUtil.isUpdating(context, error)?18:error;
    }

}
