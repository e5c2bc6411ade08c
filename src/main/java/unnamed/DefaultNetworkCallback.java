package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.Unit;

/**
 * The default-network callback: kind 1 wakes the diagnostics upload loop when a network comes up;
 * kind 2 tells the path verifier (ConnectionVerifier) of each change of the default network.
 */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final Object owner;
    public final byte kind;

    public DefaultNetworkCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        if (kind == 2) {
            ((ConnectionVerifier) owner).onNetwork(network, null, false);
        } else {
            ((DiagnosticsUploader) owner).eventChannel.offer(Unit.INSTANCE);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        if (kind == 2) ((ConnectionVerifier) owner).onNetwork(network, capabilities, false);
    }

    @Override
    public void onLost(Network network) {
        if (kind == 2) ((ConnectionVerifier) owner).onNetwork(network, null, true);
    }
}
