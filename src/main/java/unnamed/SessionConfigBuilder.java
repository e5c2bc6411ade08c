package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Rational;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.PreviewPixelHDRnetQuirk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class SessionConfigBuilder extends CameraSessionBase {
    public static SessionConfigBuilder fromImplementationOptions(ImplementationOptions config, Size size) {
        if (((OptionUnpacker) config.retrieveOption(ImplementationOptions.OPTION_UNPACKER, null)) != null) {
            SessionConfigBuilder builder = new SessionConfigBuilder();
            Objects.requireNonNull(size);
            RangeState adapterConfig = (RangeState) config.retrieveOption(ImplementationOptions.SESSION_CONFIG, null);
            ImmutableOptions options = ImmutableOptions.EMPTY;
            int templateType = RangeState.getDefault().descriptor.value;
            ArrayList sessionStateCallbacks = builder.sessionStateCallbacks;
            ArrayList deviceStateCallbacks = builder.deviceStateCallbacks;
            CaptureConfigBuilder captureBuilder = builder.captureConfigBuilder;
            if (adapterConfig != null) {
                RangeDescriptor captureConfig = adapterConfig.descriptor;
                templateType = captureConfig.value;
                for (CameraDevice.StateCallback callback : (List<CameraDevice.StateCallback>) adapterConfig.deviceStateCallbacks) {
                    if (!deviceStateCallbacks.contains(callback)) {
                        deviceStateCallbacks.add(callback);
                    }
                }
                for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) adapterConfig.sessionStateCallbacks) {
                    if (!sessionStateCallbacks.contains(callback)) {
                        sessionStateCallbacks.add(callback);
                    }
                }
                captureBuilder.addAllCaptureCallbacks(captureConfig.cameraCaptureCallbacks);
                options = captureConfig.options;
            }
            captureBuilder.mutableOptions = OptionsBuilder.from(options);
            if (config instanceof PreviewImplementation) {
                if (((PreviewPixelHDRnetQuirk) DeviceQuirksRegistry.getInstance().get(PreviewPixelHDRnetQuirk.class)) != null) {
                    Rational ratio = AspectRatios.RATIO;
                    int width = size.getWidth();
                    int height = size.getHeight();
                    if (!Intrinsics.areEqual(ratio, new Rational(width, height))) {
                        OptionsBuilder toneMapOptions = OptionsBuilder.create();
                        CaptureRequest.Key<Integer> key = CaptureRequest.TONEMAP_MODE;
                        toneMapOptions.insertOption(KeyConverter.toOptionKey(key), 2);
                        captureBuilder.addConfig(new CaptureStage(ImmutableOptions.of(toneMapOptions), (byte) 5));
                    }
                }
            }
            Object value = config.retrieveOption(CaptureStage.TEMPLATE_ID, templateType);
            captureBuilder.templateType = ((Number) value).intValue();
            CameraDevice.StateCallback stateCallback = (CameraDevice.StateCallback) config.retrieveOption(CaptureStage.DEVICE_STATE_CALLBACK, null);
            if (stateCallback != null && !deviceStateCallbacks.contains(stateCallback)) {
                deviceStateCallbacks.add(stateCallback);
            }
            CameraCaptureSession.StateCallback stateCallback2 = (CameraCaptureSession.StateCallback) config.retrieveOption(CaptureStage.SESSION_STATE_CALLBACK, null);
            if (stateCallback2 != null && !sessionStateCallbacks.contains(stateCallback2)) {
                sessionStateCallbacks.add(stateCallback2);
            }
            CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) config.retrieveOption(CaptureStage.CAPTURE_CALLBACK, null);
            if (captureCallback != null) {
                CaptureCallbackWrapper callbackWrapper = new CaptureCallbackWrapper(captureCallback);
                captureBuilder.addCaptureCallback(callbackWrapper);
                ArrayList captureCallbacks = builder.singleCameraCaptureCallbacks;
                if (!captureCallbacks.contains(callbackWrapper)) {
                    captureCallbacks.add(callbackWrapper);
                }
            }
            int templateType4 = config.getTemplateType();
            if (templateType4 != 0) {
                ((OptionsBuilder) captureBuilder.mutableOptions).insertOption(ImplementationOptions.TEMPLATE_TYPE, templateType4);
            }
            int templateSubType = config.getTemplateSubtype();
            if (templateSubType != 0) {
                ((OptionsBuilder) captureBuilder.mutableOptions).insertOption(ImplementationOptions.TEMPLATE_SUBTYPE, templateSubType);
            }
            OptionsBuilder streamOptions = OptionsBuilder.create();
            OptionKey stringOption = CaptureStage.STRING_OPTION;
            String stringValue = (String) config.retrieveOption(stringOption, null);
            if (stringValue != null) {
                streamOptions.insertOption(stringOption, stringValue);
            }
            OptionKey longOption = CaptureStage.LONG_OPTION;
            Long longValue = (Long) config.retrieveOption(longOption, null);
            if (longValue != null) {
                streamOptions.insertOption(longOption, longValue.longValue());
            }
            captureBuilder.addConfig(streamOptions);
            MultiRoleHolder optionsHolder = new MultiRoleHolder((byte) 5);
            config.forEachOption(new OptionsAction(optionsHolder, config, (byte) 1));
            captureBuilder.addConfig(new CaptureStage(ImmutableOptions.of((OptionsBuilder) optionsHolder.target), (byte) 5));
            return builder;
        }
        String name = config.toString();
        ErrorLogger.report("Implementation is missing option unpacker for ", (String) config.retrieveOption(ImplementationKeys.IMPLEMENTATION_NAME, name));
        return null;
    }

    public final void addSurface(Capability surface, DynamicRange dynamicRangeConstraints, int mirrorMode) {
        SurfaceNodeBuilder surfaceBuilder = SurfaceNode.builderFor(surface);
        if (dynamicRangeConstraints != null) {
            surfaceBuilder.fifth = dynamicRangeConstraints;
            surfaceBuilder.third = mirrorMode;
            SurfaceNode node = surfaceBuilder.build();
            this.outputConfigs.add(node);
            ((HashSet) this.captureConfigBuilder.surfaces).add(surface);
            return;
        }
        Logger2.error("Null dynamicRange");
    }

    public final RangeState build() {
        return new RangeState(new ArrayList<>(this.outputConfigs), new ArrayList<>(this.deviceStateCallbacks), new ArrayList<>(this.sessionStateCallbacks), new ArrayList<>(this.singleCameraCaptureCallbacks), this.captureConfigBuilder.build(), this.errorListener, this.inputConfiguration, this.sessionType, this.postviewOutputConfig);
    }
}
