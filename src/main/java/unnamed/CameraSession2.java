// Stand-in for camera-pipe's internal CameraGraph implementation, with the members the recovered code uses.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class CameraSession2 {
    public final AtomicBoolean closed = new AtomicBoolean();

    public GraphListenerHub listenerHub;

    public CameraCloser closer;
}
