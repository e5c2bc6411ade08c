/*
 * Suspends until the camera session reports it is ready, then returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ReloadRunner(
    private val session: CameraSession
) {
    suspend fun run(scope: CoroutineScope) {
        session.awaitReady()
    }
}
