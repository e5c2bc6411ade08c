// kotlinx.coroutines' internal per-source block of combine: collects one flow into the update channel and closes the channel once every source has ended.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

class CombineSourceBlock(
    private val flows: Array<Flow<Any?>>,
    private val index: Int,
    private val nonClosed: AtomicInteger,
    private val channel: Channel<Any?>,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = suspend {
        try {
            flows[index].collect(EmitOnceCollector(channel, index))
        } finally {
            if (nonClosed.decrementAndGet() == 0) channel.close()
        }
    }.startCoroutineUninterceptedOrReturn(continuation)
}
