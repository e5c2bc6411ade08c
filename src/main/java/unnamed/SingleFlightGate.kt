package unnamed

class SingleFlightGate {
    private val mutex = SuspendLock()
    /**
     * Suspends until the lock is free and returns with it held.
     */
    suspend fun acquire(): MutexHandle {
        mutex.lock()
        return MutexHandle(mutex)
    }
}
