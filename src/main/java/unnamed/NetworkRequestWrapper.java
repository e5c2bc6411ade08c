// Stand-in for WorkManager's internal NetworkRequestCompat (newer than the served 2.9.1), with the
// members the recovered code uses.
package unnamed;

import android.net.NetworkRequest;

public final class NetworkRequestWrapper {
    /** The required network request, or null when none is set. */
    public final NetworkRequest request;

    public NetworkRequestWrapper(NetworkRequest request) {
        this.request = request;
    }
}
