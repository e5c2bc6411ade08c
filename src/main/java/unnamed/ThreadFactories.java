// Stand-in for camera-pipe's internal thread-factory helper, with the members the recovered code
// uses.
package unnamed;

public final class ThreadFactories {
    public static final ThreadFactories INSTANCE = new ThreadFactories();

    private ThreadFactories() {
    }

    /** A factory of threads with this name. */
    public static FixedNameThreadFactory named(ThreadFactories helper, String name) {
        return new FixedNameThreadFactory(name);
    }
}
