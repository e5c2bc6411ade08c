// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException: a surface was used after it was closed.
package unnamed;

public class CapabilityEvent extends Exception {
    /** The surface that was closed. */
    public Capability capability;

    public CapabilityEvent(Capability capability) {
        super("DeferrableSurface already closed.");
        this.capability = capability;
    }
}
