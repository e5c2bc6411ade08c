// Stand-in for kotlinx.coroutines' internal mapLatest block.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class MapLatestBlock(
    private val transform: suspend (Any?) -> Any?,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // The transform result is emitted as is, null included. If transform throws, nothing is
        // emitted and the exception propagates.
        collector.emit(transform(value))
    }
}
