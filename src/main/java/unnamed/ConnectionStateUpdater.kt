/*
 * Applies one timestamped connection report to the shared StatusProvider. update drops stale
 * reports, and drops connect reports covered by a pending connect or by the pendingUntil window.
 * It then bumps provider.generation so that a later call supersedes one still waiting. Connect
 * reports wait for the binder, while stop reports raise pendingUntil and unbind. Finally it sets
 * the provider flags, settles provider.job and publishes the state through provider.sink.
 */
package unnamed

class ConnectionStateUpdater(
    private val timestamp: Long,
    private val provider: StatusProvider,
    private val connected: Boolean,
    private val connecting: Boolean,
    private val errorMessage: String?,
    private val reconnecting: Boolean,
    private val waitingForNetwork: Boolean,
    private val permissionDenied: Boolean,
) {
    suspend fun update() {
        val lastTimestamp = provider.lastTimestamp
        // Ignore updates older than the latest one seen
        if (timestamp < lastTimestamp) return
        // While a connect is under way, a newer run's connect or connecting report returns here;
        // its stop or failure gets through.
        if (provider.pendingState == ConnectionState.CONNECTED && (connected || connecting) && timestamp != lastTimestamp) return

        val pendingUntil = provider.pendingUntil
        // A stop report at time T raises pendingUntil to at least T (below), so a later connect or
        // connecting report stamped T or earlier is dropped; while pendingUntil is 0 nothing is
        // dropped here.
        if ((connected || connecting) && pendingUntil > 0 && timestamp <= pendingUntil) {
            return
        }

        if (timestamp > lastTimestamp) {
            provider.unbind()
            provider.lastTimestamp = timestamp
        }

        // If another update bumps generation while this one awaits the binder, the mismatch after
        // awaitBinder makes this call return without touching the job or state.
        val attempt = provider.generation + 1
        provider.generation = attempt

        if (connected || connecting) {
            try {
                provider.awaitBinder()
                if (attempt != provider.generation) return
            } catch (e: Exception) {
                if (attempt != provider.generation) return
                provider.job?.completeExceptionally(e)
                throw e
            }
        } else {
            provider.pendingUntil = maxOf(provider.pendingUntil, timestamp)
            provider.unbind()
        }

        if (connected || errorMessage != null) {
            VpnStatusHolder.lastError = errorMessage
        }

        val state = when {
            connected -> ConnectionState.CONNECTED
            connecting -> ConnectionState.CONNECTING
            else -> ConnectionState.DISCONNECTED
        }

        // reconnecting is true only while connecting, and waitingForNetwork only while
        // reconnecting.
        provider.reconnecting = (state == ConnectionState.CONNECTING && reconnecting)
        provider.waitingForNetwork = provider.reconnecting && waitingForNetwork
        provider.failed = state == ConnectionState.DISCONNECTED && errorMessage != null
        provider.permissionDenied = state == ConnectionState.DISCONNECTED && permissionDenied

        // Reaching the pending command's target completes its job. A change to disconnected fails it
        // with the error message.
        if (state == provider.pendingState) {
            provider.job?.complete(Unit)
        } else if (!connected && !connecting) {
            provider.job?.completeExceptionally(
                IllegalStateException(errorMessage ?: "VPN service stopped before connecting")
            )
        }

        provider.sink.publish(state)
    }
}
