// Stand-in for DataStore's internal onStart block of the data flow: counts the collector in.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class FlowStartBlock(
    private val dataStore: DataStoreImpl,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        dataStore.incrementCollector()
    }
}
