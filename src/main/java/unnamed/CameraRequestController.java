// Stand-in for camera-pipe's internal request controller of a camera, with the members the recovered code uses.
package unnamed;

public abstract class CameraRequestController {
    public abstract void close();
}
