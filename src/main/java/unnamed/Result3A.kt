// Stand-ins for camera-pipe's Result3A (the outcome of a 3A request) and its default metering region.
package unnamed

import android.hardware.camera2.params.MeteringRectangle

class Result3A(val status: Status) {
    enum class Status { OK, SUBMIT_FAILED }
}

object RegionDefaults {
    /** A zero-weight region: the camera's own default metering. */
    @JvmField
    val DEFAULT_REGION = MeteringRectangle(0, 0, 0, 0, 0)
}
