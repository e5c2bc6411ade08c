// Stand-in for camera-pipe-integration's internal surface setup body (UseCaseSurfaceManager's async block), which needs a camera device that is not here.
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SurfaceSetupTask implements Function2 {
    public final SessionConfigAdapter config;
    public final SurfaceManager manager;
    public final List surfaces;
    public final Map streamMap;
    public final CameraGraphImpl graph;

    /** The continuation and kind are those of the merged lambda class; this stand-in has one kind. */
    public SurfaceSetupTask(SessionConfigAdapter config, SurfaceManager manager, List surfaces, Map streamMap, CameraGraphImpl graph, Continuation continuation, byte kind) {
        this.config = config;
        this.manager = manager;
        this.surfaces = surfaces;
        this.streamMap = streamMap;
        this.graph = graph;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException("Setting up camera surfaces needs a camera device");
    }
}
