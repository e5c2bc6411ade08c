/*
 * Starts Xray for one run generation of OneVpnService on the given tun descriptor, then hands the
 * result to XrayStartCompletion on the main dispatcher. The generation and descriptor are checked
 * three times: before any work, under xrayLock, and after LibXray answers. A run that has been
 * superseded therefore stops without side effects. Any failure other than cancellation goes to
 * reportError.
 */
package unnamed

import android.os.ParcelFileDescriptor
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import libXray.LibXray
import net.lanrario.onexray.vpn.OneVpnService

class XrayStartLambda(
    private val generation: Int,
    private val service: OneVpnService,
    private val descriptor: ParcelFileDescriptor,
    private val needsLocalPort: Boolean,
    private val config: String,
    private val interfaceName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            OneVpnService.runtimeState.prepare()
            // Returns early if the generation has moved on or the interface was replaced since
            // this lambda was created.
            if (generation != service.runGeneration.get() || service.vpnInterface !== descriptor) return
            // A probe exists only when a local port is needed; otherwise null reaches both the run
            // request and the completion step.
            val healthProbe =
                if (needsLocalPort) {
                    // Reserves a free loopback port, then releases it for Xray to bind.
                    val localPort =
                        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { socket ->
                            socket.localPort
                        }
                    PathHealthProbe(localPort, UUID.randomUUID().toString())
                } else {
                    null
                }
            val request =
                OneVpnService.buildRunRequest(
                    config = config,
                    tunFd = descriptor.fd,
                    healthProbe = healthProbe,
                )
            val response =
                synchronized(OneVpnService.xrayLock) {
                    // Checked again under the lock because state may change while the port and
                    // request are prepared; this return exits invoke itself, not just the block.
                    if (generation != service.runGeneration.get() || service.vpnInterface !== descriptor) return
                    // A failed check throws IllegalStateException, which the generic catch below
                    // reports as a failure.
                    check(!OneVpnService.isXrayRunning()) { "The previous Xray instance is still running" }
                    LogFiles.deleteLogFiles(File(service.filesDir, "run"))
                    LibXray.invoke(request)
                }
            OneVpnService.checkResponse(response)
            // Xray may have started for a run that went stale during the call; it is stopped here
            // only when vpnInterface is null, and otherwise left running.
            if (generation != service.runGeneration.get() || service.vpnInterface !== descriptor) {
                Logger.log("OneVpnService: stale runXray result ignored")
                if (service.vpnInterface == null) {
                    OneVpnService.stopXray()
                }
                return
            }
            withContext(Dispatchers.Main) {
                XrayStartCompletion.complete(generation, service, descriptor, healthProbe, interfaceName)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            reportError(error)
        }
    }

    private suspend fun reportError(error: Exception) {
        withContext(Dispatchers.Main) {
            // A failure from a superseded generation is dropped rather than stopping the current
            // run.
            if (generation == service.runGeneration.get()) {
                service.notifyFailure(false, error)
                service.stopVpn()
            }
        }
    }
}
