/*
 * Runs in one of two modes chosen by kind. Kind 0 only hands a kind-1 copy of itself, with the
 * same presenter, targets and attempts, to the presenter's executor, so the real work always runs
 * on that executor. Kind 1 acts only while the presenter is active and its current targets still
 * equal the captured list. It then logs, calls the refresh listener if one is set, and schedules
 * the next round with one attempt fewer.
 */
package unnamed;

import java.util.List;

public final class CameraRefreshRetryTask implements Runnable {

   public final byte kind;
   public final CameraPresenceProvider presenter;
   public final List targets;
   public final int attempts;

   public CameraRefreshRetryTask(CameraPresenceProvider presenter, List targets, int attempts, byte kind) {
      this.kind = kind;
      this.presenter = presenter;
      this.targets = targets;
      this.attempts = attempts;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            CameraPresenceProvider presenter = this.presenter;
            List targets = this.targets;
            int attempts = this.attempts;
            presenter.executor.execute(new CameraRefreshRetryTask(presenter, targets, attempts, (byte) 1));
            break;
         default:
            presenter = this.presenter;
            targets = this.targets;
            attempts = this.attempts;
            // A task whose targets no longer match the presenter's current ones does nothing and
            // schedules no further round, so its retry chain stops here.
            if (presenter.active.get() && presenter.currentTargets.equals(targets)) {
               String message = "Triggering refresh. Attempts left: " + attempts;
               LogLevelCheck.debug("CameraPresencePrvdr", message);
               RefreshListener listener = presenter.refreshListener;
               if (listener != null) {
                  listener.onRefresh();
               }

               presenter.scheduleRefresh(attempts - 1, targets);
            }
             break;
      }

   }
}
