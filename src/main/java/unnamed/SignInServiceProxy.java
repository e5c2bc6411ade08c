// Stand-in for play-services-auth's internal ISignInService proxy.
package unnamed;

import android.os.IBinder;

public final class SignInServiceProxy extends RemoteProxyBase {
    public SignInServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.signin.internal.ISignInService", (byte) 0);
    }
}
