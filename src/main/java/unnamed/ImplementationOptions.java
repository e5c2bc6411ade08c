// Stand-in for CameraX's UseCaseConfig (a use case's options), with the members and option keys the recovered code uses.
package unnamed;

import java.util.Map;

public class ImplementationOptions extends ImmutableOptions {
    public static final OptionKey OPTION_UNPACKER = new OptionKey("camerax.core.useCase.sessionConfigUnpacker");
    public static final OptionKey SESSION_CONFIG = new OptionKey("camerax.core.useCase.defaultSessionConfig");
    /** The preview stabilization mode. */
    public static final OptionKey PREVIEW_STABILIZATION_MODE = new OptionKey("camerax.core.captureConfig.previewStabilizationMode");
    /** The video stabilization mode. */
    public static final OptionKey VIDEO_STABILIZATION_MODE = new OptionKey("camerax.core.captureConfig.videoStabilizationMode");
    /** The image capture mode: 0 maximizes quality, 1 minimizes latency. */
    public static final OptionKey CAPTURE_MODE = new OptionKey("camerax.core.imageCapture.captureMode");

    public ImplementationOptions(Map<OptionKey, Object> values) {
        super(values);
    }

    /** The preview stabilization mode; 0 is unspecified. */
    public int getPreviewStabilizationMode() {
        return (Integer) retrieveOption(PREVIEW_STABILIZATION_MODE, 0);
    }

    /** The video stabilization mode; 0 is unspecified. */
    public int getVideoStabilizationMode() {
        return (Integer) retrieveOption(VIDEO_STABILIZATION_MODE, 0);
    }
}
