// Stand-in for DataStore's internal DataStoreImpl, with the members this code uses.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface DataStoreImpl {
    val scope: CoroutineScope

    /** The in-memory cache of the latest state. */
    val inMemoryCache: Cache

    /** Runs the init tasks and the first read if they have not run; a failure is cached and rethrown. */
    suspend fun readAndInit()

    suspend fun readDataAndUpdateCache(requireLock: Boolean): ResultState

    /** Called as a data collector starts. */
    suspend fun incrementCollector()

    /** Called as a data collector ends. */
    suspend fun decrementCollector()

    interface Cache {
        val flow: StateFlow<ResultState>
        val currentState: ResultState
    }
}
