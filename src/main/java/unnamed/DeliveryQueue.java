// Stand-in for androidx.loader's AsyncTaskLoader internals, with the members the recovered code
// uses.
package unnamed;

public abstract class DeliveryQueue {
    /** The running load task. */
    public volatile DelayedDelivery pending;
    /** The load task being cancelled. */
    public volatile DelayedDelivery active;
    /** True once the loader is abandoned. */
    public boolean paused;
    public DeliveryListener listener;

    /** Starts the load task that waits, if any (executePendingTask). */
    public abstract void drain();
}
