// Stand-in for CameraX's CameraPresenceProvider: it refreshes the camera list with retries and keeps the cameras it last reported.
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraPresenceProvider implements CameraListCallback {
    /** The wait before each refresh attempt. */
    public static final long RETRY_DELAY_MS = 500;

    public final Object lock = new Object();
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final AtomicBoolean active = new AtomicBoolean(true);
    /** The sources (CameraStateSource) of the cameras' states. */
    public final List cameras = new CopyOnWriteArrayList();
    /** The targets the scheduled refreshes are for; a change drops them. */
    public volatile List currentTargets = Collections.emptyList();
    public RefreshListener refreshListener;
    public Future refreshFuture;
    /** The last state reported: the available cameras, or a camera's state. */
    public volatile Object state;

    public CameraPresenceProvider(Executor executor, ScheduledExecutorService scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
    }

    public void update(Object state) {
        this.state = state;
    }

    public void refreshWithRetries(int attempts, List targets) {
        synchronized (lock) {
            currentTargets = targets;
            scheduleRefresh(attempts, targets);
        }
    }

    /** Schedules the next refresh attempt, unless none is left. */
    public void scheduleRefresh(int attemptsLeft, List targets) {
        if (attemptsLeft <= 0) {
            LogLevelCheck.debug("CameraPresencePrvdr", "No refresh attempts left.");
            return;
        }
        synchronized (lock) {
            refreshFuture = scheduler.schedule(new CameraRefreshRetryTask(this, targets, attemptsLeft, (byte) 0), RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
        }
    }

    /** A refreshed camera list ends the retries and is reported. */
    @Override
    public void onSuccess(List cameras) {
        synchronized (lock) {
            currentTargets = cameras;
            if (refreshFuture != null) {
                refreshFuture.cancel(false);
            }
        }
        update(cameras);
    }

    /** A failed refresh leaves the retries going. */
    @Override
    public void onError(Exception error) {
        LogLevelCheck.debug("CameraPresencePrvdr", "Refresh failed: " + error);
    }
}
