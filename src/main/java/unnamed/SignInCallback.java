// Stand-in for Play services base's internal SignInCoordinator (zact), with the members the
// recovered code uses.
package unnamed;

import com.google.android.gms.common.api.Api;

import java.util.Set;

public abstract class SignInCallback {
    /** The binding that gets the sign-in outcome. */
    public final ServiceBinding connectionState;
    public final Set scopes;
    /** The sign-in client, disconnected once the sign-in outcome is handled. */
    public final Api.Client signInDone;

    protected SignInCallback(ServiceBinding connectionState, Set scopes, Api.Client signInDone) {
        this.connectionState = connectionState;
        this.scopes = scopes;
        this.signInDone = signInDone;
    }
}
