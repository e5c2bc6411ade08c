package unnamed

import kotlinx.coroutines.yield

class EmitOnceCollector(
    val flow: CoroutineUtil,
    val count: Int
) : JobHolder {
    override suspend fun emit(value: Any?) {
        // Every value from this collector carries the same fixed index.
        flow.collect(IndexedValue(count, value))
        // Lets the other sources get their turn
        yield()
    }
}
