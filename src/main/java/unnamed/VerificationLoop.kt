/*
 * Runs an initial validation and reports it, then marks the connection failed or verified. When
 * verified, it keeps re-verifying until the scope ends or a check fails. currentResult is set only
 * while the initial validation is pending.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

class VerificationLoop(
    private val owner: ConnectionVerifier
) {
    suspend fun run(scope: CoroutineScope) {
        val initial = ValidationResult(ValidationReason.INITIAL)
        owner.currentResult = initial
        val ok = owner.awaitValidation(initial)
        owner.currentResult = null

        owner.reporter.report(initial.toReport(ok))

        if (!ok) {
            owner.setState(ValidationState.FAILED)
            return
        }

        owner.reporting = true
        owner.setState(ValidationState.VERIFIED)

        // Re-checks after a wake-up or at the latest after a minute
        while (scope.isActive) {
            // A timeout yields null and is treated the same as a wake-up, since either way
            // verification follows.
            withTimeoutOrNull(60000L) {
                DelayedCheck(owner).run(this)
            }

            if (!owner.verifyConnection()) {
                owner.setState(ValidationState.FAILED)
                return
            }
        }
    }
}
