// Stand-in for camera-pipe's CameraProperties, with the members the recovered code uses.
package unnamed;

public abstract class CameraProperties {
    public CameraFeatures features;
}
