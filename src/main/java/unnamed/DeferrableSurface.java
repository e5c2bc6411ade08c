// Stand-in for CameraX's internal DeferrableSurface, with the members the recovered code uses.
package unnamed;

public abstract class DeferrableSurface {
    public abstract void incrementUseCount() throws SurfaceClosedException;

    public abstract void decrementUseCount();
}
