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
     * CaptureSettings into the callback. It then applies any template override, wraps the capture
     * callback and finishes with the collected options.
     */
    public void applyCaptureOptions(ImplementationOptions captureConfigBuilder, CaptureConfigBuilder completerCallback) {
        RangeDescriptor captureConfig = (RangeDescriptor) captureConfigBuilder.retrieveOption(CaptureKeys.CONFIG, null);
        ImmutableOptions options = ImmutableOptions.EMPTY;
        HashSet hashSet = new HashSet();
        OptionsBuilder create = OptionsBuilder.create();
        ArrayList arrayList = new ArrayList();
        OptionsBundle2 build = Options.defaults();
        ArrayList arrayList2 = new ArrayList(hashSet);
        ImmutableOptions impl = ImmutableOptions.of(create);
        ArrayList arrayList3 = new ArrayList(arrayList);
        OptionsBundle2 empty = OptionsBundle2.EMPTY;
        ArrayMap arrayMap = new ArrayMap();
        for (String str : (Set<String>) build.values.keySet()) {
            arrayMap.put(str, build.values.get(str));
        }
        new RangeDescriptor(arrayList2, impl, -1, arrayList3, new OptionsBundle2(arrayMap));
        // Without stored settings the template stays -1 and the options stay empty.
        int i = -1;
        if (captureConfig != null) {
            i = captureConfig.value;
            completerCallback.setSessionType(captureConfig.sessionType);
            options = captureConfig.options;
            OptionsBundle2 optionsBundle = captureConfig.bundle;
            ((Options) completerCallback.options).values.putAll(optionsBundle.values);
            Iterator it = Collections.unmodifiableList(captureConfig.capabilities).iterator();
            while (it.hasNext()) {
                ((HashSet) completerCallback.surfaces).add((Capability) it.next());
            }
        }
        completerCallback.mutableOptions = OptionsBuilder.from(options);
        Object templateTypeKey = CaptureStage.TEMPLATE_TYPE;
        // An explicit TEMPLATE_TYPE option wins. Otherwise the stored settings' template is used,
        // or -1.
        Object templateValue = captureConfigBuilder.retrieveOption(CaptureStage.TEMPLATE_TYPE, Integer.valueOf(i));
        completerCallback.templateType = ((Number) templateValue).intValue();
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) captureConfigBuilder.retrieveOption(CaptureStage.CAPTURE_CALLBACK, null);
        if (captureCallback != null) {
            completerCallback.addCaptureCallback(new CaptureCallbackWrapper(captureCallback));
        }
        MultiRoleHolder multiRoleHolder = new MultiRoleHolder((byte) 5);
        // OptionsAction fills the holder's delegate, which finish then receives as immutable
        // options.
        captureConfigBuilder.forEachOption(new OptionsAction(multiRoleHolder, captureConfigBuilder, (byte) 1));
        completerCallback.addConfig(new CaptureStage(ImmutableOptions.of((OptionsBuilder) multiRoleHolder.target), (byte) 5));
    }
}
