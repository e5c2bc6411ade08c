// Stand-in for camera-pipe-integration's internal UseCaseCameraImpl, with the members the recovered code uses.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

public class UseCaseCameraRunner {
    public final AtomicBoolean closed = new AtomicBoolean();

    public UseCaseGraphContext graphContext;

    /** Lazy SessionConfigAdapter. */
    public Lazy sessionConfigAdapter;

    /** Lazy SurfaceManager. */
    public Lazy surfaceManager;
}
