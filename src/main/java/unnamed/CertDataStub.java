/*
 * Binder stub for the ICertData interface descriptor that turns transaction codes into calls on
 * abstract methods. onTransact first offers each call to dispatchTransact. Code 1 writes
 * getCertData's wrapper and code 2 writes getCertCount's int, each after a no-exception marker.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends BinderStub implements CertDataInterface{
    public CertDataStub(){
        attachInterface(this, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if(dispatchTransact(code, data, reply, flags)){
            return true;
        }

        switch (code){
            case 1: //GetCertDataCalls
                ObjectWrapper iObjectWrapper = getCertData();
                reply.writeNoException();
                ParcelUtils.write(reply, iObjectWrapper);
                return true;

            case 2: // GetCertCountCalls
                int i = getCertCount();
                reply.writeNoException();
                reply.writeInt(i);
                return true;

            // Unknown codes return false, so the transaction is reported as not handled.
            default:
                return false;

        }
    }


}
