/*
 * Turns an IBinder into an AdvertisingIdInterface. A null binder gives null. An object in the same
 * process, registered under the advertising id service descriptor, is returned as it is. Any other
 * binder is wrapped in an AdvertisingIdProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BinderStub implements AdvertisingIdInterface {
    public static AdvertisingIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof AdvertisingIdInterface) {
            return (AdvertisingIdInterface) queryLocalInterface;
        }
        return new AdvertisingIdProxy(binder);
    }
}
