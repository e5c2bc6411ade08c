// Stand-in for kotlinx.coroutines' internal operator flows merged by kind: onStart (1), takeWhile (4), onCompletion (0).
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

/** Kind 1 takes (action, upstream); kinds 4 and 0 take (upstream, predicate or action). */
class FlowOperator(
    private val first: Any?,
    private val second: Any?,
    private val kind: Byte,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) = when (kind.toInt()) {
        1 -> (second as Flow<Any?>).onStart(first as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
        4 -> (first as Flow<Any?>).takeWhile(second as suspend (Any?) -> Boolean).collect(collector)
        else -> (first as Flow<Any?>).onCompletion(second as suspend FlowCollector<Any?>.(Throwable?) -> Unit).collect(collector)
    }
}
