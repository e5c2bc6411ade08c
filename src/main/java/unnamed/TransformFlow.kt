// Stand-in for kotlinx.coroutines' internal dropWhile flow.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

/**
 * Collecting skips upstream values while the predicate holds, then passes the first value that
 * fails it and every later value to the collector.
 */
class TransformFlow(
    private val upstream: Flow<Any?>,
    private val predicate: suspend (Any?) -> Boolean,
    kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.dropWhile(predicate).collect(collector)
}
