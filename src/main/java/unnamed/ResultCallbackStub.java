// Stand-in for play-services-identity-credentials' internal callback stub (IIdentityCredentialCallbacks) that completes a task.
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Call 1 carries the Status and the PendingIntent that continues the request, the task's result. */
public final class ResultCallbackStub extends BinderStub {
    public final TaskCompletionSource completion;

    public ResultCallbackStub(TaskCompletionSource completion, byte kind) {
        super("com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks", kind);
        this.completion = completion;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        Status status = ParcelUtils.readTyped(data, Status.CREATOR);
        TaskUtil.setResultOrApiException(status, ParcelUtils.readTyped(data, PendingIntent.CREATOR), completion);
        return true;
    }
}
