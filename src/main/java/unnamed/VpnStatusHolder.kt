package unnamed

import android.content.Context
import android.content.Intent
import java.util.concurrent.atomic.AtomicLong
import net.lanrario.onexray.vpn.OneVpnService

/** Starts and stops the VPN service, and keeps the stamps and the last failure it reported. */
object VpnStatusHolder {
    /** The newest command stamp handed out; each connect takes a greater one. */
    @JvmField
    val lastStamp = AtomicLong()

    @Volatile
    @JvmField
    var lastError: String? = null

    /** Starts the service on the newest stamp, for the connect that request describes. */
    fun start(context: Context, request: DiagnosticRecord) {
        val intent = Intent(context, OneVpnService::class.java)
            .setAction(OneVpnService.ACTION_START)
            .putExtra(OneVpnService.EXTRA_TIMESTAMP, lastStamp.get())
            .putExtra(OneVpnService.EXTRA_EVENT_ID, request.eventId)
            .putExtra(OneVpnService.EXTRA_STARTED_AT, request.startTime)
        checkNotNull(context.startService(intent)) { "VPN service is unavailable" }
    }

    /** Stops the service; timedOut tells it the connect it was running took too long. */
    fun stop(context: Context, timedOut: Boolean) {
        val intent = Intent(context, OneVpnService::class.java)
            .setAction(OneVpnService.ACTION_STOP)
            .putExtra(OneVpnService.EXTRA_TIMED_OUT, timedOut)
        checkNotNull(context.startService(intent)) { "VPN service is unavailable" }
    }

    /** Whether the service runs, in this process. */
    fun isRunning(@Suppress("UNUSED_PARAMETER") context: Context): Boolean = OneVpnService.serviceRef.get() != null
}
