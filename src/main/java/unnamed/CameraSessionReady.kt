// Stand-in for camera-pipe's wait for a camera session to become ready, over CameraSession.readyLatch.
package unnamed

import kotlinx.coroutines.runInterruptible

suspend fun CameraSession.awaitReady() = runInterruptible { readyLatch.await() }
