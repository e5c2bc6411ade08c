package unnamed

import android.hardware.camera2.params.MeteringRectangle
import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class CameraSessionCreator(
    private val controller: CameraRequestController,
    private val outputConfigs: List<MeteringRectangle>?,
    private val inputConfigs: List<MeteringRectangle>?,
    private val sessionParameters: List<MeteringRectangle>?,
) {
    suspend operator fun invoke(): Deferred<Result3A> {
        if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) {
            Log.d("CXCP", "UseCaseCameraRequestControlImpl#update3aRegions")
        }
        try {
            // A null region list falls back to a single DEFAULT_REGION. The session is closed
            // after update3A returns.
            return controller.graphContext.cameraGraph.acquireSession().use { session ->
                session.update3A(
                    aeRegions = outputConfigs ?: listOf(RegionDefaults.DEFAULT_REGION),
                    afRegions = inputConfigs ?: listOf(RegionDefaults.DEFAULT_REGION),
                    awbRegions = sessionParameters ?: listOf(RegionDefaults.DEFAULT_REGION),
                )
            }
        } catch (e: CancellationException) {
            if (LogLevelCheck.isLoggable(Log.DEBUG, "CXCP")) {
                Log.d("CXCP", "Cannot acquire the CameraGraph.Session", e)
            }
            return CameraRequestController.noSession
        }
    }
}
