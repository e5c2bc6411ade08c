// Stand-in for camera-pipe's CameraMetadata (the camera's characteristics), with the members the recovered code uses.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public interface CameraFeatures {
    /** The characteristic's value, or null when the camera does not report it. */
    <T> T get(CameraCharacteristics.Key<T> key);
}
