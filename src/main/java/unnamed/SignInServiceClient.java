// Stand-in for play-services-auth's internal sign-in client (the GmsClient of the Google Sign-In API): its service and options.
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class SignInServiceClient implements Api.AnyClient {
    public final GoogleSignInOptions signInOptions;
    private final SignInServiceProxy service;

    public SignInServiceClient(SignInServiceProxy service, GoogleSignInOptions signInOptions) {
        this.service = service;
        this.signInOptions = signInOptions;
    }

    public SignInServiceProxy getService() {
        return service;
    }
}
