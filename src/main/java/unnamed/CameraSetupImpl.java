// Stand-in for camera-pipe's internal CameraDeviceSetupCompat for one camera manager, with the members the recovered code uses.
package unnamed;

import android.hardware.camera2.CameraManager;

public final class CameraSetupImpl {
    public final CameraManager manager;
    public final String cameraId;

    public CameraSetupImpl(CameraManager manager, String cameraId) {
        this.manager = manager;
        this.cameraId = cameraId;
    }
}
