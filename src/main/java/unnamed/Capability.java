// Stand-in for CameraX's DeferrableSurface, with the members the recovered code uses.
package unnamed;

public abstract class Capability {
}
