// Stand-in for the kotlinx.coroutines blocking bridge's lambda that waits for the result, with the members the recovered code uses.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class BufferReadTask(
    private val buffer: CompletableDeferred<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = buffer.await()
}
