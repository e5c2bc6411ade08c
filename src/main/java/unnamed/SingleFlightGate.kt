/*
 * Acquire suspends until the shared mutex is free, then wraps it in a handle.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

class SingleFlightGate {
    private val mutex = Mutex()
    suspend fun acquire(): MutexHandle {
        mutex.lock()
        return MutexHandle(mutex)
    }
}
