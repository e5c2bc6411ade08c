// Stand-in for camera-pipe's internal holder of the CameraManager (be in the minified build), with
// the members the recovered code uses.
package unnamed;

import android.hardware.camera2.CameraManager;

public abstract class be {
    public final CameraManager X;

    protected be(CameraManager X) {
        this.X = X;
    }
}
