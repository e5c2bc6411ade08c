// Stand-in for Glance's internal switch that sends widget requests through WorkManager.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureFlags {
    private FeatureFlags() {}

    /** Set: widget requests go through WorkManager on every device, not only on vivo below API 35. */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
