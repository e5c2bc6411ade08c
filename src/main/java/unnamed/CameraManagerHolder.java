// Stand-in for camera-pipe's internal camera manager wrapper, with the members the recovered code uses.
package unnamed;

import android.hardware.camera2.CameraManager;

public abstract class CameraManagerHolder {
    public CameraManager manager;
}
