// Stand-in for WorkManager's internal SharedNetworkCallback object (mt1 in the minified build), with
// the members the recovered code uses.
package unnamed;

import android.net.ConnectivityManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class mt1 extends ConnectivityManager.NetworkCallback {
    /** The one shared callback. */
    public static final mt1 a = new mt1();
    public static final Object b = new Object();
    /** The network request of each tracked constraint; guarded by b. */
    public static final Map c = new LinkedHashMap();
    /** State of the shared callback, reset when the last constraint leaves; guarded by b. */
    public static Object d;
    public static boolean e;
    public static Object f;

    private mt1() {
    }
}
