package unnamed

import android.os.ParcelFileDescriptor
import net.lanrario.onexray.vpn.OneVpnService

/** What follows a successful start of the Xray core, on the main thread. */
object XrayStartCompletion {
    fun complete(generation: Int, service: OneVpnService, descriptor: ParcelFileDescriptor, healthProbe: PathHealthProbe?, interfaceName: String) {
        // The run may have been superseded while the result came to the main thread.
        if (generation != service.runGeneration.get() || service.vpnInterface !== descriptor) return
        Logger.log("OneVpnService: Xray running on $interfaceName")
        service.healthProbe = healthProbe
        OneVpnService.refresh(service, false, ConnectionState.CONNECTED.ordinal)
        healthProbe?.let(service::startChecks)
    }
}
