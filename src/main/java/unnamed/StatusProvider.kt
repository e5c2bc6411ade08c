package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.lanrario.onexray.vpn.OneVpnService

/**
 * The tunnel as the app sees it: the command under way (a connect or a disconnect), the stamp of
 * the newest run, the flags that refine the state's name, and the binding to the VPN service's
 * status binder. Every state it learns goes to [listener]. Used on the main thread.
 */
class StatusProvider(
    val context: Context,
    private val listener: StateSink,
) {
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /** Publishes a state to the listener. */
    val sink = StateSink { state -> listener.publish(state) }

    /** The target of the command under way, null when none runs. */
    var pendingState: ConnectionState? = null

    /** Completed when the service reports the command's target, failed when it stops instead. */
    var job: CompletableDeferred<Unit>? = null

    /** The stamp of the newest run, from a command or from the service's reports; it only grows. */
    var lastTimestamp = 0L

    /** The stamp of the newest report of a stopped run; older connect reports are stale. */
    var pendingUntil = 0L

    var stopStamp = 0L
    var stopCount = 0
    var sawConnecting = false
    var sawConnected = false
    var sawDisconnecting = false
    var sawFailure = false

    /** Counts the service's reports and status reads, so a stale one can step aside. */
    var generation = 0

    var reconnecting = false
    var waitingForNetwork = false
    var failed = false
    var permissionDenied = false

    /** The binding to the service's status binder, while there is one. */
    var statusBinder: CompletableDeferred<IBinder>? = null
    private var connection: ServiceConnection? = null

    suspend fun currentState(): ConnectionState = ConnectionStateLambda(this).invoke().state

    /**
     * Runs the command that takes the tunnel to [target] (CoroutineTask kind 3); [command] starts
     * or stops the service.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun transitionTo(target: ConnectionState, command: () -> Unit): ConnectionState = coroutineScope {
        val sender = CommandSender {
            command()
            true
        }
        (CoroutineTask(this@StatusProvider, target, sender, null, 3.toByte()) as suspend CoroutineScope.() -> Any?)(this) as ConnectionState
    }

    /** Applies a status report that the service broadcast. */
    fun emitFromService(intent: Intent) {
        val update = ConnectionStateUpdater(
            intent.getLongExtra(OneVpnService.EXTRA_TIMESTAMP, 0L),
            this,
            intent.getBooleanExtra(OneVpnService.EXTRA_CONNECTED, false),
            intent.getBooleanExtra(OneVpnService.EXTRA_CONNECTING, false),
            intent.getStringExtra(OneVpnService.EXTRA_ERROR),
            intent.getBooleanExtra(OneVpnService.EXTRA_RECONNECTING, false),
            intent.getBooleanExtra(OneVpnService.EXTRA_WAITING_FOR_NETWORK, false),
            intent.getBooleanExtra(OneVpnService.EXTRA_PERMISSION_DENIED, false),
        )
        scope.launch { update.update() }
    }

    /** Binds to the running service's status binder, once, and waits for it. */
    suspend fun awaitBinder(): IBinder {
        val binding = statusBinder ?: CompletableDeferred<IBinder>().also { deferred ->
            val serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                    deferred.complete(binder)
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    if (statusBinder === deferred) unbind()
                }
            }
            val intent = Intent(context, OneVpnService::class.java).setAction(OneVpnService.ACTION_STATUS)
            check(context.bindService(intent, serviceConnection, 0)) { "VPN service is unavailable" }
            statusBinder = deferred
            connection = serviceConnection
        }
        return binding.await()
    }

    /** Drops the binding to the service, so the next status read binds again. */
    fun unbind() {
        statusBinder?.cancel()
        statusBinder = null
        connection?.let { context.unbindService(it) }
        connection = null
    }

    fun clear() {
        unbind()
        scope.cancel()
    }
}
