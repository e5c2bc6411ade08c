/*
 * Handles still-capture requests that failed to submit or are waiting for a usable camera. Both
 * tasks share the control's pendingRequests queue under its mutex. The resubmit task either sends
 * a null request to a different current camera or queues it. The flush task drains the queue onto
 * the current camera once that camera is ready. Every submission reports its completion back
 * through onSubmitCompleted.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class StillCaptureResubmitTask(
    private val control: StillCaptureControl,
    private val failedCamera: CaptureCamera?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var needsRetry = true
        val camera = control.currentCamera
        // Resubmit right away if another camera has taken over, else queue for a later one
        if (camera != null && camera != failedCamera) {
            val deferred = control.submit(null, camera)
            deferred.invokeOnCompletion { control.onSubmitCompleted(deferred, null, camera) }
            needsRetry = false
        }
        if (!needsRetry) return
        // The lock keeps this add from interleaving with a flush that is draining the queue.
        control.mutex.withLock {
            control.pendingRequests.add(null)
        }
        if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) {
            Log.d(
                "CXCP",
                "StillCaptureRequestControl: failed to submit null, will be retried with a future UseCaseCamera"
            )
        }
    }
}

internal class PendingStillCaptureFlushTask(
    private val control: StillCaptureControl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val camera = control.currentCamera ?: return
        // With no camera or a camera that is not ready, the queue is left intact for a later
        // flush.
        if (!camera.isReady()) return
        control.mutex.withLock {
            // The mutex is held for the whole drain, so requests queued meanwhile wait and are not
            // lost mid-loop.
            while (!control.pendingRequests.isEmpty()) {
                val request = control.pendingRequests.poll()
                val deferred = control.submit(request, camera)
                deferred.invokeOnCompletion { control.onSubmitCompleted(deferred, request, camera) }
            }
        }
    }
}
