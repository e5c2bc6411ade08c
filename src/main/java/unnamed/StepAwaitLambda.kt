/*
 * Suspends until the deferred session that the owner's sessions() holds at the stored index
 * completes, then returns its result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class StepAwaitLambda(
    private val owner: StepHost,
    index: Int,
) : suspend (CoroutineScope) -> Any? {
    private val index = index.toByte()

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val session: Deferred<*> = owner.sessions().sessionAt(index)
        return session.await()
    }
}
