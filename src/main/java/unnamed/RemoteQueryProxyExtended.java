/*
 * Binder proxy with two module queries that share one parcel layout: context wrapper, module id,
 * version, then an extra wrapper. They differ only in the transaction code, 3 or 2. Each returns
 * the IObjectWrapper read from the reply, and the reply is recycled after that read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteQueryProxyExtended extends RemoteProxyBase {
    public RemoteQueryProxyExtended(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }

    public final IObjectWrapper queryByNameWithArgs(IObjectWrapper contextWrapper, String moduleId, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        ParcelUtils.writeBinder(data, extraWrapper);
        Parcel reply = transactWithReply(3, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final IObjectWrapper queryWithArgs(IObjectWrapper contextWrapper, String moduleId, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        ParcelUtils.writeBinder(data, extraWrapper);
        // Identical to queryByNameWithArgs except that it uses transaction code 2 instead of 3.
        Parcel reply = transactWithReply(2, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
