/*
 * Represents one pending Google sign-in service call whose outcome is delivered through
 * BasePendingResult. execute writes a callback binder and the client's GoogleSignInOptions into a
 * parcel and sends it as one of two transactions depending on mode; setFailure ends the call with
 * a non-success Status.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.Preconditions;

public final class GoogleAccountOperation extends BasePendingResult {

    /**
     * Picks the transaction code and is also passed to the callback binder, so both sides of the
     * call use the same value.
     */
    public final byte mode;

    public GoogleAccountOperation(GoogleApiClient googleApiClient, byte mode) {
        super(googleApiClient);

        this.mode = mode;

        // super has already received the client by the time this check runs.
        Preconditions.checkNotNull(googleApiClient, "GoogleApiClient must not be null");
        Preconditions.checkNotNull(Auth.GOOGLE_SIGN_IN_API, "Api must not be null");
    }

    // Mode 0 sends transaction 102 to the sign-in service, any other mode sends 103.
    public final void execute(Api.AnyClient client) {
        SignInServiceClient signInClient = (SignInServiceClient) client;

        if (this.mode == 0) {
            RemoteProxyBase service = signInClient.getService();
            // The binder is given this operation and the mode, which lets the service's reply
            // reach this pending result.
            StatusCallbackBinder callback = new StatusCallbackBinder(this, (byte) 0);
            GoogleSignInOptions options = signInClient.signInOptions;
            Parcel parcel = service.createData();
            // Parcels are read back in write order, so the binder must come before the options.
            parcel.writeStrongBinder(callback);
            ParcelUtils.writeTyped(parcel, options);
            service.transactVoid(102, parcel);
        } else {
            RemoteProxyBase service = signInClient.getService();
            StatusCallbackBinder callback = new StatusCallbackBinder(this, (byte) 1);
            GoogleSignInOptions options = signInClient.signInOptions;
            Parcel parcel = service.createData();
            parcel.writeStrongBinder(callback);
            ParcelUtils.writeTyped(parcel, options);
            service.transactVoid(103, parcel);
        }
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Status is itself a Result, so the failure status is returned as the result.
        return status;
    }

    public final void setFailure(Status status) {
        // Rejects a success status with IllegalArgumentException before any result is set.
        Preconditions.checkArgument(!status.isSuccess(), "Failed result must not be success");
        Result failedResult = createFailedResult(status);
        setResult(failedResult);
    }
}
