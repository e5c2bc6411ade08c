// Stand-in for camera-pipe's PipeCameraPresenceSource, with the members the recovered code uses.
package unnamed;

import android.hardware.camera2.CameraManager;

import java.util.List;

public abstract class PipePresenceSource {
    public CameraManager cameraManager;

    /** Takes the refreshed list of CameraIdentifier, or the error that stopped the refresh. */
    public abstract void update(List cameras, Exception error);
}
