/*
 * Sends the stored AE, AF and AWB metering regions to the camera graph through a short-lived
 * session and returns the deferred 3A result. If the work is cancelled, it returns the
 * controller's noSession result instead of throwing.
 */
package unnamed

import android.hardware.camera2.params.MeteringRectangle
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class Update3aRegionsTask(
    private val controller: CameraRequestController,
    private val aeRegions: List<MeteringRectangle>?,
    private val afRegions: List<MeteringRectangle>?,
    private val awbRegions: List<MeteringRectangle>?,
) {
    suspend operator fun invoke(): Deferred<Result3A> {
        if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) {
            Log.d("CXCP", "UseCaseCameraRequestControlImpl#update3aRegions")
        }
        // Acquiring the session and the update3A call are both inside the try, so a cancellation
        // in either one reaches the catch below.
        try {
            // A null region list falls back to a single DEFAULT_REGION. The session is closed
            // after update3A returns.
            return controller.graphContext.cameraGraph.acquireSession().use { session ->
                session.update3A(
                    aeRegions = aeRegions ?: listOf(RegionDefaults.DEFAULT_REGION),
                    afRegions = afRegions ?: listOf(RegionDefaults.DEFAULT_REGION),
                    awbRegions = awbRegions ?: listOf(RegionDefaults.DEFAULT_REGION),
                )
            }
        } catch (e: CancellationException) {
            // The cancellation is swallowed here, so callers get noSession rather than a
            // CancellationException.
            if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) {
                Log.d("CXCP", "Cannot acquire the CameraGraph.Session", e)
            }
            return CameraRequestController.noSession
        }
    }
}
