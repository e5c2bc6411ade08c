// Stand-in for CameraX's SessionConfig, with the members the recovered code uses.
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.util.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RangeState {
    /** The repeating capture config. */
    public final RangeDescriptor descriptor;
    /** The Capability (surface) instances of the session. */
    public final List surfaces;
    public final SessionErrorListener errorListener;
    /** The session's output configs (SurfaceNode). */
    public final List outputConfigs;
    public final List deviceStateCallbacks;
    public final List sessionStateCallbacks;
    public final List singleCameraCaptureCallbacks;
    public final InputConfiguration inputConfiguration;
    public final int sessionType;
    public final SurfaceNode postviewOutputConfig;

    public RangeState(RangeDescriptor descriptor, List surfaces, SessionErrorListener errorListener) {
        this(Collections.emptyList(), surfaces, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), descriptor, errorListener, null, 0, null);
    }

    public RangeState(List outputConfigs, List deviceStateCallbacks, List sessionStateCallbacks, List singleCameraCaptureCallbacks, RangeDescriptor repeatingCaptureConfig, SessionErrorListener errorListener, InputConfiguration inputConfiguration, int sessionType, SurfaceNode postviewOutputConfig) {
        this(outputConfigs, surfacesOf(outputConfigs), deviceStateCallbacks, sessionStateCallbacks, singleCameraCaptureCallbacks, repeatingCaptureConfig, errorListener, inputConfiguration, sessionType, postviewOutputConfig);
    }

    private RangeState(List outputConfigs, List surfaces, List deviceStateCallbacks, List sessionStateCallbacks, List singleCameraCaptureCallbacks, RangeDescriptor descriptor, SessionErrorListener errorListener, InputConfiguration inputConfiguration, int sessionType, SurfaceNode postviewOutputConfig) {
        this.outputConfigs = outputConfigs;
        this.surfaces = surfaces;
        this.deviceStateCallbacks = deviceStateCallbacks;
        this.sessionStateCallbacks = sessionStateCallbacks;
        this.singleCameraCaptureCallbacks = singleCameraCaptureCallbacks;
        this.descriptor = descriptor;
        this.errorListener = errorListener;
        this.inputConfiguration = inputConfiguration;
        this.sessionType = sessionType;
        this.postviewOutputConfig = postviewOutputConfig;
    }

    /** An empty session config with no template. */
    public static RangeState getDefault() {
        return new RangeState(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new RangeDescriptor(-1, new Range<>(0, 0)), null, null, 0, null);
    }

    /** Each output config's surface and its shared surfaces. */
    private static List surfacesOf(List outputConfigs) {
        ArrayList surfaces = new ArrayList();
        for (Object config : outputConfigs) {
            SurfaceNode node = (SurfaceNode) config;
            surfaces.add(node.surface);
            surfaces.addAll(node.sharedSurfaces);
        }
        return surfaces;
    }
}
