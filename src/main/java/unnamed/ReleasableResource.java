// Stand-in for camera-pipe's internal multi-role resource wrapper, as the recovered code constructs
// it.
package unnamed;

public final class ReleasableResource {
    public final Object resource;
    public final byte kind;

    public ReleasableResource(Object resource, byte kind) {
        this.resource = resource;
        this.kind = kind;
    }
}
