// Stand-in for androidx.loader's AsyncTaskLoader internals, with the members the recovered code
// uses.
package unnamed;

public abstract class DeliveryQueue {
    /** The running load task. */
    public volatile DelayedDelivery task;
    /** The load task being cancelled. */
    public volatile DelayedDelivery cancellingTask;
    /** True once the loader is abandoned. */
    public boolean abandoned;
    public DeliveryListener listener;

    /** Starts the load task that waits, if any. */
    public abstract void executePendingTask();
}
