// Stand-in for CameraX's internal DeferrableSurface.SurfaceClosedException: a surface was used after it was closed.
package unnamed;

public class SurfaceClosedException extends Exception {
}
