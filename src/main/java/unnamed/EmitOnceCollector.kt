/*
 * Forwards each emitted value to a shared channel, tagged with this collector's index so the
 * receiver can tell the sources apart.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class EmitOnceCollector(
    val channel: SendChannel<Any?>,
    val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        // Lets the other sources get their turn
        yield()
    }
}
