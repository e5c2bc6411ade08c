// Stand-in for CameraX's internal DeferrableSurface, with the members the recovered code uses.
package unnamed;

public abstract class Capability {
    public abstract void incrementUseCount() throws CapabilityEvent;

    public abstract void decrementUseCount();
}
