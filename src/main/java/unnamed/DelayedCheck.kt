/*
 * Suspends until the verifier's wake channel delivers a value, then returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedCheck(
    private val owner: ConnectionVerifier
) {
    suspend fun run(scope: CoroutineScope) {
        owner.wakeChannel.receive()
    }
}
