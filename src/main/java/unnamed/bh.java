// Stand-in for camera-pipe's internal thread-configuration holder (bh in the minified build), with
// the members the recovered code uses.
package unnamed;

public abstract class bh {
    /** The thread configuration (a ci). */
    public final Object c;

    protected bh(Object c) {
        this.c = c;
    }
}
