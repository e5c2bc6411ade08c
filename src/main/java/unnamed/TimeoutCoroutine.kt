// kotlinx.coroutines' internals behind withTimeout (Timeout.kt): TimeoutCoroutine, its TimeoutCancellationException, the context's Delay, DisposeOnCompletion, Job.invokeOnCompletion and startUndispatchedOrReturnIgnoreTimeout.
@file:OptIn(InternalCoroutinesApi::class, DelicateCoroutinesApi::class)

package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The scope a timed block runs in: a scoped child of the caller's job, cancelled by its timer (run). */
class TimeoutCoroutine(@JvmField val duration: Long, @JvmField val continuation: Continuation<Any?>) :
    AbstractCoroutine<Any?>(continuation.context, true, true), Runnable {
    // 0 while undecided, 1 once the starter has suspended, 2 once the outcome came first.
    private val decision = AtomicInteger()
    @Volatile
    internal var outcome: Result<Any?>? = null

    override val isScopedCoroutine: Boolean get() = true

    override fun run() {
        cancelCoroutine(TimeoutCancelledException("Timed out waiting for $duration ms", this))
    }

    override fun onCompleted(value: Any?) {
        outcome = Result.success(value)
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        outcome = Result.failure(cause)
    }

    override fun afterCompletion(state: Any?) {
        if (!decision.compareAndSet(0, 2)) continuation.intercepted().resumeWith(outcome!!)
    }

    internal fun trySuspend() = decision.compareAndSet(0, 1)
}

/** kotlinx's TimeoutCancellationException, with the coroutine whose timer raised it. */
class TimeoutCancelledException(message: String, @JvmField val coroutine: Job?) : CancellationException(message)

/** The timer of a context: its dispatcher's Delay, else kotlinx's default delay thread. */
class TimerService(private val source: Delay?) {
    fun scheduleTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        source?.invokeOnTimeout(timeMillis, block, context)
            ?: GlobalScope.launch(Dispatchers.Unconfined) { delay(timeMillis); block.run() }.let { DisposableHandle { it.cancel() } }

    companion object {
        fun from(context: CoroutineContext) = TimerService(context[ContinuationInterceptor] as? Delay)
    }
}

/** DisposeOnCompletion: disposes the handle once the job completes. */
class TimerHandle(private val handle: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = handle.dispose()
}

object JobUtils {
    fun invokeOnCompletion(job: Job, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle =
        job.invokeOnCompletion(false, invokeImmediately, handler)
}

object TimeoutWaiter {
    /**
     * Runs the block at once in the coroutine. Gives its value if it completed without suspending,
     * COROUTINE_SUSPENDED otherwise. Unless alwaysRethrow, a value the block returned at once is kept
     * though the coroutine's own timer fired meanwhile.
     */
    fun start(coroutine: TimeoutCoroutine, alwaysRethrow: Boolean, receiver: TimeoutCoroutine, block: suspend TimeoutCoroutine.() -> Any?): Any? {
        var thrown: Throwable? = null
        val direct = try {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } catch (e: Throwable) {
            thrown = e
            null
        }
        if (direct !== COROUTINE_SUSPENDED) coroutine.resumeWith(if (thrown != null) Result.failure(thrown) else Result.success(direct))
        if (coroutine.trySuspend()) return COROUTINE_SUSPENDED
        val outcome = coroutine.outcome!!
        val cause = outcome.exceptionOrNull() ?: return outcome.getOrNull()
        if (alwaysRethrow || direct === COROUTINE_SUSPENDED || cause !is TimeoutCancelledException || cause.coroutine !== coroutine) throw cause
        thrown?.let { throw it }
        return direct
    }
}
