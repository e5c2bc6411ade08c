// Stand-in for kotlinx.coroutines' internal ChannelFlowTransformLatest (transformLatest with its buffer settings).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Applies transform to each upstream value, cancelling the run still busy with the previous value
 * when a new one arrives.
 */
class BufferedFlow(
    private val transform: suspend (FlowCollector<Any?>, Any?) -> Unit,
    private val upstream: Flow<Any?>,
    private val context: CoroutineContext,
    private val capacity: Int,
    private val onBufferOverflow: BufferOverflow,
) : Flow<Any?> {
    /**
     * For example, if upstream emits a then b before a's transform ends, only b's output goes on;
     * buffer then uses capacity and onBufferOverflow, and flowOn runs all of it in context.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.transformLatest(transform).buffer(capacity, onBufferOverflow).flowOn(context).collect(collector)
}
