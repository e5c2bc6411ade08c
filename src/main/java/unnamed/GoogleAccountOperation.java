package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Pending result for one sign-in service call. The mode picks which call is sent, and a failure is
 * reported as the given status itself.
 */
public final class GoogleAccountOperation extends BasePendingResult {

    public final byte mode;

    public GoogleAccountOperation(ApiClient googleApiClient, byte mode) {
        super(googleApiClient);

        this.mode = mode;

        // The checks run only after super(...) has received the client, because the super call
        // must come first.
        Checks.checkNotNull("GoogleApiClient must not be null", googleApiClient);
        Checks.checkNotNull("Api must not be null", SignInApis.SIGN_IN_API);
    }

    // Mode 0 sends transaction 102 to the sign-in service, any other mode sends 103.
    public final void execute(ApiClientHandle request) {
        SignInServiceClient signInClient = (SignInServiceClient) request;
        int m = this.mode;

        if (m == 0) {
            BaseServiceProxy service = (SignInServiceProxy) signInClient.getService();
            // The callback carries the same mode byte as this operation: 0 here and 1 in the other
            // branch.
            StatusCallbackBinder callback = new StatusCallbackBinder(this, (byte) 0);
            GoogleSignInOptions options = signInClient.signInOptions;
            Parcel parcel = service.obtainParcel();
            int flags = ParcelHelper.flags;
            // Parcel layout is callback binder first, then the options. Both branches write the
            // same layout and differ only in the transaction code.
            parcel.writeStrongBinder(callback);
            ParcelHelper.writeParcelable(parcel, options);
            service.transactVoid(102, parcel);
        } else {
            BaseServiceProxy service = (SignInServiceProxy) signInClient.getService();
            StatusCallbackBinder callback = new StatusCallbackBinder(this, (byte) 1);
            GoogleSignInOptions options = signInClient.signInOptions;
            Parcel parcel = service.obtainParcel();
            int flags = ParcelHelper.flags;
            parcel.writeStrongBinder(callback);
            ParcelHelper.writeParcelable(parcel, options);
            service.transactVoid(103, parcel);
        }
    }

    @Override
    public final ApiResult createFailedResult(Status status) {
        Status result = status;
        int m = this.mode;
        return result;
    }

    /**
     * Only a non-success status is accepted, so a success status fails the check before any result
     * is set.
     */
    public final void setFailure(Status status) {
        Checks.checkArgument("Failed result must not be success", !status.isSuccess());
        ApiResult createFailedResult = createFailedResult(status);
        setResult(createFailedResult);
    }
}
