/*
 * Holds two separate suspend entry points: run lowers the data store's collector count, and
 * runIfOpen runs a scope's task within that scope's own context.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ScopeLauncher(
    private val dataStore: DataStoreImpl
) {
    suspend fun run(collector: FlowCollector<Any?>, cause: Throwable) {
        dataStore.decrementCollector()
    }

    companion object {
        // Runs the scope's task unless the scope has been closed
        suspend fun runIfOpen(scope: ClosableScope, flag: Boolean): Any? {
            // A closed scope throws IllegalStateException here, before the task is started.
            check(!scope.closed.get()) { "This scope has already been closed." }
            return withContext(scope.context, ClosableScopeTask(scope))
        }
    }
}
