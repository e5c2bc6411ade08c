// Stand-in for a CameraX camera, with the member the recovered code uses; a camera is a device not here.
package unnamed;

public interface CameraHandle {
    CameraControls getControl();
}
