// Stand-in for camera-pipe's internal registry of resources to release (ki in the minified build),
// with the members the recovered code uses.
package unnamed;

public interface ki {
    void a(hi kind, Object resource);
}
