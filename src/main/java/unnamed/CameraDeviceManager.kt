// Stand-in for camera-pipe's Camera2DeviceManager: the loop that takes its request queue's messages (close one camera by id, close all cameras) and answers each.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class CameraDeviceManager(scope: CoroutineScope) : CameraBackend.RequestQueue {
    override val channel = Channel<CameraRequest>(Channel.UNLIMITED)

    /** The open cameras by id; the devices themselves are not here. */
    val openCameras = LinkedHashMap<String, AutoCloseable>()

    init {
        scope.launch {
            for (request in channel) {
                when (request) {
                    is CloseByIdRequest -> {
                        openCameras.remove(request.cameraId)?.close()
                        request.done.complete(Unit)
                    }
                    is CloseAllRequest -> {
                        openCameras.values.forEach { it.close() }
                        openCameras.clear()
                        request.done.complete(Unit)
                    }
                }
            }
        }
    }
}
