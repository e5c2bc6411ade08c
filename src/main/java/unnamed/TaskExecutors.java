// Stand-in for Play services Tasks' internal direct executor (TaskExecutors.zza), under the name the
// recovered code uses.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /** Runs each command at once on the calling thread. */
    public static final Executor DIRECT = Runnable::run;

    private TaskExecutors() {
    }
}
