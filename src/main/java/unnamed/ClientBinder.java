// Stand-in for play-services-identity-credentials' internal binder proxy base.
package unnamed;

import android.os.IBinder;

public class ClientBinder extends RemoteProxyBase {
    public ClientBinder(IBinder remote, String descriptor) {
        super(remote, descriptor, (byte) 0);
    }
}
