// Stand-in for camera-pipe's internal thread-factory helper (m4 in the minified build), with the
// members the recovered code uses.
package unnamed;

public final class m4 {
    public static final m4 b = new m4();

    private m4() {
    }

    /** A factory of threads with this name. */
    public static k4 b(m4 helper, String name) {
        return new k4(name);
    }
}
