package unnamed

/** Why a validation runs: the first one after the core starts, or a re-check after a change. */
enum class ValidationReason { INITIAL, RECOVERY }

/** A validation under way: the probes counted so far, the last of them, and whether time ran out. */
class ValidationResult(val reason: ValidationReason) {
    var count = 0
    var lastEvent: ProxyEvent? = null
    var expired = false

    fun toReport(ok: Boolean) = ValidationReport(reason, ok, count, lastEvent, expired)
}

/** How a validation ended. */
data class ValidationReport(
    val reason: ValidationReason,
    val ok: Boolean,
    val count: Int,
    val lastEvent: ProxyEvent?,
    val expired: Boolean,
)

/** The path's state as ConnectionVerifier reports it. */
enum class ValidationState { VERIFIED, FAILED, RECONNECTING, WAITING_FOR_NETWORK }

fun interface ValidationReporter {
    fun report(report: ValidationReport)
}

fun interface StateObserver {
    fun onStateChanged(state: ValidationState)
}
