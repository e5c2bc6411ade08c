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
    val focusSignal: Job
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

        focusSignal.cancel(CancellationException("Cancelled by cancelFocusAndMetering()"))
        val focusControl = cameraController.focusControl
        // The pending request is cleared under the focus control's lock.
        synchronized(focusControl.lock) {
            focusControl.pending = null
        }
        focusControl.release()
        // The callback runs last, only after the signal is cancelled and the focus control has
        // been released.
        this.focusCallback.onCancelled()
        return
    }
}
