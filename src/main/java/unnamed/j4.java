// Stand-in for camera-pipe's internal thread factory that runs its threads at an Android thread
// priority (j4 in the minified build).
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class j4 implements ThreadFactory {
    public final int priority;
    public final ThreadFactory factory;

    public j4(int priority, ThreadFactory factory) {
        this.priority = priority;
        this.factory = factory;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return factory.newThread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        });
    }
}
