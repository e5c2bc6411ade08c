/*
 * Binder proxy that sends module queries to a remote service and returns an IObjectWrapper from
 * each reply. Each method writes the context wrapper binder, a module id and further arguments in
 * a fixed order. It then makes a transaction whose code (2, 4, 7 or 8) selects the remote
 * operation, and reads one strong binder from the reply. The write order has to match what the
 * remote side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteQueryProxy extends RemoteProxyBase {
    public RemoteQueryProxy(IBinder remote, String descriptor, byte kind) {
        super(remote, descriptor, kind);
    }

    public final IObjectWrapper queryByKey(IObjectWrapper contextWrapper, String moduleId, int version) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        // The reply is read before recycle, because a recycled Parcel must not be read.
        Parcel reply = transactWithReply(2, data);
        // asInterface wraps the returned binder; a null binder gives a null result.
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    /**
     * Same layout as queryByKey; only the transaction code 4 is different.
     */
    public final IObjectWrapper queryByName(IObjectWrapper contextWrapper, String moduleId, int version) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        Parcel reply = transactWithReply(4, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final IObjectWrapper queryTimed(IObjectWrapper contextWrapper, String moduleId, boolean z, long j) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, contextWrapper);
        data.writeString(moduleId);
        // The boolean is written as int 1 or 0, followed by the long.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = transactWithReply(7, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final IObjectWrapper queryWithExtra(IObjectWrapper contextWrapper, String moduleId, int version, IObjectWrapper extraWrapper) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        // extraWrapper is written after version and is the last value in the parcel.
        ParcelUtils.writeBinder(data, extraWrapper);
        Parcel reply = transactWithReply(8, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
