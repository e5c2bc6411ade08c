// Stand-in for camera-pipe's internal Camera2Backend, with the members the recovered code uses.
package unnamed

import kotlinx.coroutines.CompletableDeferred

interface CameraBackend {
    val lock: Any
    val cameras: Iterable<CameraHandle>
    val cameraManager: CameraManager

    interface CameraManager {
        val controller: Controller
        val requestQueue: RequestQueue
    }

    interface Controller {
        val scope: Scope
    }

    interface Scope {
        val job: CompletableDeferred<Unit>
    }

    interface RequestQueue {
        val channel: Any
    }
}
