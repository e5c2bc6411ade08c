// Stands in for the unidentified connectivity check of SwitchSupplier's mode 0: whether the
// source's device has a network that reaches the internet.
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class ConnectivityCheck {
    private ConnectivityCheck() {
    }

    public static Boolean check(BoundSource source) {
        ConnectivityManager manager = source.context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
