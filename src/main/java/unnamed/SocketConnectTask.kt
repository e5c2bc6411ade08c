/*
 * Opens a socket that bypasses any proxy, runs a SocketTask with it on the IO dispatcher, and
 * suspends until the continuation handed to that task is resumed with a ProxyVerificationResult.
 */
package unnamed

import java.net.Proxy
import java.net.Socket
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

class SocketConnectTask(
    private val probe: PathHealthProbe,
    private val timeout: Long,
    private val stage: AtomicReference<ProxyState>,
) {
    suspend fun connect(scope: CoroutineScope): ProxyVerificationResult = suspendCancellableCoroutine { cont ->
        val socket = Socket(Proxy.NO_PROXY)
        // Registered before dispatch, so a cancel at any later point passes the socket to
        // SocketCloser.
        cont.invokeOnCancellation(SocketCloser(scope, socket))
        Dispatchers.IO.dispatch(
            cont.context,
            SocketTask(socket, cont, probe, timeout, stage),
        )
    }
}
