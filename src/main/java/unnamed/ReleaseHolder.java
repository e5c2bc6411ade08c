// Stand-in for WorkManager's internal SerialExecutorImpl, with the members the recovered code uses.
package unnamed;

/**
 * A serial executor: release() starts the next queued task, called under lock once a task ends.
 */
public abstract class ReleaseHolder {
    public final Object lock = new Object();

    public abstract void release();
}
