/*
 * Each call takes a request parcel from RemoteServiceProxy, sends it with its transaction code and
 * reads the answer from the reply parcel, which it recycles itself once read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Forwards advertising id calls over the binder: transaction 1 is getId, 2 isLimitAdTrackingEnabled.
 */
public final class AdvertisingIdProxy extends RemoteServiceProxy implements AdvertisingIdInterface {
    public AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public String getId() throws RemoteException {
        Parcel reply = transact(1, newRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public boolean isLimitAdTrackingEnabled(boolean enabled) throws RemoteException {
        Parcel request = newRequestParcel();
        // The flag goes over as an int, 1 or 0, and the answer comes back the same way, so any
        // nonzero reply counts as true.
        request.writeInt(enabled ? 1 : 0);
        Parcel reply = transact(2, request);
        boolean limited = reply.readInt() != 0;
        reply.recycle();
        return limited;
    }
}
