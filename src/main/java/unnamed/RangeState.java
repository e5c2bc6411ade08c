// Stand-in for CameraX's SessionConfig, with the members the recovered code uses.
package unnamed;

import java.util.List;

public final class RangeState {
    /** The repeating capture config. */
    public final RangeDescriptor descriptor;
    /** The Capability (surface) instances of the session. */
    public final List surfaces;
    public final RangeErrorListener errorListener;

    public RangeState(RangeDescriptor descriptor, List surfaces, RangeErrorListener errorListener) {
        this.descriptor = descriptor;
        this.surfaces = surfaces;
        this.errorListener = errorListener;
    }
}
