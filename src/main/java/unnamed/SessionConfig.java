// Stand-in for CameraX's SessionConfig, with the members the recovered code uses.
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.util.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one camera session's settings in final fields: its output configs, the flat surface list,
 * the callback lists, the repeating capture config and an optional error listener, with every list
 * stored as given rather than copied. Both public constructors funnel into one private
 * constructor. The full one derives surfaces from the output configs, while the short one takes
 * surfaces as given and leaves outputConfigs empty, so the two lists need not match.
 */
public final class SessionConfig {
    /** The repeating capture config. */
    public final CaptureConfig repeatingCaptureConfig;
    /** The DeferrableSurface (surface) instances of the session. */
    public final List surfaces;
    /**
     * May be null, as getDefault leaves it; SessionConfigAdapter checks for null before posting an
     * error.
     */
    public final SessionErrorListener errorListener;
    /** The session's output configs (OutputConfig). */
    public final List outputConfigs;
    public final List deviceStateCallbacks;
    public final List sessionStateCallbacks;
    public final List singleCameraCaptureCallbacks;
    public final InputConfiguration inputConfiguration;
    public final int sessionType;
    public final OutputConfig postviewOutputConfig;

    /**
     * Surfaces are stored as passed while outputConfigs stays empty; every callback list is empty,
     * with no input configuration, session type 0 and no postview config.
     */
    public SessionConfig(CaptureConfig repeatingCaptureConfig, List surfaces, SessionErrorListener errorListener) {
        this(Collections.emptyList(), surfaces, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), repeatingCaptureConfig, errorListener, null, 0, null);
    }

    public SessionConfig(List outputConfigs, List deviceStateCallbacks, List sessionStateCallbacks, List singleCameraCaptureCallbacks, CaptureConfig repeatingCaptureConfig, SessionErrorListener errorListener, InputConfiguration inputConfiguration, int sessionType, OutputConfig postviewOutputConfig) {
        // Example: config A with shared surface S, then config B with none, gives surfaces
        // [A.surface, S, B.surface].
        this(outputConfigs, surfacesOf(outputConfigs), deviceStateCallbacks, sessionStateCallbacks, singleCameraCaptureCallbacks, repeatingCaptureConfig, errorListener, inputConfiguration, sessionType, postviewOutputConfig);
    }

    private SessionConfig(List outputConfigs, List surfaces, List deviceStateCallbacks, List sessionStateCallbacks, List singleCameraCaptureCallbacks, CaptureConfig repeatingCaptureConfig, SessionErrorListener errorListener, InputConfiguration inputConfiguration, int sessionType, OutputConfig postviewOutputConfig) {
        this.outputConfigs = outputConfigs;
        this.surfaces = surfaces;
        this.deviceStateCallbacks = deviceStateCallbacks;
        this.sessionStateCallbacks = sessionStateCallbacks;
        this.singleCameraCaptureCallbacks = singleCameraCaptureCallbacks;
        this.repeatingCaptureConfig = repeatingCaptureConfig;
        this.errorListener = errorListener;
        this.inputConfiguration = inputConfiguration;
        this.sessionType = sessionType;
        this.postviewOutputConfig = postviewOutputConfig;
    }

    /** An empty session config with no template. */
    public static SessionConfig getDefault() {
        // Goes through the full constructor, so surfaces come out as an empty list; each list here
        // is a new mutable ArrayList.
        return new SessionConfig(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new CaptureConfig(-1, new Range<>(0, 0)), null, null, 0, null);
    }

    /** Each output config's surface and its shared surfaces. */
    private static List surfacesOf(List outputConfigs) {
        ArrayList surfaces = new ArrayList();
        // Keeps output-config order and does not drop duplicate surfaces.
        for (Object config : outputConfigs) {
            OutputConfig node = (OutputConfig) config;
            surfaces.add(node.surface);
            surfaces.addAll(node.sharedSurfaces);
        }
        return surfaces;
    }
}
