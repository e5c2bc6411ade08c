/*
 * Wraps an IBinder so one object serves as both ServiceInterface and IInterface, with asBinder
 * returning the wrapped binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements ServiceInterface, IInterface
{
    public final IBinder binder;

    public BinderProxy(final IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
