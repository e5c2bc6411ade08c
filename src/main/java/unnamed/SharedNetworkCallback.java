// Stand-in for WorkManager's internal SharedNetworkCallback object, with the members the recovered
// code uses.
package unnamed;

import android.net.ConnectivityManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SharedNetworkCallback extends ConnectivityManager.NetworkCallback {
    /** The one shared callback. */
    public static final SharedNetworkCallback INSTANCE = new SharedNetworkCallback();
    public static final Object requestsLock = new Object();
    /** The network request of each tracked constraint; guarded by requestsLock. */
    public static final Map requests = new LinkedHashMap();
    /** State of the shared callback, reset when the last constraint leaves; guarded by requestsLock. */
    public static Object d;
    public static boolean e;
    public static Object f;

    private SharedNetworkCallback() {
    }
}
