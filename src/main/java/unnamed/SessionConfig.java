// Stand-in for CameraX's internal SessionConfig, with the members the recovered code uses.
package unnamed;

import java.util.List;

public abstract class SessionConfig {
    public SessionErrorListener errorListener;

    /** The repeating capture configuration. */
    public CaptureConfig outputConfig;

    /** The session's surfaces. */
    public abstract List getCapabilities();
}
