// Stand-in for CameraX's internal CameraX instance, with the members the recovered code uses.
package unnamed;

import java.util.concurrent.Executor;

import kotlin.Lazy;

public final class CameraSystem {
    public ShutdownStep shutdownStep;
    /** Holds a RotationTracker, made on first use. */
    public Lazy rotationTracker;
    public CameraRegistry cameraRegistry;
    public Executor executor;

    /** The first step of shutting down. */
    public interface ShutdownStep {
        void perform();
    }
}
