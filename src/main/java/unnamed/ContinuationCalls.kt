// kotlinx.coroutines' Flow.collect, FlowCollector.emit and Deferred.await, for callers that pass the continuation themselves.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts the collect call straight on the given continuation, with no dispatch; the result is
 * COROUTINE_SUSPENDED while collection is suspended, otherwise the call's result at once.
 */
fun <T> Flow<T>.collect(collector: FlowCollector<T>, continuation: Continuation<Unit>): Any? =
    suspend { collect(collector) }.startCoroutineUninterceptedOrReturn(continuation)

/**
 * Same pattern for emit, so a collector that does not suspend returns without a detour.
 */
fun <T> FlowCollector<T>.emit(value: T, continuation: Continuation<Unit>): Any? =
    suspend { emit(value) }.startCoroutineUninterceptedOrReturn(continuation)

/**
 * A completed Deferred yields its value immediately; otherwise COROUTINE_SUSPENDED comes back and
 * the continuation is resumed with the value later.
 */
fun <T> Deferred<T>.await(continuation: Continuation<T>): Any? =
    suspend { await() }.startCoroutineUninterceptedOrReturn(continuation)
