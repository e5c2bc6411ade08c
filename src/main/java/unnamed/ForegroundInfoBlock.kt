// Stand-in for WorkManager's internal workForeground block: an expedited worker's ForegroundInfo goes to the foreground updater.
package unnamed

import android.content.Context
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ForegroundInfoBlock(
    private val worker: ListenableWorker,
    private val spec: WorkSpec,
    private val updater: ForegroundUpdater,
    private val context: Context,
    completion: Continuation<*>?,
    kind: Byte,
) : (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * Runs updateForeground as a coroutine on the caller's continuation. It returns the result at
     * once, or the suspension marker when it has to wait.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        suspend { updateForeground() }.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun updateForeground() {
        // A null ForegroundInfo throws here, so the updater is never called without a notification
        // to show.
        val foregroundInfo = WorkRunner.awaitWithin(worker.foregroundInfoAsync, worker)
            ?: throw IllegalStateException("Worker was marked important (${spec.workerClassName}) but did not provide ForegroundInfo")
        Logger.get().debug(TAG, "Updating notification for ${spec.workerClassName}")
        // The updater is asked only after the worker's ForegroundInfo has arrived. Its future goes
        // through the same wait helper, so the block ends only once that request completes.
        WorkRunner.awaitWithin(updater.setForegroundAsync(context, worker.id, foregroundInfo), worker)
    }

    private companion object {
        val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
    }
}
