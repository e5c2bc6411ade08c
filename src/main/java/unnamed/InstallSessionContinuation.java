package unnamed;

import android.app.PendingIntent;
import android.content.pm.PackageInstaller;

/**
 * Holds the state that installApk keeps across suspensions.
 */
public final class InstallSessionContinuation extends ContinuationBase {

    public PackageInstaller installer;
    public SessionHandle session;
    public SessionState sessionState;
    public PendingIntent pendingIntent;
    public ProgressTracker progress;
    public Throwable failure;
    public Boolean success;
    public int attempts;
    public boolean finished;
    public Object result;
    public int labelState;
    public final PackageInstallController owner;

    public InstallSessionContinuation(PackageInstallController controller, ContinuationBase continuation) {
        super(continuation);
        this.owner = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of labelState before re-entering installApk with this continuation.
        this.labelState |= 0x80000000;
        return owner.installApk(null, this);
    }
}
