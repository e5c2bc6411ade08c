// Stand-in for CameraX's CaptureConfig, with the members the recovered code uses.
package unnamed;

import android.util.Range;

public final class RangeDescriptor {
    /** The request template; -1 is none. */
    public final int value;
    private final Range range;

    public RangeDescriptor(int templateType, Range expectedFrameRateRange) {
        this.value = templateType;
        this.range = expectedFrameRateRange;
    }

    /** The expected frame-rate range; 0..0 is unspecified. */
    public Range range() {
        return range;
    }
}
