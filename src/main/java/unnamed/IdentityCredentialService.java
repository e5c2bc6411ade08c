// Stand-in for play-services-identity-credentials' IIdentityCredentialService proxy.
package unnamed;

import android.os.IBinder;

/**
 * Hands the remote binder and this interface's descriptor to ClientBinder; the descriptor must
 * match the service's.
 */
public final class IdentityCredentialService extends ClientBinder {
    public IdentityCredentialService(IBinder remote) {
        super(remote, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
    }
}
