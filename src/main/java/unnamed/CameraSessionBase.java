package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Starts in state 0 with no session, callback or input configuration. deferredSurfaces keeps
 * insertion order.
 */
public abstract class CameraSessionBase {
    public SurfaceNode captureCallback;
    public final LinkedHashSet deferredSurfaces;
    public final CaptureConfigBuilder callbackHolder = new CaptureConfigBuilder();
    public InputConfiguration inputConfig = null;
    public final ArrayList captureConfigs = new ArrayList();
    public final ArrayList repeatingConfigs = new ArrayList();
    public final ArrayList pendingConfigs = new ArrayList();
    public int state = 0;
    public SessionErrorListener session;

    public CameraSessionBase() {
        this.deferredSurfaces = new LinkedHashSet();
    }
}
