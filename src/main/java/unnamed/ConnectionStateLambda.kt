package unnamed

import android.os.IBinder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Resolves current state for the status provider. */
class ConnectionStateLambda(
    private val statusProvider: StatusProvider,
) {
    suspend fun invoke(): ConnectionSnapshot {
        // A set state means a transition is under way. CONNECTED is reported as CONNECTING, and
        // any other value as DISCONNECTING.
        statusProvider.pendingState?.let {
            return ConnectionSnapshot(
                if (it == ConnectionState.CONNECTED) ConnectionState.CONNECTING
                else ConnectionState.DISCONNECTING
            )
        }

        if (statusProvider.statusBinder == null &&
            !VpnStatusHolder.isRunning(statusProvider.context)
        ) {
            return ConnectionSnapshot(ConnectionState.DISCONNECTED)
        }
        val binder: IBinder = statusProvider.awaitBinder()
        val generation = statusProvider.generation
        val snapshot = withContext(Dispatchers.IO) {
            ConnectionSnapshot.fromBinder(binder)
        }
        // The probe result is accepted only if no reconnect bumped the generation and no state was
        // set during the IO call.
        if (generation == statusProvider.generation && statusProvider.pendingState == null) {
            // lastTimestamp only grows. A smaller probe value never replaces it.
            statusProvider.lastTimestamp = maxOf(statusProvider.lastTimestamp, snapshot.lastTimestamp)
            val reconnecting = snapshot.state == ConnectionState.CONNECTING && snapshot.reconnecting
            statusProvider.reconnecting = reconnecting
            // Waiting for the network counts only while reconnecting.
            statusProvider.waitingForNetwork = reconnecting && snapshot.waitingForNetwork
            return snapshot
        }
        // The status provider changed while querying; resolve again on the main dispatcher.
        return withContext(Dispatchers.Main) {
            ConnectionStateLambda(statusProvider).invoke()
        }
    }
}
