// Stand-in for camera-pipe's internal thread configuration, with the members the recovered code
// uses.
package unnamed;

import java.util.concurrent.Executor;

public abstract class ThreadConfig {
    /** The configured camera executor, or null for the default one. */
    public final Executor cameraExecutor;

    protected ThreadConfig(Executor cameraExecutor) {
        this.cameraExecutor = cameraExecutor;
    }
}
