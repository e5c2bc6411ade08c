package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.concurrent.Future;

/**
 * Mode 0 checks a snapshot of the cameras for emptiness, mode 1 pushes each camera's current state
 * to the presenter, and any other mode restarts the refresh sequence.
 */
public final class CameraRefreshTask implements Runnable {

	public final byte mode;
	public final CameraPresenceProvider presenter;
	
	/**
	 * The trigger argument is ignored and mode is always 0.
	 */
	public CameraRefreshTask(
		CameraPresenceProvider presenter,
		RefreshTrigger trigger
	) {
		this.mode = 0;
		this.presenter = presenter;
	}
	public CameraRefreshTask(
		CameraPresenceProvider presenter,
		byte mode
	) {
		this.mode = mode;
		this.presenter = presenter;
	}

	@Override public final void run() {
		CameraPresenceProvider presenter = this.presenter;
		switch (this.mode) {
			case 0: {
				CollectionsKt.toList(presenter.cameras).isEmpty();
				return;
			}
			case 1: {
				Iterator iterator = presenter.cameras.iterator();
				while (iterator.hasNext()) {
					presenter.update(((CameraStateSource) iterator.next()).current());
				}
				return;
			}
			default:
				// Cancel and restart run under the presenter lock so tasks of this class cannot
				// interleave them. cancel(false) does not interrupt a refresh that is already
				// running.
				synchronized (presenter.lock) {
					Future refreshFuture = presenter.refreshFuture;
					if (refreshFuture != null) {
						refreshFuture.cancel(false);
					}
					LogLevelCheck.debug("CameraPresencePrvdr", "Starting new refresh-with-retries sequence.");
					presenter.refreshWithRetries(3, presenter.cameras);
				}
				return;
		}
	}

}
