package unnamed

import kotlinx.serialization.Serializable

/**
 * What the VPN service runs, encoded as JSON with Json.Default. The nullable fields left null
 * take the service's defaults.
 */
@Serializable
class TunnelLaunchRequest(
    /** The apps the tunnel leaves out. */
    val policy: PolicyConfig,
    val addresses: List<String>?,
    val routes: List<Route>?,
    /** The XrayRunRequest, as JSON. */
    val xrayRequest: String,
    val dnsServers: List<String>?,
    val mtu: Int?,
    val interfaceName: String,
    val allowBypass: Boolean?,
    val blocking: Boolean,
)

@Serializable
class PolicyConfig(val policy: AccessPolicy, val packages: List<String>)

@Serializable
enum class AccessPolicy { DISALLOW }

@Serializable
class Route(val address: String, val prefixLength: Int)

/** Asks the Xray core to run the config, or to stop or tell its state; version is the request format's. */
@Serializable
class XrayRunRequest(val action: XrayAction, val payload: ConfigPayload? = null, val version: Int)

@Serializable
enum class XrayAction { RUN_XRAY, STOP_XRAY, GET_XRAY_STATE }

/** The Xray config, as JSON. */
@Serializable
class ConfigPayload(val config: String)
