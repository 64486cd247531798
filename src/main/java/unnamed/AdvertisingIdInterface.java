/*
 * Binder interface that returns an advertising id string and answers a limit-ad-tracking query.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean enabled) throws RemoteException;
}
