// Stand-in for DataStore's internal readState block, run on the store's scope.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ReadDataBlock(
    private val dataStore: DataStoreImpl,
    completion: Continuation<*>?,
    kind: Byte,
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * Returns read()'s result at once, or COROUTINE_SUSPENDED when it suspends, in which case the
     * continuation is resumed with the result later.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        suspend { read() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun read(): ResultState {
        val current = dataStore.inMemoryCache.currentState
        // A closed store skips the disk reads entirely.
        if (current is DataClosed) {
            return current
        }
        try {
            // Initialization must succeed before the data read; when it throws, version -1 is
            // reported.
            dataStore.readAndInit()
        } catch (throwable: Throwable) {
            // The failure is already in the cache.
            return FailedState(throwable, -1)
        }
        return dataStore.readDataAndUpdateCache(false)
    }
}
