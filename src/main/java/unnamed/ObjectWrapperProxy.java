package unnamed;

import android.os.IBinder;

/**
 * An {@link IObjectWrapper} over another process's binder.
 */
public class ObjectWrapperProxy implements IObjectWrapper {
    public final IBinder remote;

    public ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
