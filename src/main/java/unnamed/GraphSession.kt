// Stand-in for camera-pipe's CameraGraph.Session, with the members the recovered code uses; the camera behind it is a device not here.
package unnamed

import android.hardware.camera2.params.MeteringRectangle
import kotlinx.coroutines.Deferred

interface GraphSession : AutoCloseable {
    /** Sends the 3A metering regions; the result completes when the camera has applied them. */
    fun update3A(
        aeRegions: List<MeteringRectangle>?,
        afRegions: List<MeteringRectangle>?,
        awbRegions: List<MeteringRectangle>?,
    ): Deferred<Result3A>
}
