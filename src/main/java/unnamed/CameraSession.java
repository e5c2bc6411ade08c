// Stand-in for camera-pipe's internal camera session, with the members the recovered code uses.
package unnamed;

public abstract class CameraSession {
    public abstract void update(boolean value);

    public abstract void close();
}
