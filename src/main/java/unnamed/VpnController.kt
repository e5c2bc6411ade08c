/*
 * Bridges Flutter channels to the Android VPN service: method calls are launched on a main-thread
 * coroutine scope and routed by handle, while tunnel state arrives as a broadcast, passes through
 * StatusProvider and is pushed to the current event sink. A connect walks profile parsing,
 * permission, profile saving and service start, reporting any failure to NetworkEventTracker
 * tagged with the stage it reached. Concurrent connect calls share one lazy Deferred, so they all
 * receive the same result. statusName turns each ConnectionState into the lowercase string both
 * channels send.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import androidx.core.content.ContextCompat
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lanrario.onexray.MainActivity

class VpnController(
    val activity: MainActivity,
    messenger: BinaryMessenger,
    private val serviceHandle: ServiceHandle,
) {
    /**
     * Main.immediate runs handlers without redispatch when already on the main thread, and
     * SupervisorJob keeps one failed call from cancelling the others.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    private val diagnosticsUploader = NetworkEventTracker.uploader
    val tunnelChannel = MethodChannel(messenger, "com.vrubivpn.android/tunnel")
    val tunnelStateChannel = EventChannel(messenger, "com.vrubivpn.android/tunnel-state")
    /**
     * The safe call drops states emitted while Flutter has no listener attached.
     */
    val statusProvider = StatusProvider(activity) { state: ConnectionState -> sink?.success(statusName(state)) }
    val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            statusProvider.emitFromService(intent)
        }
    }

    /**
     * Non-null only while a connect attempt is shared; connectOnce sets and clears it.
     */
    private var connectDeferred: Deferred<String>? = null
    var sink: EventChannel.EventSink? = null

    init {
        Logger.initialize()
        val applicationContext = activity.applicationContext
        NetworkEventTracker.scope.launch { NetworkEventTracker.start(applicationContext) }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
        ContextCompat.registerReceiver(activity, statusReceiver, IntentFilter("net.lanrario.onexray.VPN_STATUS"), ContextCompat.RECEIVER_NOT_EXPORTED)
        tunnelStateChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                sink = events
            }

            override fun onCancel(arguments: Any?) {
                sink = null
            }
        })
        // Each call gets its own coroutine, so a slow connect does not hold back status or
        // disconnect calls.
        tunnelChannel.setMethodCallHandler { call, result ->
            scope.launch { handle(call, result) }
        }
    }

    suspend fun handle(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "connect" -> {
                val url = call.argument<String>("url")
                if (url == null) {
                    result.error("bad-args", "Missing url", null)
                } else {
                    // A missing interactive flag means the permission dialog may be shown.
                    val interactive = call.argument<Boolean>("interactive") ?: true
                    result.success(connectOnce(url, DiagnosticRecord.fromArguments(call.arguments), interactive))
                }
            }

            // A disconnect refused while another command runs, or failed, answers the tunnel's state.
            "disconnect" -> result.success(try { awaitDisconnected() } catch (e: IllegalStateException) { statusName(statusProvider.currentState()) })
            "status" -> result.success(statusName(statusProvider.currentState()))
            else -> result.notImplemented()
        }
    }

    suspend fun connect(url: String, request: DiagnosticRecord, interactive: Boolean): String {
        var stage = ProbeStage.NATIVE

        fun reportFailure(reason: FailureReason) {
            NetworkEventTracker.report(activity, request, FlowType.MANUAL, DiagnosticSource(Outcome.FAILURE, stage, reason, 0), null)
        }

        // TimeoutCancellationException is a CancellationException, so its catch must come first or
        // timeouts would pass unreported.
        val currentState = try {
            statusProvider.currentState()
        } catch (timeout: TimeoutCancellationException) {
            reportFailure(FailureReason.TIMEOUT)
            throw timeout
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Exception) {
            reportFailure(FailureReason.INTERNAL)
            throw error
        }
        // Any other state short-circuits; an already connected tunnel returns "connected" without
        // starting anything.
        if (currentState != ConnectionState.DISCONNECTED) return statusName(currentState)

        var serviceStarted = false
        // Returned only from the generic exception path, unless the provider has recorded a
        // permission denial.
        var status = "failed"
        try {
            stage = ProbeStage.PROFILE
            val profileBytes = runOnIo { ConfigParser.parse(activity, url) }

            stage = ProbeStage.PERMISSION
            if (!requestPermission(interactive)) {
                reportFailure(FailureReason.PERMISSION_DENIED)
                return "permission-denied"
            }

            stage = ProbeStage.NATIVE
            runOnIo { serviceHandle.saveProfile(profileBytes) }
            // serviceStarted is set inside the transition so the catch blocks can tell whether the
            // service needs stopping.
            val connectedState = statusProvider.transitionTo(ConnectionState.CONNECTED) {
                VpnStatusHolder.start(activity, request)
                serviceStarted = true
            }
            return statusName(connectedState)
        } catch (timeout: TimeoutCancellationException) {
            // After the service has started, a timeout stops it with true; before that, it is only
            // reported.
            if (serviceStarted) {
                VpnStatusHolder.stop(activity, true)
            } else {
                reportFailure(FailureReason.TIMEOUT)
            }
        } catch (cancelled: CancellationException) {
            if (serviceStarted) {
                VpnStatusHolder.stop(activity, false)
            } else {
                NetworkEventTracker.report(activity, request, FlowType.MANUAL, DiagnosticSource(Outcome.CANCELED, stage, FailureReason.USER_CANCELED, 0), null)
            }
            throw cancelled
        } catch (error: Exception) {
            // Failures after the service has started are not reported here; a profile-stage
            // failure counts as INVALID_RESPONSE and any other as INTERNAL.
            if (serviceStarted && VpnStatusHolder.isRunning(activity)) {
                VpnStatusHolder.stop(activity, false)
            }
            if (!serviceStarted) {
                reportFailure(if (stage == ProbeStage.PROFILE) FailureReason.INVALID_RESPONSE else FailureReason.INTERNAL)
            }
            if (statusProvider.permissionDenied) {
                status = "permission-denied"
            }
        } finally {
            // Runs on every exit, including the early permission-denied return and rethrown
            // cancellation.
            NetworkEventTracker.start(activity)
        }
        return status
    }

    /**
     * Stops the service inside the transition and returns the state the provider settles on.
     */
    suspend fun awaitDisconnected(): String {
        val state = statusProvider.transitionTo(ConnectionState.DISCONNECTED) { VpnStatusHolder.stop(activity, false) }
        NetworkEventTracker.start(activity)
        return statusName(state)
    }

    // Joins an in-flight connect attempt instead of starting a second one.
    suspend fun connectOnce(url: String, request: DiagnosticRecord, interactive: Boolean): String {
        // With LAZY start the attempt begins at the first await; a second caller that finds it
        // stored awaits the same Deferred.
        val deferred = connectDeferred
            ?: scope.async(start = CoroutineStart.LAZY) { connect(url, request, interactive) }.also { connectDeferred = it }
        try {
            return deferred.await()
        } catch (cancelled: CancellationException) {
            // The shared attempt was cancelled; rethrow only if this caller is cancelled too.
            coroutineContext.ensureActive()
            return "disconnecting"
        } finally {
            // The identity check keeps one caller from clearing an attempt stored by a later
            // caller.
            if (connectDeferred === deferred) connectDeferred = null
        }
    }

    /**
     * Non-interactive mode only checks whether permission is already granted: prepare returns null
     * in that case. A timeout counts as denial, and other exceptions propagate to connect.
     */
    suspend fun requestPermission(interactive: Boolean): Boolean =
            try {
                if (interactive) activity.requestVpnPermission() else VpnService.prepare(activity) == null
            } catch (timeout: TimeoutCancellationException) {
                false
            }

    /**
     * CONNECTING with waitingForNetwork yields "waiting-for-network" even if reconnecting is also
     * set. Otherwise the enum name is lowercased, so CONNECTED becomes "connected", and
     * Locale.ROOT avoids locale-specific case rules.
     */
    fun statusName(state: ConnectionState): String {
        if (state == ConnectionState.CONNECTING) {
            if (statusProvider.waitingForNetwork) {
                return "waiting-for-network"
            }
            if (statusProvider.reconnecting) {
                return "reconnecting"
            }
        }
        if (state == ConnectionState.DISCONNECTED) {
            if (statusProvider.permissionDenied) {
                return "permission-denied"
            }
            if (statusProvider.failed) {
                return "failed"
            }
        }
        return state.name.lowercase(Locale.ROOT)
    }

    companion object {
        /**
         * Moves blocking parsing and saving off the main dispatcher and resumes the caller there
         * afterwards.
         */
        suspend fun <T> runOnIo(block: () -> T): T =
                withContext(Dispatchers.IO) { block() }
    }
}
