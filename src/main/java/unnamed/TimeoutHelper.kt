/*
 * Runs a suspend block under a time limit. Each call wraps the caller's continuation in a
 * TimeoutCoroutine, schedules a timeout through the TimerService of the caller's context, and
 * starts the block with that coroutine as its receiver. withTimeout lets the
 * TimeoutCancelledException escape, while withTimeoutOrNull turns only its own timeout into null.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object TimeoutHelper {
    @JvmStatic
    suspend fun withTimeout(duration: Long, block: suspend TimeoutCoroutine.() -> Any?): Any? {
        // A non-positive duration fails before the block runs.
        if (duration <= 0L) throw TimeoutCancelledException("Timed out immediately", null)
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            setupTimeout(TimeoutCoroutine(duration, uCont), block)
        }
    }

    @JvmStatic
    suspend fun withTimeoutOrNull(duration: Long, block: suspend TimeoutCoroutine.() -> Any?): Any? {
        if (duration <= 0L) return null
        var coroutine: TimeoutCoroutine? = null
        try {
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val timeoutCoroutine = TimeoutCoroutine(duration, uCont)
                coroutine = timeoutCoroutine
                setupTimeout(timeoutCoroutine, block)
            }
        } catch (e: TimeoutCancelledException) {
            // Only the timeout raised for this call becomes null; others propagate
            if (e.coroutine === coroutine) return null
            throw e
        }
    }

    @JvmStatic
    fun setupTimeout(timeoutCoroutine: TimeoutCoroutine, block: suspend TimeoutCoroutine.() -> Any?): Any? {
        // The timer is scheduled and its TimerHandle registered for completion before the block
        // starts.
        val handle = TimerService.from(timeoutCoroutine.continuation.context)
            .scheduleTimeout(timeoutCoroutine.duration, timeoutCoroutine, timeoutCoroutine.context)
        JobUtils.invokeOnCompletion(timeoutCoroutine, true, TimerHandle(handle))
        return TimeoutWaiter.start(timeoutCoroutine, false, timeoutCoroutine, block)
    }
}
