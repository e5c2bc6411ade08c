// Stand-in for WorkManager's internal DelayedWorkTracker, with the members the recovered code uses.
package unnamed;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;

public final class DelayedWorkScheduler {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    /** The scheduler that gets the work once its delay has passed. */
    public final Scheduler immediateScheduler;

    public DelayedWorkScheduler(Scheduler immediateScheduler) {
        this.immediateScheduler = immediateScheduler;
    }
}
