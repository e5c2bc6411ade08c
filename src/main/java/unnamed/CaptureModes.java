// Stand-in for camera-pipe's CameraMetadata mode helpers (CameraMetadataIntegration), with the members the recovered code uses.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.List;

public final class CaptureModes {
    private CaptureModes() {}

    /** The preferred AE mode if the camera has it, else ON, else OFF. */
    public static Integer toAeMode(CameraFeatures features, int preferredMode) {
        List<Integer> modes = modes(features.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES));
        return modes.contains(preferredMode) ? preferredMode : modes.contains(CaptureRequest.CONTROL_AE_MODE_ON) ? CaptureRequest.CONTROL_AE_MODE_ON : CaptureRequest.CONTROL_AE_MODE_OFF;
    }

    /** The camera's AF modes; only OFF (0) when it reports none. */
    public static List<Integer> supportedAfModes(CameraFeatures features) {
        return modes(features.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES));
    }

    /** The camera's AWB modes; only OFF (0) when it reports none. */
    public static List<Integer> supportedAwbModes(CameraFeatures features) {
        return modes(features.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES));
    }

    private static List<Integer> modes(int[] available) {
        List<Integer> modes = new ArrayList<>();
        if (available == null) {
            modes.add(0);
        } else {
            for (int mode : available) {
                modes.add(mode);
            }
        }
        return modes;
    }
}
