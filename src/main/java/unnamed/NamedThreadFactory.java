// Stand-in for CameraX's CameraExecutor thread factory: numbered camera threads.
package unnamed;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadId = new AtomicInteger(0);

    /** The kind is that of the merged factory class; this stand-in has one. */
    public NamedThreadFactory(byte kind) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", threadId.getAndIncrement()));
        return thread;
    }
}
