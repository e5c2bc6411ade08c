// Stand-in for WorkManager's internal WorkerWrapperKt (2.10): its log tag and awaitWithin.
package unnamed

import androidx.work.ListenableWorker
import androidx.work.Logger
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object WorkRunner {
    val TAG: String = Logger.tagWithPrefix("WorkerWrapper")

    /** awaitWithin, called with an explicit continuation. */
    fun awaitWork(future: ListenableFuture<*>, worker: ListenableWorker, continuation: Continuation<Any?>): Any? =
        suspend { awaitWithin(future, worker) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Awaits the worker's future; cancelling the wait cancels the future. (2.10 also stops the worker
     * when the cancellation carries a stop reason; nothing here cancels with one.)
     */
    suspend fun <T> awaitWithin(future: ListenableFuture<T>, worker: ListenableWorker): T {
        try {
            if (future.isDone) return Uninterruptibles.getUninterruptibly(future)
        } catch (e: ExecutionException) {
            throw e.cause!!
        }
        return suspendCancellableCoroutine { continuation ->
            future.addListener({
                if (future.isCancelled) {
                    continuation.cancel()
                } else {
                    try {
                        continuation.resume(Uninterruptibles.getUninterruptibly(future))
                    } catch (e: ExecutionException) {
                        continuation.resumeWithException(e.cause!!)
                    }
                }
            }, MoreExecutors.directExecutor())
            continuation.invokeOnCancellation { future.cancel(false) }
        }
    }
}
