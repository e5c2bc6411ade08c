/*
 * Combines several flows into one stream of arrays holding each source's latest value. One
 * coroutine per source sends IndexedValue updates into a channel sized to the source count. run
 * drains those updates in rounds and calls transform with a fresh copy once every slot has a
 * value. It returns when the channel closes, or at once for zero flows.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCombiner(
    val flows: Array<Flow<Any?>>,
    val arrayFactory: CombineArrayFactory,
    val transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    val collector: FlowCollector<Any?>,
) {
    suspend fun run(scope: CoroutineScope) {
        // Marks slots that have not received a value yet.
        val absent = FlowSymbols.UNINITIALIZED
        val size = flows.size
        if (size == 0) return
        val latest = arrayOfNulls<Any?>(size)
        latest.fill(absent)
        val channel = Channel<Any?>(size)
        // Counts running sources and is shared with every source block.
        val activeSources = AtomicInteger(size)
        for (index in 0 until size) {
            CoroutineUtil.launch(scope, null, null, CombineSourceBlock(flows, index, activeSources, channel, null), 3)
        }
        val lastEpoch = ByteArray(size)
        var missing = size
        var epoch: Byte = 0
        while (true) {
            epoch++
            val received: Any? = channel.receiveCatching().getOrNull()
            // A closed channel ends the loop without a final emission.
            var update = received as IndexedValue? ?: return
            // Drain pending updates, taking at most one per source in this round.
            while (true) {
                val index = update.index
                val previous = latest[index]
                latest[index] = update.value
                // Counts down only on a slot's first value, so emission starts once all slots are
                // filled.
                if (previous === absent) missing--
                if (lastEpoch[index] == epoch) break
                lastEpoch[index] = epoch
                val next: Any? = channel.tryReceive().getOrNull()
                update = next as IndexedValue? ?: break
            }
            if (missing == 0) {
                // A fresh array per emission lets transform keep it while latest keeps changing.
                val results = arrayOfNulls<Any?>((arrayFactory.flows as Array<*>).size)
                latest.copyInto(results)
                transform(collector, results)
            }
        }
    }
}
