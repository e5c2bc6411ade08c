// Stand-in for camera-pipe-integration's internal SessionConfigAdapter, with the members the recovered code uses.
package unnamed;

import kotlin.Lazy;

public class SessionConfigHolder {
    /** Lazy ConfigValidator. */
    public Lazy validation;

    /** Lazy SessionConfig. */
    public Lazy sessionConfig;

    /** Lazy list of the session's surfaces. */
    public Lazy surfaces;
}
