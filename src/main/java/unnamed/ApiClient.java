// Stand-in for Play services' GoogleApiManager (com.google.android.gms.common.api.internal.GoogleApiManager): its readiness, pending connections by API key, and handler.
package unnamed;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiClient {
    public final Handler handler;
    public final Map pendingRequests = new ConcurrentHashMap();
    public boolean ready;

    public ApiClient(Handler handler) {
        this.handler = handler;
    }

    public boolean isReady() {
        return ready;
    }
}
