// Stand-in for DataStore's internal onCompletion block of the data flow: counts the collector out.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class CompletionBlock(
    private val dataStore: DataStoreImpl,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        dataStore.decrementCollector()
    }
}
