// Stand-in for androidx.loader's AsyncTaskLoader internals, with the members the recovered code
// uses.
package unnamed;

public abstract class AsyncTaskLoader {
    /** The running load task. */
    public volatile LoadTask task;
    /** The load task being cancelled. */
    public volatile LoadTask cancellingTask;
    /** True once the loader is abandoned. */
    public boolean abandoned;
    public DeliveryListener listener;

    /** Starts the load task that waits, if any. */
    public abstract void executePendingTask();
}
