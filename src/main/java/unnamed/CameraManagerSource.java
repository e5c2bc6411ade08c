// Stand-in for camera-pipe's internal holder of the CameraManager, with the members the recovered
// code uses.
package unnamed;

import android.hardware.camera2.CameraManager;

public abstract class CameraManagerSource {
    public final CameraManager cameraManager;

    protected CameraManagerSource(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
