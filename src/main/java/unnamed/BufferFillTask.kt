// Stand-in for the kotlinx.coroutines blocking bridge's lambda that runs the block and fills the result, with the members the recovered code uses.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith

class BufferFillTask(
    private val buffer: CompletableDeferred<Any?>,
    private val block: suspend (CoroutineScope) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /** Completes the buffer with the block's value, or with its failure. */
    override suspend fun invoke(scope: CoroutineScope) {
        buffer.completeWith(runCatching { block(scope) })
    }
}
