// Stand-in for camera-pipe's internal pair of camera managers, with the members the recovered code uses.
package unnamed;

public abstract class CameraManagers {
    public CameraManagerHolder primary;
    public CameraManagerHolder secondary;
}
