// Stand-in for Play services' GoogleApiManager (com.google.android.gms.common.api.internal.GoogleApiManager): its readiness, connections by API key, and handler.
package unnamed;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleApiManager {
    public final Handler handler;
    public final Map connections = new ConcurrentHashMap();
    public boolean ready;

    public GoogleApiManager(Handler handler) {
        this.handler = handler;
    }

    public boolean isReady() {
        return ready;
    }
}
