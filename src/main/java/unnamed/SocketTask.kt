package unnamed

import java.net.Socket
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/** SocketConnectTask's blocking part: probes the path over socket and resumes cont with the outcome. */
class SocketTask(
    private val socket: Socket,
    private val cont: CancellableContinuation<ProxyVerificationResult>,
    private val probe: PathHealthProbe,
    private val timeout: Long,
    private val stage: AtomicReference<ProxyState>,
) : Runnable {
    override fun run() {
        try {
            cont.resume(with(probe) { socket.probeProxyTunnel(timeout.toInt(), stage) })
        } catch (t: Throwable) {
            if (cont.isActive) cont.resumeWithException(t)
        }
    }
}

/** Closes the socket when the wait is cancelled. */
class SocketCloser(
    private val scope: CoroutineScope,
    private val socket: Socket,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        runCatching { socket.close() }
    }
}
