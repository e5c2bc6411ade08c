package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class EmitOnceCollector(
    val flow: SendChannel<Any?>,
    val count: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value from this collector carries the same fixed index.
        flow.send(IndexedValue(count, value))
        // Lets the other sources get their turn
        yield()
    }
}
