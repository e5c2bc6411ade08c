/*
 * Builds a camera session configuration from a use case's implementation options.
 * fromImplementationOptions seeds a new builder from any embedded SessionConfig, then adds a
 * device-quirk tone-map setting, the template type, callbacks, stabilization modes, physical
 * camera id, stream use case and finally every option of the config, returning the builder.
 * addSurface registers an output with its dynamic range and mirror mode, and build snapshots the
 * gathered lists and capture config into a SessionConfig.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Rational;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.PreviewPixelHDRnetQuirk;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SessionConfigBuilder extends CameraSessionBase {
    public static SessionConfigBuilder fromImplementationOptions(ImplementationOptions config, Size size) {
        // A config without an unpacker option reports an illegal state naming the implementation,
        // falling back to its toString when no name option is set.
        if (((OptionUnpacker) config.retrieveOption(ImplementationOptions.OPTION_UNPACKER, null)) != null) {
            SessionConfigBuilder builder = new SessionConfigBuilder();
            Objects.requireNonNull(size);
            SessionConfig sessionConfig = (SessionConfig) config.retrieveOption(ImplementationOptions.SESSION_CONFIG, null);
            ImmutableOptions options = ImmutableOptions.EMPTY;
            // The template starts from the default SessionConfig's repeating capture config, so a
            // config without an embedded SessionConfig still has a template.
            int templateType = SessionConfig.getDefault().repeatingCaptureConfig.value;
            // These are the builder's own lists, so every add below changes the builder directly.
            ArrayList sessionStateCallbacks = builder.sessionStateCallbacks;
            ArrayList deviceStateCallbacks = builder.deviceStateCallbacks;
            CaptureConfigBuilder captureBuilder = builder.captureConfigBuilder;
            if (sessionConfig != null) {
                CaptureConfig captureConfig = sessionConfig.repeatingCaptureConfig;
                templateType = captureConfig.value;
                for (CameraDevice.StateCallback callback : (List<CameraDevice.StateCallback>) sessionConfig.deviceStateCallbacks) {
                    // Duplicates are skipped, so a callback that also arrives through a later
                    // option is registered only once.
                    if (!deviceStateCallbacks.contains(callback)) {
                        deviceStateCallbacks.add(callback);
                    }
                }
                for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) sessionConfig.sessionStateCallbacks) {
                    if (!sessionStateCallbacks.contains(callback)) {
                        sessionStateCallbacks.add(callback);
                    }
                }
                // Capture callbacks and base options come from the embedded config's repeating
                // capture config.
                captureBuilder.addAllCaptureCallbacks(captureConfig.cameraCaptureCallbacks);
                options = captureConfig.options;
            }
            // The options builder is set here, before the stabilization inserts below, which write
            // into mutableOptions.
            captureBuilder.mutableOptions = OptionsBuilder.from(options);
            if (config instanceof PreviewImplementation) {
                // Applies only to previews on devices where the PreviewPixelHDRnetQuirk is
                // present, and only when the size's width-to-height ratio differs from
                // AspectRatios.RATIO; then high-quality tone mapping is added as its own config.
                if (DeviceQuirksRegistry.getInstance().get(PreviewPixelHDRnetQuirk.class) != null) {
                    Rational ratio = AspectRatios.RATIO;
                    int width = size.getWidth();
                    int height = size.getHeight();
                    if (!Intrinsics.areEqual(ratio, new Rational(width, height))) {
                        OptionsBuilder toneMapOptions = OptionsBuilder.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.TONEMAP_MODE;
                        toneMapOptions.insertOption(KeyConverter.toOptionKey(key), CaptureRequest.TONEMAP_MODE_HIGH_QUALITY);
                        captureBuilder.addConfig(new Camera2ImplConfig(ImmutableOptions.of(toneMapOptions), (byte) 5));
                    }
                }
            }
            // A TEMPLATE_TYPE option on the config overrides the seeded template, which serves as
            // the default; the value is read as a Number and narrowed to int.
            Object value = config.retrieveOption(Camera2ImplConfig.TEMPLATE_TYPE, templateType);
            captureBuilder.templateType = ((Number) value).intValue();
            CameraDevice.StateCallback deviceStateCallback = (CameraDevice.StateCallback) config.retrieveOption(Camera2ImplConfig.DEVICE_STATE_CALLBACK, null);
            if (deviceStateCallback != null && !deviceStateCallbacks.contains(deviceStateCallback)) {
                deviceStateCallbacks.add(deviceStateCallback);
            }
            CameraCaptureSession.StateCallback sessionStateCallback = (CameraCaptureSession.StateCallback) config.retrieveOption(Camera2ImplConfig.SESSION_STATE_CALLBACK, null);
            if (sessionStateCallback != null && !sessionStateCallbacks.contains(sessionStateCallback)) {
                sessionStateCallbacks.add(sessionStateCallback);
            }
            CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) config.retrieveOption(Camera2ImplConfig.CAPTURE_CALLBACK, null);
            if (captureCallback != null) {
                // One wrapper is created and shared by the capture config and the single-camera
                // list; the contains check relies on the wrapper's equals.
                CaptureCallbackWrapper callbackWrapper = new CaptureCallbackWrapper(captureCallback);
                captureBuilder.addCaptureCallback(callbackWrapper);
                ArrayList captureCallbacks = builder.singleCameraCaptureCallbacks;
                if (!captureCallbacks.contains(callbackWrapper)) {
                    captureCallbacks.add(callbackWrapper);
                }
            }
            int previewStabilizationMode = config.getPreviewStabilizationMode();
            // A mode of 0 is skipped, so only nonzero modes are written into the capture options.
            if (previewStabilizationMode != 0) {
                captureBuilder.mutableOptions.insertOption(ImplementationOptions.PREVIEW_STABILIZATION_MODE, previewStabilizationMode);
            }
            int videoStabilizationMode = config.getVideoStabilizationMode();
            if (videoStabilizationMode != 0) {
                captureBuilder.mutableOptions.insertOption(ImplementationOptions.VIDEO_STABILIZATION_MODE, videoStabilizationMode);
            }
            // Physical camera id and stream use case go into a separate builder, each only when
            // the option is present, and that builder is added as one config.
            OptionsBuilder extendedConfig = OptionsBuilder.create();
            OptionKey physicalCameraIdOption = Camera2ImplConfig.SESSION_PHYSICAL_CAMERA_ID;
            String physicalCameraId = (String) config.retrieveOption(physicalCameraIdOption, null);
            if (physicalCameraId != null) {
                extendedConfig.insertOption(physicalCameraIdOption, physicalCameraId);
            }
            OptionKey streamUseCaseOption = Camera2ImplConfig.STREAM_USE_CASE;
            Long streamUseCase = (Long) config.retrieveOption(streamUseCaseOption, null);
            if (streamUseCase != null) {
                extendedConfig.insertOption(streamUseCaseOption, streamUseCase.longValue());
            }
            captureBuilder.addConfig(extendedConfig);
            MultiRoleHolder optionsHolder = new MultiRoleHolder((byte) 5);
            // Every option of the config is passed through OptionsAction into the holder's
            // builder, which is then added as the last Camera2ImplConfig, after the earlier
            // configs.
            config.forEachOption(new OptionsAction(optionsHolder, config, (byte) 1));
            captureBuilder.addConfig(new Camera2ImplConfig(ImmutableOptions.of((OptionsBuilder) optionsHolder.target), (byte) 5));
            return builder;
        }
        String name = config.toString();
        Failures.illegalState("Implementation is missing option unpacker for ", (String) config.retrieveOption(ImplementationKeys.IMPLEMENTATION_NAME, name));
        return null;
    }

    /**
     * A null dynamic range reports a null-pointer failure and registers nothing; otherwise the
     * surface is added both as an output config and to the capture config's surfaces.
     */
    public final void addSurface(DeferrableSurface surface, DynamicRange dynamicRangeConstraints, int mirrorMode) {
        SurfaceNodeBuilder surfaceBuilder = OutputConfig.builderFor(surface);
        if (dynamicRangeConstraints != null) {
            // Dynamic range and mirror mode are set on the node builder before build, so the built
            // output config carries both.
            surfaceBuilder.fifth = dynamicRangeConstraints;
            surfaceBuilder.third = mirrorMode;
            OutputConfig node = surfaceBuilder.build();
            this.outputConfigs.add(node);
            this.captureConfigBuilder.surfaces.add(surface);
            return;
        }
        Failures.nullPointer("Null dynamicRange");
    }

    public final SessionConfig build() {
        // Each list is copied into a new ArrayList, so later changes to this builder do not alter
        // a SessionConfig that was already built.
        return new SessionConfig(new ArrayList<>(this.outputConfigs), new ArrayList<>(this.deviceStateCallbacks), new ArrayList<>(this.sessionStateCallbacks), new ArrayList<>(this.singleCameraCaptureCallbacks), this.captureConfigBuilder.build(), this.errorListener, this.inputConfiguration, this.sessionType, this.postviewOutputConfig);
    }
}
