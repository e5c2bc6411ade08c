// Stand-in for camera-pipe's internal CameraGraph implementation, with the members the recovered code uses.
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraGraphImpl {
    public final AtomicBoolean closed = new AtomicBoolean();

    public GraphListenerHub listenerHub;

    public CameraCloser closer;

    /** The session that acquireSession hands out while the graph is open. */
    public GraphSession session;

    public GraphSession acquireSession() {
        if (closed.get()) {
            throw new CancellationException("Cannot acquire a session of a closed CameraGraph");
        }
        return session;
    }
}
