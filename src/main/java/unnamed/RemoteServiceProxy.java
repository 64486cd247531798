/*
 * Client helper for a Binder interface. Callers write arguments into a parcel from
 * newRequestParcel, already stamped with the descriptor token, then call transact.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public RemoteServiceProxy(IBinder ibinder, String interfaceDescriptor) {
        this.binder = ibinder;
        this.descriptor = interfaceDescriptor;
    }

    public IBinder asBinder() {
        return this.binder;
    }

    public final Parcel newRequestParcel() {
        Parcel requestParcel = Parcel.obtain();
        requestParcel.writeInterfaceToken(this.descriptor);
        return requestParcel;
    }

    /**
     * Sends synchronously with flags 0. readException rethrows an error reported remotely. The
     * request is always recycled, and the caller must recycle the returned reply.
     */
    public final Parcel transact(int messageCode, Parcel requestParcel) throws RemoteException {
        Parcel responseParcel = Parcel.obtain();
        try {
            this.binder.transact(messageCode, requestParcel, responseParcel, 0);
            responseParcel.readException();
            return responseParcel;
        } catch (RuntimeException runtimeException) {
            responseParcel.recycle();
            throw runtimeException;
        } finally {
            requestParcel.recycle();
        }
    }
}
