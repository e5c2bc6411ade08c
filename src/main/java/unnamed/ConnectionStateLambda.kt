package unnamed

import android.os.IBinder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Resolves current state for the connector. */
class ConnectionStateLambda(
    private val connector: StatusProvider,
) {
    suspend fun invoke(): ConnectionSnapshot {
        // A set state means a transition is under way. CONNECTED is reported as CONNECTING, and
        // any other value as DISCONNECTING.
        connector.pendingState?.let {
            return ConnectionSnapshot(
                if (it == ConnectionState.CONNECTED) ConnectionState.CONNECTING
                else ConnectionState.DISCONNECTING
            )
        }

        if (connector.session == null &&
            !VpnStatusHolder.isRunning(connector.context)
        ) {
            return ConnectionSnapshot(ConnectionState.DISCONNECTED)
        }
        val binder: IBinder = connector.awaitBinder()
        val generation = connector.generation
        val probe = withContext(Dispatchers.IO) {
            ConnectionSnapshot.fromBinder(binder)
        }
        // The probe result is accepted only if no reconnect bumped the generation and no state was
        // set during the IO call.
        if (generation == connector.generation && connector.pendingState == null) {
            // lastTimestamp only grows. A smaller probe value never replaces it.
            connector.lastTimestamp = maxOf(connector.lastTimestamp, probe.lastTimestamp)
            val reconnecting = probe.state == ConnectionState.CONNECTING && probe.reconnecting
            connector.reconnecting = reconnecting
            // Waiting for the network counts only while reconnecting.
            connector.waitingForNetwork = reconnecting && probe.waitingForNetwork
            return probe
        }
        // The connector changed while querying; resolve again on the main dispatcher.
        return withContext(Dispatchers.Main) {
            ConnectionStateLambda(connector).invoke()
        }
    }
}
