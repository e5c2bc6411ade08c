// Stand-in for kotlinx.coroutines' internal LimitedDispatcher, with the members the recovered code
// uses.
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class TaskQueue extends CoroutineDispatcher {
    /** Counts the workers running tasks of this queue. */
    public static final AtomicIntegerFieldUpdater<TaskQueue> activeCountUpdater =
            AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "runningWorkers");

    /** The dispatcher the workers run on. */
    public final CoroutineDispatcher dispatcher;
    public final Object lock = new Object();
    private volatile int runningWorkers;

    protected TaskQueue(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** The next queued task, or null once the queue is drained and the worker has let go. */
    public abstract Runnable poll();
}
