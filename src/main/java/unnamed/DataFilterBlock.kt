// Stand-in for DataStore's internal dropWhile block of the data flow: skips data no newer than the first value.
package unnamed

import kotlin.coroutines.Continuation

class DataFilterBlock(
    private val loaded: DataLoaded,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state is DataLoaded && state.version <= loaded.version
}
