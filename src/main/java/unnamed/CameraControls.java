// Stand-in for CameraX's CameraControl, with the member the recovered code uses; a camera is a device not here.
package unnamed;

public interface CameraControls {
    void setZoomRatio(float ratio);
}
