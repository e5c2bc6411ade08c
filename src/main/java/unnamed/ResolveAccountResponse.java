// Stand-in for Play services base's internal resolve-account response parcel (common.internal.zav),
// with the members the recovered code uses.
package unnamed;

import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;

public final class ResolveAccountResponse {
    public final ConnectionResult status;
    /** The IAccountAccessor binder, or null. */
    public final IBinder binder;

    public ResolveAccountResponse(ConnectionResult status, IBinder binder) {
        this.status = status;
        this.binder = binder;
    }
}
