// Stand-in for WorkManager's internal SystemForegroundDispatcher, with the members the recovered
// code uses.
package unnamed;

import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public abstract class SystemForegroundDispatcher implements OnConstraintsStateChangedListener {
    public final WorkCore workManager;
    public final TaskExecutor taskExecutor;
    public final WorkConstraintsTracker constraintsTracker;
    public final Object lock = new Object();
    /** Tracked specs by generational id; guarded by lock. */
    public final Map workSpecById = new HashMap();
    /** Constraint-tracking jobs by generational id; guarded by lock. */
    public final Map trackedWorkSpecs = new HashMap();

    protected SystemForegroundDispatcher(WorkCore workManager, TaskExecutor taskExecutor, WorkConstraintsTracker constraintsTracker) {
        this.workManager = workManager;
        this.taskExecutor = taskExecutor;
        this.constraintsTracker = constraintsTracker;
    }
}
