/*
 * Tracks the system default network and runs a path check against it, sending ValidationState
 * changes to the observer and results to the reporter. start registers the network callback and
 * launches VerificationLoop in the given scope, and stop cancels that job and unregisters the
 * callback. Network reports arrive through onNetwork, which updates activeNetwork, validated and
 * captive inside the scope. When something really changed, it wakes any waiter through the
 * conflated wakeChannel. verifyConnection waits until the network is usable, then repeats
 * awaitValidation until one check succeeds or two fail in a row.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class ConnectionVerifier(
    context: Context,
    val scope: CoroutineScope,
    val probe: PathHealthProbe,
    val reporter: ValidationReporter,
    val stateListener: StateObserver
) {

    val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    var loopJob: Job? = null

    var active = false

    val wakeChannel = Channel<Unit>(Channel.CONFLATED)

    var activeNetwork = connectivityManager?.activeNetwork

    val networkCallback =
        DefaultNetworkCallback(this, 2.toByte())

    var validated: Boolean? = null

    var captive = false

    var attempts = 0

    var lastResult: Boolean? = null

    var reporting = false

    var currentResult: ValidationResult? = null

    var state: ValidationState? = null
        private set

    /**
     * Reports true while stopped, so a stopped verifier never waits on the network. When active,
     * it needs a current network, a validated flag that is not false (null counts as acceptable)
     * and no captive portal.
     */
    fun hasUsableNetwork(): Boolean =
        !active ||
            activeNetwork != null &&
            validated != false &&
            !captive

    /** Watches the default network and verifies the path in scope, until [stop]. */
    fun start() {
        active = true
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        loopJob = scope.launch { VerificationLoop(this@ConnectionVerifier).run(this) }
    }

    fun stop() {
        active = false
        loopJob?.cancel()
        loopJob = null
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    /**
     * A default-network report (DefaultNetworkCallback kind 2): another network, or one that
     * becomes usable or unusable, is a change.
     */
    fun onNetwork(network: Network, capabilities: NetworkCapabilities?, lost: Boolean) {
        scope.launch {
            // A loss report for a network other than the current one is stale and is ignored.
            if (lost && network != activeNetwork) return@launch
            // Comparing network and usability as a pair makes both a switch to another network and
            // a flip in usability count as a change. A repeated report with equal values does not
            // count.
            val before = activeNetwork to hasUsableNetwork()
            activeNetwork = if (lost) null else network
            validated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            captive = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL) == true
            if (before != activeNetwork to hasUsableNetwork()) onNetworkChanged()
        }
    }

    fun onNetworkChanged() {
        if (!active) return
        attempts++
        if (reporting) {
            setState(if (hasUsableNetwork()) ValidationState.RECONNECTING else ValidationState.WAITING_FOR_NETWORK)
        }
        // The conflated channel holds at most one pending wake, so several changes before the
        // waiter runs collapse into one.
        wakeChannel.trySend(Unit)
    }

    fun setState(newState: ValidationState) {
        // Repeated states are dropped, so the observer only hears real transitions.
        if (newState == state) return
        state = newState
        stateListener.onStateChanged(newState)
    }

    suspend fun verifyConnection(): Boolean {
        val result = ValidationResult(ValidationReason.RECOVERY)
        currentResult = result
        var consecutiveFailures = 0

        if (!hasUsableNetwork()) {
            setState(ValidationState.WAITING_FOR_NETWORK)
            while (!hasUsableNetwork()) {
                wakeChannel.receive()
            }
            setState(ValidationState.RECONNECTING)
            consecutiveFailures = 0
        }

        while (true) {
            if (awaitValidation(result)) {
                currentResult = null
                // A success is reported only when the state was not already VERIFIED, so staying
                // verified produces no new report.
                if (state != ValidationState.VERIFIED) {
                    reporter.report(result.toReport(true))
                }
                setState(ValidationState.VERIFIED)
                return true
            }

            // Gives up after two failures in a row while a usable network is present.
            if (hasUsableNetwork()) {
                consecutiveFailures++
                if (consecutiveFailures == 2) {
                    currentResult = null
                    reporter.report(result.toReport(false))
                    return false
                }
                delay(2000L)
            }

            // After a wait for a usable network the failure count restarts. For example, fail,
            // lose the network, regain it and fail again still leaves one failure, not two.
            if (!hasUsableNetwork()) {
                setState(ValidationState.WAITING_FOR_NETWORK)
                while (!hasUsableNetwork()) {
                    wakeChannel.receive()
                }
                setState(ValidationState.RECONNECTING)
                consecutiveFailures = 0
            }
        }
    }

    suspend fun awaitValidation(result: ValidationResult): Boolean {
        // A null result means the check did not finish within the timeout.
        val timedOut = withTimeoutOrNull(
            timeMillis = 15000L,
            block = { verifyRetry(this@ConnectionVerifier, result) }
        )
        // expired records whether the 15-second limit cut the check off. A check that finished and
        // returned false leaves it false.
        result.expired = timedOut == null
        // Only an explicit true from verifyRetry counts as success, and a timeout counts as
        // failure.
        return timedOut == true
    }

    companion object {
        @JvmField
        val retryDelays = longArrayOf(
            4000L,
            9000L,
            4000L
        )
    }
}
