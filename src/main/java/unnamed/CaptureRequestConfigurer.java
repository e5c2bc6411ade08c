/*
 * Turns a camera implementation options object into settings on a capture config builder. It first
 * copies the session type, options, bundle entries and surfaces from any stored CaptureConfig,
 * then adds the template type, a wrapped capture callback and the remaining options. The INSTANCE
 * singleton keeps no state between calls.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CaptureRequestConfigurer {
    public static final CaptureRequestConfigurer INSTANCE = new CaptureRequestConfigurer();

    /**
     * Copies the template, session type, options, bundle entries and capabilities from the stored
     * capture config into the builder. It then applies any template override, wraps the capture
     * callback and finishes with the collected options.
     */
    public void applyCaptureOptions(ImplementationOptions config, CaptureConfigBuilder builder) {
        // This is null when no capture config was stored; the builder's session type, bundle and
        // surfaces are then left as they were.
        CaptureConfig captureConfig = (CaptureConfig) config.retrieveOption(CaptureKeys.CONFIG, null);
        // Starts empty, so mutableOptions is reset to empty options when no stored config exists.
        ImmutableOptions options = ImmutableOptions.EMPTY;
        HashSet surfaces = new HashSet();
        OptionsBuilder implementationOptions = OptionsBuilder.create();
        ArrayList cameraCaptureCallbacks = new ArrayList();
        OptionsBundle2 tagBundle = Options.defaults();
        ArrayList surfaceList = new ArrayList(surfaces);
        ImmutableOptions defaultOptions = ImmutableOptions.of(implementationOptions);
        ArrayList callbackList = new ArrayList(cameraCaptureCallbacks);
        ArrayMap tags = new ArrayMap();
        for (String key : (Set<String>) tagBundle.values.keySet()) {
            tags.put(key, tagBundle.values.get(key));
        }
        new CaptureConfig(surfaceList, defaultOptions, -1, callbackList, new OptionsBundle2(tags));
        // -1 is the fallback template when neither the stored config nor the TEMPLATE_TYPE option
        // supplies one.
        int templateType = -1;
        if (captureConfig != null) {
            templateType = captureConfig.value;
            builder.setSessionType(captureConfig.sessionType);
            options = captureConfig.options;
            OptionsBundle2 optionsBundle = captureConfig.bundle;
            // Entries are merged into the builder's existing map, and a key already present is
            // overwritten by the stored value.
            builder.options.values.putAll(optionsBundle.values);
            Iterator iterator = Collections.unmodifiableList(captureConfig.surfaces).iterator();
            while (iterator.hasNext()) {
                builder.surfaces.add((DeferrableSurface) iterator.next());
            }
        }
        // Replaces any earlier mutable options with a builder seeded from the stored config's
        // options.
        builder.mutableOptions = OptionsBuilder.from(options);
        // An explicit TEMPLATE_TYPE option wins over the stored template; for example, stored 1
        // with option 3 gives 3.
        Object templateValue = config.retrieveOption(Camera2ImplConfig.TEMPLATE_TYPE, Integer.valueOf(templateType));
        builder.templateType = ((Number) templateValue).intValue();
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) config.retrieveOption(Camera2ImplConfig.CAPTURE_CALLBACK, null);
        if (captureCallback != null) {
            builder.addCaptureCallback(new CaptureCallbackWrapper(captureCallback));
        }
        MultiRoleHolder optionsHolder = new MultiRoleHolder((byte) 5);
        // OptionsAction receives the holder and config for each option; afterwards the holder's
        // target is read as an OptionsBuilder and frozen into the Camera2ImplConfig that is added
        // last.
        config.forEachOption(new OptionsAction(optionsHolder, config, (byte) 1));
        builder.addConfig(new Camera2ImplConfig(ImmutableOptions.of((OptionsBuilder) optionsHolder.target), (byte) 5));
    }
}
