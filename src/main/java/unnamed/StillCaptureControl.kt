// Stand-ins for camera-pipe-integration's StillCaptureRequestControl and its UseCaseCamera, with the members the recovered code uses.
package unnamed

import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

interface CaptureCamera {
    fun isReady(): Boolean

    /** Submits a still capture request; the result fails when the camera could not take it. */
    fun submit(request: Any?): Deferred<Unit>
}

class StillCaptureControl(private val scope: CoroutineScope) {
    @Volatile
    var currentCamera: CaptureCamera? = null

    val mutex = Mutex()

    /** Requests waiting for a camera; null stands for a failed request. */
    val pendingRequests: Queue<Any?> = LinkedList()

    fun submit(request: Any?, camera: CaptureCamera): Deferred<Unit> = camera.submit(request)

    /** A submission that failed on [camera] is retried with a later camera. */
    fun onSubmitCompleted(deferred: Deferred<*>, request: Any?, camera: CaptureCamera) {
        if (deferred.isCancelled || deferred.getCompletionExceptionOrNull() != null) {
            scope.launch { StillCaptureResubmitTask(this@StillCaptureControl, camera).invoke(this) }
        }
    }
}
