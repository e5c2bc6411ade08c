// Stand-in for CameraX's CaptureConfig, with the members the recovered code uses.
package unnamed;

import android.util.Range;

import java.util.Collections;
import java.util.List;

public final class CaptureConfig {
    /** The request template; -1 is none. */
    public final int value;
    private final Range range;
    /** The surfaces (DeferrableSurface) the capture goes to. */
    public final List surfaces;
    public final ImmutableOptions options;
    public final List cameraCaptureCallbacks;
    /** The tag bundle. */
    public final OptionsBundle2 bundle;
    public int sessionType;

    public CaptureConfig(int templateType, Range expectedFrameRateRange) {
        this(Collections.emptyList(), ImmutableOptions.EMPTY, templateType, Collections.emptyList(), OptionsBundle2.EMPTY, expectedFrameRateRange);
    }

    public CaptureConfig(List surfaces, ImmutableOptions options, int templateType, List callbacks, OptionsBundle2 bundle) {
        this(surfaces, options, templateType, callbacks, bundle, new Range<>(0, 0));
    }

    private CaptureConfig(List surfaces, ImmutableOptions options, int templateType, List callbacks, OptionsBundle2 bundle, Range expectedFrameRateRange) {
        this.value = templateType;
        this.range = expectedFrameRateRange;
        this.surfaces = surfaces;
        this.options = options;
        this.cameraCaptureCallbacks = callbacks;
        this.bundle = bundle;
    }

    /** The expected frame-rate range; 0..0 is unspecified. */
    public Range range() {
        return range;
    }
}
