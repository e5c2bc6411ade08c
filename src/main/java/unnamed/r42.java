// Stand-in for camera-pipe's internal multi-role resource wrapper (r42 in the minified build), as
// the recovered code constructs it.
package unnamed;

public final class r42 {
    public final Object resource;
    public final byte kind;

    public r42(Object resource, byte kind) {
        this.resource = resource;
        this.kind = kind;
    }
}
