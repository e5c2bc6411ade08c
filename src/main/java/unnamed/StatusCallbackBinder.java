// Stand-in for play-services-auth's internal ISignInCallbacks stubs for sign-out (mode 0) and revoke (mode 1).
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** Sets the pending result to the Status the service answers: code 102 after sign-out, 103 after revoke. */
public final class StatusCallbackBinder extends BinderStub {
    public final BasePendingResult result;
    public final byte mode;

    public StatusCallbackBinder(BasePendingResult result, byte mode) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", mode);
        this.result = result;
        this.mode = mode;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != (mode == 0 ? 102 : 103)) {
            return false;
        }
        Status status = ParcelUtils.readTyped(data, Status.CREATOR);
        reply.writeNoException();
        result.setResult(status);
        return true;
    }
}
