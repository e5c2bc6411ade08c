// Stand-in for DataStore's internal map step of the data flow: each state becomes its value or its error.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class DistinctFlow(
    private val upstream: Flow<Any?>,
    kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.map {
        when (it) {
            is FailedState -> throw it.cause
            is DataLoaded -> it.value
            else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
    }.collect(collector)
}
