// Stand-in for camera-pipe's internal thread-configuration holder, with the members the recovered
// code uses.
package unnamed;

public abstract class ThreadConfigHolder {
    /** The thread configuration (a ThreadConfig). */
    public final Object threadConfig;

    protected ThreadConfigHolder(Object threadConfig) {
        this.threadConfig = threadConfig;
    }
}
