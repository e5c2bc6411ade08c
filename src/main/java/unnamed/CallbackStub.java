// Stand-in for a Play services internal status callback stub (an IStatusCallback.Stub) that completes a task.
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Call 1 carries the Status: success completes the task with null, a failure with an ApiException. */
public final class CallbackStub extends BinderStub {
    public final TaskCompletionSource completion;

    public CallbackStub(TaskCompletionSource completion, byte kind) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", kind);
        this.completion = completion;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        TaskUtil.setResultOrApiException(ParcelUtils.readTyped(data, Status.CREATOR), null, completion);
        return true;
    }
}
