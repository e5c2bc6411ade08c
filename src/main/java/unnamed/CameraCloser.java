// Stand-in for camera-pipe's internal camera controller of a graph, with the members the recovered code uses.
package unnamed;

public abstract class CameraCloser {
    public final Object lock = new Object();

    public abstract void begin();
}
