// Stands in for the unidentified feature check of SwitchSupplier's other modes: whether the flag
// is set.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureChecker {
    private FeatureChecker() {
    }

    public static Boolean isEnabled(AtomicBoolean feature) {
        return feature.get();
    }
}
