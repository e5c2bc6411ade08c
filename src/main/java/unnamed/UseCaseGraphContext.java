// Stand-in for camera-pipe-integration's internal use-case graph configuration, with the members the recovered code uses.
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.Lazy;

public abstract class UseCaseGraphContext {
    public GraphConfig graphConfig;

    public CameraStateTracker stateTracker;

    /** Lazy map of each surface to its stream. */
    public Lazy streamMap;

    public abstract CameraGraphImpl getCameraGraph();

    /** The streams of the given surfaces. */
    public abstract Set getStreams(Collection surfaces);

    public static class GraphConfig {
        public CameraGraphImpl graph;
    }
}
