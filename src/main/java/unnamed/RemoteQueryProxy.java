package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Each call writes the wrapper binder, the string, then its other arguments in the order the
 * remote side reads them. It returns the reply's strong binder as a ResultHandle.
 */
public final class RemoteQueryProxy extends RemoteProxyBase {
    public RemoteQueryProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    public final IObjectWrapper queryByKey(IObjectWrapper byteArrayWrapper, String str, int i) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, byteArrayWrapper);
        data.writeString(str);
        data.writeInt(i);
        // Transaction codes 2, 4, 7 and 8 pick the remote method. Changing a code or the write
        // order breaks the call.
        Parcel reply = transactWithReply(2, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read out.
        reply.recycle();
        return handle;
    }

    public final IObjectWrapper queryByName(IObjectWrapper byteArrayWrapper, String str, int i) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, byteArrayWrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactWithReply(4, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final IObjectWrapper queryTimed(IObjectWrapper byteArrayWrapper, String str, boolean z, long j) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, byteArrayWrapper);
        data.writeString(str);
        // The boolean travels as an int: 1 for true, 0 for false.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = transactWithReply(7, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final IObjectWrapper queryWithExtra(IObjectWrapper byteArrayWrapper, String str, int i, IObjectWrapper byteArrayWrapper2) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, byteArrayWrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelUtils.writeBinder(data, byteArrayWrapper2);
        Parcel reply = transactWithReply(8, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
