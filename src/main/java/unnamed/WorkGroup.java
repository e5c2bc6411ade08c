// Stand-in for WorkManager's internal SystemForegroundDispatcher, with the members the recovered
// code uses.
package unnamed;

import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public abstract class WorkGroup implements OnConstraintsStateChangedListener {
    public final WorkCore core;
    public final TaskExecutor dispatcherHolder;
    public final WorkConstraintsTracker scope;
    public final Object stateLock = new Object();
    /** Tracked specs by generational id; guarded by stateLock. */
    public final Map pendingWork = new HashMap();
    /** Constraint-tracking jobs by generational id; guarded by stateLock. */
    public final Map activeJobs = new HashMap();

    protected WorkGroup(WorkCore core, TaskExecutor dispatcherHolder, WorkConstraintsTracker scope) {
        this.core = core;
        this.dispatcherHolder = dispatcherHolder;
        this.scope = scope;
    }
}
