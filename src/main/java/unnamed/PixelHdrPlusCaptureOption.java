package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.compat.quirk.ImageCapturePixelHDRPlusQuirk;

/**
 * A {@link CaptureRequestConfigurer} used to turn on/off Pixel smart burst, which is the
 * CaptureRequest.CONTROL_ENABLE_ZSL.
 *
 * <p> When {@link ImageCapturePixelHDRPlusQuirk} is present, the feature is disabled if the
 * capture mode is 1 and enabled if it is 0.
 */
public final class PixelHdrPlusCaptureOption extends CaptureRequestConfigurer {

    @Override
    public final void applyCaptureOptions(
            ImplementationOptions config,
            CaptureConfigBuilder builder) {
        // Base options are applied first. The stage added below carries only the ZSL setting.
        super.applyCaptureOptions(config, builder);

        OptionsBuilder captureOptionsBuilder = OptionsBuilder.create();

        final ImageCapturePixelHDRPlusQuirk hdrQuirk =
                DeviceQuirksRegistry.getInstance().get(ImageCapturePixelHDRPlusQuirk.class);

        // Without the quirk or a capture mode, no request option is inserted, but the stage is
        // still added.
        if (hdrQuirk != null) {
            if (config.containsOption(ImplementationOptions.CAPTURE_MODE)) {
                final int captureMode =
                        (Integer) config.retrieveOption(ImplementationOptions.CAPTURE_MODE, null);

                // Capture mode 1 turns ZSL off and 0 turns it on. Any other value leaves ZSL unset.
                switch (captureMode) {
                    case 1:
                        CaptureRequest.Key<Boolean> requestKey = CaptureRequest.CONTROL_ENABLE_ZSL;

                        // Set request option
                        captureOptionsBuilder.insertOption(KeyConverter.toOptionKey(requestKey),
                                Boolean.FALSE);
                        break;
                    case 0:
                        requestKey = CaptureRequest.CONTROL_ENABLE_ZSL;

                        // Set request option
                        captureOptionsBuilder.insertOption(KeyConverter.toOptionKey(requestKey),
                                Boolean.TRUE);
                        break;
                    default:
                        break;
                }
            }
        }

        Camera2ImplConfig captureStage = new Camera2ImplConfig(
                ImmutableOptions.of(captureOptionsBuilder), (byte) 5);

        // Added on every call, even when no option was inserted.
        builder.addConfig(captureStage);
    }

    /**
     * Single shared instance. The class holds no state.
     */
    public static final PixelHdrPlusCaptureOption INSTANCE = new PixelHdrPlusCaptureOption();

}
