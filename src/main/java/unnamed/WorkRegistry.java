// Stand-in for WorkManager's internal Processor, with the members the recovered code uses.
package unnamed;

import androidx.work.impl.WorkerWrapper;

public abstract class WorkRegistry {
    public final Object lock = new Object();

    /** The wrapper of the running work with this id, or null; called under lock. */
    public abstract WorkerWrapper findById(String workSpecId);
}
