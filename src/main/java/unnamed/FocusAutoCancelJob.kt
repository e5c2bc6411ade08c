package unnamed

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class FocusAutoCancelJob(
    val delayMillis: Long,
    val cameraController: CameraController,
    val focusCallback: FocusCallback,
    val session: Job
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val millis = delayMillis
        // If the job is cancelled during this delay, delay throws and nothing below runs, so the
        // focus request stays in place.
        delay(millis)

        if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) {
            Log.d(
                "CXCP",
                "triggerAutoCancel: auto-canceling after $millis ms"
            )
        }

        val controller = cameraController
        session.cancel(CancellationException("Cancelled by cancelFocusAndMetering()"))
        val fc = controller.focusControl
        // The pending request is cleared under the focus control's lock.
        synchronized(fc.lock) {
            fc.pending = null
        }
        fc.release()
        // The callback runs last, only after the session is cancelled and the focus control has
        // been released.
        this.focusCallback.onCancelled()
        return
    }
}
