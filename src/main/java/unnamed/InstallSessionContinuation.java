/*
 * Holds the state of the suspending PackageInstallController.installApk across suspension points:
 * the installer, update channel, receiver, pending intent, session id, failure, success flag,
 * attempt count and result. invokeSuspend stores the resumed value, sets the top bit of labelState
 * and calls installApk again with this same frame.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.pm.PackageInstaller;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.channels.Channel;

public final class InstallSessionContinuation extends ContinuationBase {

    public PackageInstaller packageInstaller;
    public Channel updates;
    public BroadcastReceiver receiver;
    public PendingIntent pendingIntent;
    public Ref.IntRef sessionId;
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
        // OR-ing in 0x80000000 sets only the sign bit, so the rest of labelState is kept for
        // installApk to read.
        this.labelState |= 0x80000000;
        return owner.installApk(null, this);
    }
}
