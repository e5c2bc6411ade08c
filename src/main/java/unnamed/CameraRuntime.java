// Stand-in for CameraX's CameraX instance (its initialization state), with the members the recovered code uses.
package unnamed;

import android.os.Handler;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public class CameraRuntime {
    public final Object lock = new Object();
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    public Handler handler;
    public RuntimeState state = RuntimeState.UNINITIALIZED;
    /** What the runtime holds while initialized (its scheduler thread and executor). */
    public Object resources;
    public ListenableFuture<?> shutdownFuture;

    /** Releases what the runtime held; no camera device is here, so it holds nothing. */
    public static void releaseAll(Object resources) {
    }

    /** The listeners registered on this runtime. */
    public static final class ListenerRegistry {
        public final List<Registration> listeners = new ArrayList<>();
    }

    /** One registered listener and the provider that registered it. */
    public static final class Registration {
        public Object owner;
    }
}
