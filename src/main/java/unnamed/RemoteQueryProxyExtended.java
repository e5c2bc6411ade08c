package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Same parcel layout as RemoteQueryProxy. The two methods differ only in transaction code, 3 or 2.
 */
public final class RemoteQueryProxyExtended extends RemoteProxyBase {
    public RemoteQueryProxyExtended(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    public final IObjectWrapper queryByNameWithArgs(IObjectWrapper byteArrayWrapper, String str, int i, IObjectWrapper byteArrayWrapper2) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, byteArrayWrapper);
        data.writeString(str);
        data.writeInt(i);
        // The second wrapper is written after the int, and the remote side reads it in that order.
        ParcelUtils.writeBinder(data, byteArrayWrapper2);
        Parcel reply = transactWithReply(3, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final IObjectWrapper queryWithArgs(IObjectWrapper byteArrayWrapper, String str, int i, IObjectWrapper byteArrayWrapper2) throws RemoteException {
        Parcel data = createData();
        ParcelUtils.writeBinder(data, byteArrayWrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelUtils.writeBinder(data, byteArrayWrapper2);
        Parcel reply = transactWithReply(2, data);
        IObjectWrapper handle = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
