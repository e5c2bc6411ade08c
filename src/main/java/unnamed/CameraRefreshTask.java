package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;

/**
 * Mode 0 checks a snapshot of the cameras for emptiness, mode 1 pushes each camera's current state
 * to the tracker, and any other mode restarts the refresh sequence.
 */
public final class CameraRefreshTask implements Runnable {

	public final byte mode;
	public final CameraPresenter tracker;
	
	/**
	 * The trigger argument is ignored and mode is always 0.
	 */
	public CameraRefreshTask(
		CameraPresenter tracker,
		RefreshTrigger trigger
	) {
		this.mode = 0;
		this.tracker = tracker;
	}
	public CameraRefreshTask(
		CameraPresenter tracker,
		byte mode
	) {
		this.mode = mode;
		this.tracker = tracker;
	}

	@Override public final void run() {
		CameraPresenter tracker = this.tracker;
		switch (this.mode) {
			case 0: {
				((Collection) CollectionsKt.toList(tracker.cameras)).isEmpty();
				return;
			}
			case 1: {
				Iterator iterator = tracker.cameras.iterator();
				while (iterator.hasNext()) {
					tracker.update(((CameraStateSource) iterator.next()).current());
				}
				return;
			}
			default:
				// Cancel and restart run under the tracker lock so tasks of this class cannot
				// interleave them. cancel(false) does not interrupt a refresh that is already
				// running.
				synchronized (tracker.lock) {
					Future refreshFuture = tracker.refreshFuture;
					if (refreshFuture != null) {
						refreshFuture.cancel(false);
					}
					LogLevelCheck.debug("CameraPresencePrvdr", "Starting new refresh-with-retries sequence.");
					tracker.refreshWithRetries(3, tracker.cameras);
				}
				return;
		}
	}

}
