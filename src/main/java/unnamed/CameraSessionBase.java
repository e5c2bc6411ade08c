package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Starts with session type 0 and no error listener, postview output or input configuration. outputConfigs keeps
 * insertion order.
 */
public abstract class CameraSessionBase {
    public OutputConfig postviewOutputConfig;
    public final LinkedHashSet outputConfigs;
    public final CaptureConfigBuilder captureConfigBuilder = new CaptureConfigBuilder();
    public InputConfiguration inputConfiguration = null;
    public final ArrayList deviceStateCallbacks = new ArrayList();
    public final ArrayList sessionStateCallbacks = new ArrayList();
    public final ArrayList singleCameraCaptureCallbacks = new ArrayList();
    public int sessionType = 0;
    public SessionErrorListener errorListener;

    public CameraSessionBase() {
        this.outputConfigs = new LinkedHashSet();
    }
}
