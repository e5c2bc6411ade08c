// Stand-in for camera-pipe's internal thread configuration (ci in the minified build), with the
// members the recovered code uses.
package unnamed;

import java.util.concurrent.Executor;

public abstract class ci {
    /** The configured camera executor, or null for the default one. */
    public final Executor a;

    protected ci(Executor a) {
        this.a = a;
    }
}
