// Stand-in for CameraX's SessionConfig.ValidatingBuilder, limited to the template and expected frame-rate range that the recovered code reads.
package unnamed;

import android.util.Range;

import java.util.Collections;

public final class ValidatingBuilder {
    private static final Range UNSPECIFIED = new Range<>(0, 0);

    private int templateType = -1;
    private boolean templateSet;
    private Range expectedFrameRateRange = UNSPECIFIED;
    private boolean valid = true;

    public void add(SessionConfig config) {
        CaptureConfig captureConfig = config.repeatingCaptureConfig;
        // Of two templates, record (3) wins over preview (1), and either over any other.
        if (captureConfig.value != -1) {
            templateSet = true;
            if (priority(captureConfig.value) >= priority(templateType)) {
                templateType = captureConfig.value;
            }
        }
        // Two different specified frame-rate ranges cannot be combined.
        Range range = captureConfig.range();
        if (!range.equals(UNSPECIFIED)) {
            if (expectedFrameRateRange.equals(UNSPECIFIED)) {
                expectedFrameRateRange = range;
            } else if (!expectedFrameRateRange.equals(range)) {
                valid = false;
            }
        }
    }

    /** True when a template was set and the configs could be combined. */
    public boolean isValid() {
        return templateSet && valid;
    }

    public SessionConfig build() {
        if (!valid) {
            throw new IllegalArgumentException("Unsupported session configuration combination");
        }
        return new SessionConfig(new CaptureConfig(templateType, expectedFrameRateRange), Collections.emptyList(), null);
    }

    private static int priority(int templateType) {
        return templateType == 1 ? 0 : templateType == 3 ? 1 : -1;
    }
}
