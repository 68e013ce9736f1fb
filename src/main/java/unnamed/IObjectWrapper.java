/*
 * Binder interface for the object wrapper descriptor; the stub registers itself under that
 * descriptor and converts a raw binder into an IObjectWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    public class Stub extends BinderStub implements IObjectWrapper {

        public Stub() {
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from the same process yields its local object directly; a remote one is
            // wrapped in a proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(binder);
        }
    }
}
