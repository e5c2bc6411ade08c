// Stand-in for camera-pipe's internal holder of the camera managers and error listener, with the members the recovered code uses.
package unnamed;

import kotlin.Lazy;

public abstract class CameraCallbackHolder {
    public CameraErrorSink errorSink;
    /** Gives the CameraManagers. */
    public Lazy cameraManagers;
}
