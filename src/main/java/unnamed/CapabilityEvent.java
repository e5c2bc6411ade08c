// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException, with the members the recovered code uses.
package unnamed;

public abstract class CapabilityEvent {
    /** The surface that was closed. */
    public Capability capability;
}
