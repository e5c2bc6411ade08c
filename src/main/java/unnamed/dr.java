// Stand-in for Compose runtime's internal ComposerImpl (dr in the minified build), with the members
// the recovered code uses.
package unnamed;

public abstract class dr {
    /** The slot table the composer writes. */
    public final mx1 b;
    /** True when composition stack traces are collected. */
    public boolean x;

    protected dr(mx1 b) {
        this.b = b;
    }
}
