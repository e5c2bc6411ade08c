/*
 * Polls the owner for proxy events and counts into progress each event taken while owner.attempts
 * stayed unchanged; returns true on VERIFIED, or false after three counted rounds or, while
 * reporting, when no usable network exists.
 */
package unnamed

import kotlinx.coroutines.withTimeoutOrNull

// Runs up to three verification rounds; the backoff index restarts whenever the attempt counter changes.
internal suspend fun verifyRetry(owner: ConnectionVerifier, progress: ValidationResult): Boolean {
    var attempt = 0
    var delayIndex = 0
    var lastAttempts = 0
    var event: ProxyEvent? = null
    while (true) {
        // A null event, or one polled before owner.attempts changed, is not counted.
        if (event == null || lastAttempts != owner.attempts) {
        } else {
            attempt++
            progress.count++
            progress.lastEvent = event
            if (event.outcome == ProxyVerificationResult.VERIFIED) {
                return true
            }

            if (owner.reporting) {
                owner.setState(
                    if (owner.hasUsableNetwork()) ValidationState.RECONNECTING else ValidationState.WAITING_FOR_NETWORK,
                )
            }
            delayIndex++
            if (attempt < 3) {
                // Each counted round lengthens this check's bound: 1000 ms after the first, 2000
                // ms after the second.
                withTimeoutOrNull(delayIndex * 1000L) { DelayedCheck(owner).run(this) }
            }
        }
        if (attempt >= 3) {
            return false
        }

        owner.wakeChannel.tryReceive()
        if (owner.reporting && !owner.hasUsableNetwork()) {
            return false
        }
        if (lastAttempts != owner.attempts) {
            delayIndex = 0
        }
        lastAttempts = owner.attempts
        // delayIndex picks the poll wait from retryDelays, and is zero right after a reset.
        val delay = ConnectionVerifier.retryDelays[delayIndex]
        event = DelayedPollTask(owner, delay, false)() as ProxyEvent?
    }
}
