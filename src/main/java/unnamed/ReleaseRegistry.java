// Stand-in for camera-pipe's internal registry of resources to release, with the members the
// recovered code uses.
package unnamed;

public interface ReleaseRegistry {
    void register(ResourceKind kind, Object resource);
}
