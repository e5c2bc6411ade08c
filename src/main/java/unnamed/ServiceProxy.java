// Stand-in for the binder proxy of the Play services service that AvailabilityResolver kind 1 calls.
package unnamed;

import android.os.IBinder;

public class ServiceProxy extends RemoteProxyBase {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor, (byte) 1);
    }
}
