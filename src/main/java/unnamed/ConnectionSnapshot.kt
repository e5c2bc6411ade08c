package unnamed

import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The VPN service's status as its binder reports it: the state, the stamp of the run it belongs
 * to, the flags that refine the state, and the last path check's time (null when none).
 */
class ConnectionSnapshot(
    val state: ConnectionState,
    val lastTimestamp: Long = 0L,
    val reconnecting: Boolean = false,
    val waitingForNetwork: Boolean = false,
    val pingMs: Long? = null,
) {
    companion object {
        /** Queries the status binder (CoroutineTask3 kind 6). */
        @Suppress("UNCHECKED_CAST")
        suspend fun fromBinder(binder: IBinder): ConnectionSnapshot = coroutineScope {
            (CoroutineTask3(binder, null, 6.toByte()) as suspend CoroutineScope.() -> Any?)(this) as ConnectionSnapshot
        }
    }
}
