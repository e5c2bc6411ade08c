// Stand-ins for camera-pipe-integration's FocusMeteringControl parts (the camera control, its focus state and the caller's focus callback), with the members the recovered code uses.
package unnamed

class CameraController(@JvmField val focusControl: FocusControl)

abstract class FocusControl {
    @JvmField
    val lock = Any()

    /** The focus-and-metering request in progress, or null. */
    @JvmField
    var pending: Any? = null

    /** Gives the camera's focus and metering back to their defaults. */
    abstract fun release()
}

fun interface FocusCallback {
    fun onCancelled()
}
