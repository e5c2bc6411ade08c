// Stand-in for CameraX's main-thread task wrapper (kind 16): runs the task, then releases the thread waiting on the latch.
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchRunnable implements Runnable {
    private final Runnable task;
    private final CountDownLatch latch;
    public final byte kind;

    public LatchRunnable(Runnable task, CountDownLatch latch, byte kind) {
        this.task = task;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
        latch.countDown();
    }
}
