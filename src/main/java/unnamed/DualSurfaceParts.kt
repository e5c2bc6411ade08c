// Stand-ins for CameraX's DualSurfaceProcessorNode parts (its edges, their output configs and the future glue), with the members the recovered code uses.
package unnamed

import android.graphics.Rect
import android.util.Log
import android.util.Size
import android.view.Surface
import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class EdgeSpec(@JvmField val resolution: Size)

fun interface PendingSurface {
    fun surfaceFuture(): ListenableFuture<Surface>
}

/** A processed output edge of the node: its stream spec and the surface it will get. */
class ProcessedEdge(
    @JvmField val spec: EdgeSpec,
    @JvmField val hasCameraTransform: Boolean,
    @JvmField val pendingSurface: PendingSurface,
) {
    @JvmField var linked = false
    @JvmField var closed = false
    @JvmField var output: SurfaceOutput? = null

    fun ensureOpen() = StateChecks.check("Edge is already closed.", !closed)
}

class OutConfig(
    @JvmField val cropRect: Rect,
    @JvmField val rotationDegrees: Int,
    @JvmField val mirroring: Boolean,
    @JvmField val format: Int,
)

class OutConfigPair(@JvmField val primary: OutConfig, @JvmField val secondary: OutConfig)

class SurfaceInputInfo(
    val size: Size,
    val cropRect: Rect,
    val camera: CameraHandle?,
    val rotationDegrees: Int,
    val mirroring: Boolean,
)

class SurfaceOutput(
    val surface: Surface,
    val format: Int,
    val primary: SurfaceInputInfo,
    val secondary: SurfaceInputInfo,
)

/** Makes the surface output once the edge's surface is ready. */
class SurfaceOutputFactory(
    private val edge: ProcessedEdge,
    private val pending: PendingSurface,
    private val format: Int,
    private val primary: SurfaceInputInfo,
    private val secondary: SurfaceInputInfo,
) : AsyncFunction<Surface, SurfaceOutput> {
    override fun apply(surface: Surface): ListenableFuture<SurfaceOutput> =
        Futures.immediateFuture(SurfaceOutput(surface, format, primary, secondary))
}

/** Hands a ready surface output to its edge; a failure is logged. */
class OutputCallback(
    private val node: SurfaceNodeBuilder,
    private val edge: ProcessedEdge,
    private val kind: Byte,
    private val flag: Boolean,
) : FutureCallback<SurfaceOutput> {
    override fun onSuccess(result: SurfaceOutput?) {
        edge.output = result
    }

    override fun onFailure(t: Throwable) {
        Log.w("DualSurfaceProcessorNode", "Failed to create the surface output", t)
    }
}

/** Runs a future's callback once it is done, as Guava's Futures.addCallback does. */
class CallbackRunner<V>(
    private val future: ListenableFuture<V>,
    private val callback: FutureCallback<in V>,
    private val kind: Byte,
) : Runnable {
    override fun run() {
        val value = try {
            Futures.getDone(future)
        } catch (e: Exception) {
            callback.onFailure(e.cause ?: e)
            return
        }
        callback.onSuccess(value)
    }
}

object AppExecutors {
    private val scheduler by lazy { Executors.newSingleThreadScheduledExecutor() }

    @JvmStatic
    fun scheduled(): ScheduledExecutorService = scheduler
}

/** A node whose latest snapshot its holder keeps in first. */
class SnapshotNode(@JvmField val holder: SurfaceNodeBuilder)

class NodeSnapshot
