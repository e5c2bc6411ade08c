// Stand-in for Play services base's internal GoogleApiManager client connection (zabq), with the
// members the recovered code uses.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface ClientEntry {
    void onConnectFailed(ConnectionResult result, Exception exception);
}
