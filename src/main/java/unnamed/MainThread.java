// Stand-in for CameraX's internal Threads helper, with the member the recovered code uses.
package unnamed;

import android.os.Looper;

public final class MainThread {
    private MainThread() {
    }

    public static boolean isCurrent() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void checkMainThread() {
        StateChecks.check("Not in application's main thread", isCurrent());
    }
}
