// Stand-in for camera-pipe's internal virtual camera (CameraX's Camera), with the members the recovered code uses.
package unnamed

import kotlin.coroutines.Continuation

interface CameraHandle {
    /** Suspends until the camera is closed; the result is a Boolean. */
    fun awaitClosed(continuation: Continuation<Any?>): Any?

    fun getControl(): CameraControls
}
