// Stand-in for camera-pipe-integration's internal CameraStateAdapter, with the members the recovered code uses.
package unnamed;

public abstract class CameraStateTracker {
    public final Object lock = new Object();

    public CameraGraphImpl graph;

    public GraphState state;

    /** Posts a camera state, with an error or null. */
    public abstract void setState(GraphState state, Object error);
}
