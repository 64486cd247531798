/*
 * Defines a binder interface whose Stub registers itself under a fixed descriptor string.
 * asInterface turns a raw IBinder into an ObjectWrapper: null stays null, an in-process object
 * with that descriptor is returned directly, and any other binder is wrapped in a BinderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {

    static class Stub extends BinderStub implements ObjectWrapper {

        public static ObjectWrapper asInterface(IBinder binder) {
            ObjectWrapper obj;
            if (binder == null) {
                obj = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (localInterface instanceof ObjectWrapper) {
                    obj = (ObjectWrapper) localInterface;
                } else {
                    obj = new BinderProxy(binder);
                }
            }
            return obj;
        }

        /**
         * Registering under the same descriptor that asInterface queries is what lets an
         * in-process Stub be returned without a proxy.
         */
        public Stub() {
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

    }
}
