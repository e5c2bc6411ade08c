// Stand-in for CameraX's CaptureConfig, with the members the recovered code uses.
package unnamed;

import android.util.Range;

import java.util.Collections;
import java.util.List;

public final class RangeDescriptor {
    /** The request template; -1 is none. */
    public final int value;
    private final Range range;
    /** The surfaces (Capability) the capture goes to. */
    public final List capabilities;
    public final ImmutableOptions options;
    public final List cameraCaptureCallbacks;
    /** The tag bundle. */
    public final OptionsBundle2 bundle;
    public int sessionType;

    public RangeDescriptor(int templateType, Range expectedFrameRateRange) {
        this(Collections.emptyList(), ImmutableOptions.EMPTY, templateType, Collections.emptyList(), OptionsBundle2.EMPTY, expectedFrameRateRange);
    }

    public RangeDescriptor(List surfaces, ImmutableOptions options, int templateType, List callbacks, OptionsBundle2 bundle) {
        this(surfaces, options, templateType, callbacks, bundle, new Range<>(0, 0));
    }

    private RangeDescriptor(List surfaces, ImmutableOptions options, int templateType, List callbacks, OptionsBundle2 bundle, Range expectedFrameRateRange) {
        this.value = templateType;
        this.range = expectedFrameRateRange;
        this.capabilities = surfaces;
        this.options = options;
        this.cameraCaptureCallbacks = callbacks;
        this.bundle = bundle;
    }

    /** The expected frame-rate range; 0..0 is unspecified. */
    public Range range() {
        return range;
    }
}
