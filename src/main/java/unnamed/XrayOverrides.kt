package unnamed

import android.os.ParcelFileDescriptor
import net.lanrario.onexray.vpn.OneVpnService

/** What follows a successful start of the Xray core, on the main thread. */
object XrayOverrides {
    fun runXray(generation: Int, service: OneVpnService, descriptor: ParcelFileDescriptor, healthProbe: PathHealthProbe?, tag: String) {
        // The run may have been superseded while the result came to the main thread.
        if (generation != service.runGeneration.get() || service.vpnInterface !== descriptor) return
        Logger.log("OneVpnService: Xray running on $tag")
        service.healthProbe = healthProbe
        OneVpnService.refresh(service, false, ConnectionState.CONNECTED.ordinal)
        healthProbe?.let(service::startChecks)
    }
}
