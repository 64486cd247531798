package unnamed;

import android.os.IBinder;

/**
 * An object wrapper that lives in another process, reached through its binder.
 */
public final class BinderProxy extends RemoteServiceProxy implements ObjectWrapper {
    public BinderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
