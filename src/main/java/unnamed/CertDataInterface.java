package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for certificate data: transaction 1 is getCertData, 2 getCertCount.
 */
public interface CertDataInterface extends IInterface {
    ObjectWrapper getCertData() throws RemoteException;

    int getCertCount() throws RemoteException;
}
