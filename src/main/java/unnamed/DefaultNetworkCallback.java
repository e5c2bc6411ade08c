package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import kotlin.Unit;

/** The default-network callback; kind 1 wakes the diagnostics upload loop when a network comes up. */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final DiagnosticsUploader uploader;
    public final byte kind;

    public DefaultNetworkCallback(DiagnosticsUploader uploader, byte kind) {
        this.uploader = uploader;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        uploader.eventChannel.offer(Unit.INSTANCE);
    }
}
