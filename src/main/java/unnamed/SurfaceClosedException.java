// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException: a surface was used after it was closed.
package unnamed;

public class SurfaceClosedException extends Exception {
    /** The surface that was closed. */
    public DeferrableSurface deferrableSurface;

    public SurfaceClosedException(DeferrableSurface deferrableSurface) {
        super("DeferrableSurface already closed.");
        this.deferrableSurface = deferrableSurface;
    }
}
