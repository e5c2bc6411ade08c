// Stand-in for camera-pipe's internal RequestCloseAll, with the members the recovered code uses.
package unnamed

import kotlinx.coroutines.CompletableDeferred

class CloseAllRequest : CameraRequest() {
    val done = CompletableDeferred<Unit>()
}
