// Stand-in for camera-pipe's internal camera session, with the members the recovered code uses.
package unnamed;

import java.util.concurrent.CountDownLatch;

public abstract class CameraSession {
    /** Opened once the session is ready for requests. */
    public final CountDownLatch readyLatch = new CountDownLatch(1);

    public abstract void update(boolean value);

    public abstract void close();
}
