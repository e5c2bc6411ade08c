// Stand-in for Play services base's internal SignInCoordinator (zact), with the members the
// recovered code uses.
package unnamed;

import com.google.android.gms.common.api.Api;

import java.util.Set;

public abstract class SignInCallback {
    /** The binding that gets the sign-in outcome. */
    public final ServiceBinding serviceBinding;
    public final Set scopes;
    /** The sign-in client, disconnected once the sign-in outcome is handled. */
    public final Api.Client signInClient;

    protected SignInCallback(ServiceBinding serviceBinding, Set scopes, Api.Client signInClient) {
        this.serviceBinding = serviceBinding;
        this.scopes = scopes;
        this.signInClient = signInClient;
    }
}
