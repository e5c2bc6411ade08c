// Stand-in for camera-pipe-integration's internal UseCaseSurfaceManager, with the members the recovered code uses.
package unnamed;

import java.util.Map;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;

public class SurfaceManager {
    public final Object lock = new Object();

    public Deferred setupJob;

    public CompletableDeferred stopJob;

    /** The configured surfaces by their Surface. */
    public Map configuredSurfaceMap;

    public ScopeHolder scopeHolder;

    public static class ScopeHolder {
        public CoroutineScope scope;
    }
}
