package unnamed

/** How an attempt ended, at which stage and why (one report's outcome, stage and reason). */
class DiagnosticSource(
    @JvmField val outcome: Outcome,
    @JvmField val stage: ProbeStage,
    @JvmField val reason: FailureReason,
    @JvmField val probeCount: Int,
)

/** The values travel as their lowercase names (NetworkEventTracker.toWireName). */
enum class ProbeStage { LOGIN, DEVICE, PERMISSION, PROFILE, NATIVE, LOCAL_CONNECT, PROXY_REPLY, TLS_HANDSHAKE, HTTP_REPLY }

enum class FailureReason { NONE, USER_CANCELED, REVOKED, TIMEOUT, INTERNAL, PERMISSION_DENIED, INVALID_RESPONSE }

enum class Outcome { FAILURE, CANCELED }

enum class FlowType { MANUAL }

/** The app's network classes (NetworkEventTracker.getNetworkType); not WorkManager's NetworkType. */
enum class NetworkType { UNKNOWN, OFFLINE, WIFI, CELLULAR, OTHER }
