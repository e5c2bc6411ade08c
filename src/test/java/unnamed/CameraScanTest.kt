/*
 * Tests the scanner's camera pieces directly, standing up each collaborator as a small object
 * expression that records calls into local lists or counters, then checking those records. Suspend
 * lambda tasks built with a selector byte go through run(), which casts them to a suspend function
 * and calls them inside runBlocking; other tasks are invoked with the test's own coroutine scope.
 * Build values set through ShadowBuild steer the device-specific capture options, and Robolectric
 * supplies the camera manager and the matrix math. Work that ends on other threads is awaited with
 * a latch, a deferred, a polling loop or a bounded join before its effects are checked.
 */
package unnamed

import android.hardware.camera2.*
import android.hardware.camera2.params.MeteringRectangle
import android.opengl.Matrix
import android.util.Range
import android.util.Size
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The QR scanner's camera: presence, session and request set-up, and the scanner's callbacks. */
@RunWith(RobolectricTestRunner::class)
class CameraScanTest {
    /** Runs one of the merged suspend lambda classes the way a coroutine builder does. */
    private fun run(task: Any): Any? = runBlocking { (task as suspend (Any?) -> Any?)(this) }

    @Test
    fun presenceRefreshesCameraListWithRetries() {
        // Robolectric's CameraManager with one camera, "0", which the presence result is expected
        // to list.
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val found = CountDownLatch(1)
        // Counts failed fetches; exactly one shows that the first fetch failed and the retry
        // succeeded.
        var failures = 0
        // The first fetch fails (no manager yet); the retry has one.
        val source = object : PipePresenceSource() {
            override fun update(cameras: List<*>?, error: Exception?) {
                // An error is answered by handing the source the manager, so the next attempt can
                // list cameras.
                if (error != null) cameraManager = manager.also { failures++ }
            }
        }
        val scheduler = LockedScheduledExecutor()
        // Work passed to the first argument runs inline; anything scheduled goes to the locked
        // executor on its own thread, which is why the result is awaited on the latch.
        val presenter = CameraPresenceProvider({ it.run() }, scheduler)
        presenter.refreshListener = RefreshListener {
            // Each refresh runs the suspend task to completion and opens the latch only once a
            // state has been published, so a failed first attempt leaves it closed.
            run(SuspendTaskRunner(source, presenter, null, 13.toByte()))
            if (presenter.state != null) found.countDown()
        }
        CameraRefreshTask(presenter, 2.toByte()).run()
        assertTrue(found.await(5, TimeUnit.SECONDS))
        scheduler.shutdown()
        assertEquals(1, failures)
        assertEquals(listOf("0"), (presenter.state as List<*>).map { (it as CameraIdentifier).cameraId })
        // The published state and the current targets are the same list object.
        assertSame(presenter.state, presenter.currentTargets)
        presenter.cameras.add(CameraStateSource { "open" })
        // With a state source registered, the refresh with the other selector takes that source's
        // value, so "open" replaces the camera list.
        CameraRefreshTask(presenter, 1.toByte()).run()
        assertEquals("open", presenter.state)
    }

    @Test
    fun sessionConfigFromUseCaseConfigAndSize() {
        ShadowBuild.setManufacturer("Google")
        ShadowBuild.setDevice("redfin")
        val deviceCallback = object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {}
            override fun onDisconnected(camera: CameraDevice) {}
            override fun onError(camera: CameraDevice, error: Int) {}
        }
        // Template 1 and the device callback given here come through unchanged in the built
        // config.
        val defaults = SessionConfig(listOf<Any>(), listOf(deviceCallback), listOf<Any>(), listOf<Any>(),
            CaptureConfig(1, Range(0, 0)), null, null, 0, null)
        val options = mapOf(
            ImplementationOptions.OPTION_UNPACKER to object : OptionUnpacker {},
            ImplementationOptions.SESSION_CONFIG to defaults,
            Camera2ImplConfig.CAPTURE_CALLBACK to object : CameraCaptureSession.CaptureCallback() {},
            KeyConverter.toOptionKey(CaptureRequest.CONTROL_AE_MODE) to 1,
        )
        // 640×480 is 4:3, the case the tone-map comment below covers.
        val builder = SessionConfigBuilder.fromImplementationOptions(PreviewImplementation(options), Size(640, 480))!!
        // A surface whose use counting does nothing, which is enough to add it and get it back
        // from build.
        val preview = object : DeferrableSurface() {
            override fun incrementUseCount() {}
            override fun decrementUseCount() {}
        }
        builder.addSurface(preview, DynamicRange.SDR, 0)
        val config = builder.build()
        // value is the template from the defaults; surfaces and device callbacks come through as
        // given, and the options' capture callback is the only one on the repeating request.
        assertEquals(1, config.repeatingCaptureConfig.value)
        assertEquals(listOf(preview), config.surfaces)
        assertEquals(listOf(deviceCallback), config.deviceStateCallbacks)
        assertEquals(1, config.repeatingCaptureConfig.cameraCaptureCallbacks.size)
        // A 4:3 preview on a Pixel with HDRnet gets the high-quality tone map; 16:9 does not.
        val tonemap = KeyConverter.toOptionKey(CaptureRequest.TONEMAP_MODE)
        assertEquals(2, config.repeatingCaptureConfig.options.retrieveOption(tonemap, null))
        // The AE mode from the options is copied onto the repeating request as well.
        assertEquals(1, config.repeatingCaptureConfig.options.retrieveOption(KeyConverter.toOptionKey(CaptureRequest.CONTROL_AE_MODE), null))
        val wide = SessionConfigBuilder.fromImplementationOptions(PreviewImplementation(options), Size(1920, 1080))!!
        assertFalse(wide.build().repeatingCaptureConfig.options.containsOption(tonemap))
        // Without an option unpacker there is no session config.
        assertTrue(runCatching { SessionConfigBuilder.fromImplementationOptions(PreviewImplementation(mapOf()), Size(1, 1)) }.isFailure)
    }

    @Test
    fun pixelHdrPlusTurnsZslByCaptureMode() {
        val zsl = KeyConverter.toOptionKey(CaptureRequest.CONTROL_ENABLE_ZSL)
        // Sets manufacturer and model before every build; the results differ by model within one
        // test, so the option reads these values on each call.
        fun zslFor(model: String, mode: Int): Any? {
            ShadowBuild.setManufacturer("Google")
            ShadowBuild.setModel(model)
            val config = ImplementationOptions(mapOf(
                CaptureKeys.CONFIG to CaptureConfig(listOf<Any>(), ImmutableOptions.EMPTY, 2, listOf<Any>(), OptionsBundle2.EMPTY),
                ImplementationOptions.CAPTURE_MODE to mode))
            val builder = CaptureConfigBuilder()
            PixelHdrPlusCaptureOption.INSTANCE.applyCaptureOptions(config, builder)
            // Whatever the option does to ZSL, the template stays at 2.
            assertEquals(2, builder.build().value)
            return builder.build().options.retrieveOption(zsl, null)
        }
        // For the first model, mode 0 turns ZSL on, mode 1 turns it off and mode 2 leaves the key
        // unset; the second model gets no key even in mode 0.
        assertEquals(true, zslFor("Pixel 3", 0))
        assertEquals(false, zslFor("Pixel 3", 1))
        assertNull(zslFor("Pixel 3", 2))
        assertNull(zslFor("Pixel 7", 0))
    }

    @Test
    fun threeARegionsDefaultAndNoSession() {
        // Receives the three region lists, in AE, AF, AWB order, for each update3A call.
        val sent = mutableListOf<List<MeteringRectangle>?>()
        var closed = false
        val graph = CameraGraphImpl()
        graph.session = object : GraphSession {
            // Answers every update with an already completed OK result, so the task does not
            // suspend on it.
            override fun update3A(aeRegions: List<MeteringRectangle>?, afRegions: List<MeteringRectangle>?, awbRegions: List<MeteringRectangle>?) =
                CompletableDeferred(Result3A(Result3A.Status.OK)).also { sent += listOf(aeRegions, afRegions, awbRegions) }
            override fun close() { closed = true }
        }
        val controller = object : CameraRequestController() { override fun close() {} }
        controller.graphContext = object : UseCaseGraphContext() {
            override fun getCameraGraph() = graph
            override fun getStreams(surfaces: Collection<*>?) = setOf<Any>()
        }
        val ae = listOf(MeteringRectangle(0, 0, 10, 10, 1000))
        runBlocking { Update3aRegionsTask(controller, ae, null, null)() }
        // The null AF and AWB arguments become single-entry lists of the default region, while the
        // given AE list passes through unchanged.
        assertEquals(listOf(ae, listOf(RegionDefaults.DEFAULT_REGION), listOf(RegionDefaults.DEFAULT_REGION)), sent)
        // The task also calls close on the graph session.
        assertTrue(closed)
        // With the graph marked closed, the task returns the shared noSession value, checked by
        // identity, and does not update.
        graph.closed.set(true)
        assertSame(CameraRequestController.noSession, runBlocking { Update3aRegionsTask(controller, ae, ae, ae)() })
    }

    @Test
    fun threeAModeUpdateAndInvalidation() {
        val requests = mutableListOf<Map<*, *>>()
        var notified = 0
        val errors = mutableListOf<Throwable>()
        val controller = object : RequestController() {
            // AE mode is fixed at 1, so only the AF and AWB choices are under test.
            override fun computeAeMode(flashMode: Int, tryExternalFlash: Boolean, preferredAeMode: Int?) = 1
            override fun reportError(error: Throwable) { errors += error }
            override fun invalidate() { notified++ }
        }
        // Starts at template 1, so the use case's template 3 is a change.
        controller.template = 1
        controller.updateSignals = listOf<Any>()
        val useCase = object : CapabilitySource() {}
        useCase.range = SessionConfig(CaptureConfig(3, Range(0, 0)), listOf<Any>(), null)
        // The use cases' record template becomes the mode, once.
        run(SuspendTaskRunner(setOf(useCase), controller, null, 19.toByte()))
        // The second run finds template 3 already in place, so invalidate is called only by the
        // first.
        run(SuspendTaskRunner(setOf(useCase), controller, null, 19.toByte()))
        assertEquals(3, controller.template)
        assertEquals(1, notified)
        controller.camera = object : CameraProperties() {}
        controller.camera.features = object : CameraFeatures {
            // AF modes 0, 1 and 3 are available; every other key, AWB modes included, reports 0
            // and 1.
            override fun <T> get(key: CameraCharacteristics.Key<T>) =
                (if (key == CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) intArrayOf(0, 1, 3) else intArrayOf(0, 1)) as T
        }
        // Records each request's parameters and completes at once.
        controller.session = RequestControl { parameters, _, _ -> requests += parameters; CompletableDeferred(Unit) }
        // Against this generation, a task carrying 4 is stale and one carrying 5 is current.
        controller.generation = 5
        // A task of an older invalidation sends nothing; the current one asks for the template's
        // AF mode (3), which the camera has, and auto white balance.
        run(SuspendTaskRunner(controller, Ref.LongRef().apply { element = 4 }, null, 20.toByte()))
        assertTrue(requests.isEmpty())
        run(SuspendTaskRunner(controller, Ref.LongRef().apply { element = 5 }, null, 20.toByte()))
        // AE is removed before comparing because its value comes from computeAeMode, leaving AF 3
        // and AWB 1.
        assertEquals(mapOf(CaptureRequest.CONTROL_AF_MODE to 3, CaptureRequest.CONTROL_AWB_MODE to 1), requests.single() - CaptureRequest.CONTROL_AE_MODE)
        // Without a session, the current task reports the error checked below.
        controller.session = null
        run(SuspendTaskRunner(controller, Ref.LongRef().apply { element = 5 }, null, 20.toByte()))
        assertEquals("Camera is not active.", errors.single().message)
    }

    @Test
    fun focusAutoCancel() = runBlocking {
        var released = 0
        var cancelledCallbacks = 0
        val control = object : FocusControl() { override fun release() { released++ } }
        control.pending = "focus"
        val session = Job()
        // With a first argument of 1 the job runs to its end: it cancels the session job, clears
        // the pending focus, releases once and calls the callback once.
        FocusAutoCancelJob(1, CameraController(control), { cancelledCallbacks++ }, session).invoke(this)
        assertTrue(session.isCancelled && control.pending == null && released == 1 && cancelledCallbacks == 1)
        // Cancelled while it waits, it leaves the focus request in place.
        control.pending = "again"
        val job = launch { FocusAutoCancelJob(60_000, CameraController(control), { cancelledCallbacks++ }, Job()).invoke(this) }
        // yield lets the launched job start and reach its wait before it is cancelled.
        yield()
        job.cancel()
        job.join()
        assertTrue(control.pending == "again" && cancelledCallbacks == 1)
    }

    /**
     * A camera whose readiness is fixed and whose submissions either all succeed or all fail.
     */
    private class Camera(val ready: Boolean, val fails: Boolean) : CaptureCamera {
        val submitted = mutableListOf<Any?>()
        override fun isReady() = ready
        /**
         * Records every request before completing, so submitted shows each attempt whether or not
         * it failed.
         */
        override fun submit(request: Any?) = CompletableDeferred<Unit>().also {
            submitted += request
            if (fails) it.completeExceptionally(IllegalStateException("closed")) else it.complete(Unit)
        }
    }

    @Test
    fun stillCaptureResubmission() = runBlocking {
        val control = StillCaptureControl(this)
        val failed = Camera(ready = false, fails = true)
        val next = Camera(ready = true, fails = true)
        control.currentCamera = next
        // A request that failed on an old camera goes to the current one; when that fails too,
        // it waits for a later camera.
        StillCaptureResubmitTask(control, failed).invoke(this)
        // The requeue can land after invoke returns, so the pending queue is polled with yield
        // until it fills, for at most five seconds.
        withTimeout(5_000) { while (control.pendingRequests.isEmpty()) yield() }
        assertEquals(listOf<Any?>(null), next.submitted)
        // The request, null here, was tried once on the current camera and then queued.
        assertEquals(listOf<Any?>(null), control.pendingRequests.toList())
        control.currentCamera = failed
        // With the not-ready camera current, flushing keeps the request queued.
        PendingStillCaptureFlushTask(control).invoke(this)
        assertEquals(1, control.pendingRequests.size)
        control.currentCamera = next
        // With the ready camera current, the flush submits the request a second time and the queue
        // is empty right after.
        PendingStillCaptureFlushTask(control).invoke(this)
        assertTrue(control.pendingRequests.isEmpty())
        assertEquals(listOf<Any?>(null, null), next.submitted)
    }

    @Test
    fun closeCameraByIdAndAll() = runBlocking {
        // Runs the manager's coroutines on Default so they proceed while runBlocking waits; this
        // scope is cancelled at the end.
        val scope = CoroutineScope(Dispatchers.Default)
        val manager = CameraDeviceManager(scope)
        val closed = mutableListOf<String>()
        // Each open camera closes by recording its id.
        listOf("0", "1").forEach { id -> manager.openCameras[id] = AutoCloseable { closed += id } }
        val byId = CloseByIdRequest("0")
        assertEquals("RequestCloseById(CameraId-0)", byId.toString())
        manager.channel.send(byId)
        // done completes once the request has been handled, so closed can be checked right after.
        byId.done.await()
        assertEquals(listOf("0"), closed)
        val controllerJob = CompletableDeferred<Unit>()
        val camera = object : CameraHandle {
            override fun awaitClosed(continuation: Continuation<Any?>) = true
            // Throws, so the test fails if close-all reaches for the camera's control.
            override fun getControl() = throw UnsupportedOperationException()
        }
        val backend = object : CameraBackend {
            override val lock = Any()
            override val cameras = listOf(camera)
            override val cameraManager = object : CameraBackend.CameraManager {
                override val controller = object : CameraBackend.Controller {
                    override val scope = object : CameraBackend.Scope { override val job = controllerJob }
                }
                override val requestQueue = manager
            }
        }
        // Runs the close-all task, which completes the controller's job and closes the remaining
        // cameras through the manager.
        run(CoroutineTask(backend, null, 0.toByte()))
        assertTrue(controllerJob.isCompleted)
        // "0" appears only once, so close-all closed only "1" and left the map empty.
        assertEquals(listOf("0", "1"), closed)
        assertTrue(manager.openCameras.isEmpty())
        // Cancels the manager's scope so its coroutines do not outlive the test.
        scope.coroutineContext[Job]!!.cancel()
    }

    @Test
    fun cameraExecutorSizesAndRevives() {
        val executor = LockedScheduledExecutor()
        // The core pool follows the number of camera ids, 4 here.
        executor.updateCorePoolSize { listOf("0", "1", "2", "3") }
        assertEquals(4, executor.executor.corePoolSize)
        executor.updateCorePoolSize { listOf<String>() }
        // An empty list still leaves one core thread.
        assertEquals(1, executor.executor.corePoolSize)
        executor.shutdown()
        // After shutdown, a size update brings the executor back, and a scheduled callable runs
        // and returns 7.
        executor.updateCorePoolSize { listOf("0") }
        assertEquals(7, executor.schedule(Callable { 7 }, 1, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS))
        // A running task schedules again while close waits for it.
        executor.execute {
            // Waits until shutdown has begun, then schedules again 100 ms later.
            while (!executor.executor.isShutdown) Thread.sleep(1)
            Thread.sleep(100)
            executor.schedule(Runnable {}, 0, TimeUnit.MILLISECONDS)
        }
        // close runs on a daemon thread and gets five seconds; it must return, and the executor
        // must end terminated despite the late schedule.
        val closing = thread(isDaemon = true) { executor.close() }
        closing.join(5_000)
        assertFalse(closing.isAlive)
        assertTrue(executor.isTerminated)
    }

    @Test
    fun textureMatrixTurnsAboutTheCentre() {
        fun apply(transform: (FloatArray) -> Unit, x: Float, y: Float): List<Float> {
            // Starts from the identity in the column-major layout android.opengl.Matrix uses.
            val matrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
            transform(matrix)
            val out = FloatArray(4)
            // Transforms the point (x, y, 0, 1) and rounds both coordinates to two decimals to
            // absorb float error.
            Matrix.multiplyMV(out, 0, matrix, 0, floatArrayOf(x, y, 0f, 1f), 0)
            return listOf(Math.round(out[0] * 100) / 100f, Math.round(out[1] * 100) / 100f)
        }
        // The centre is the fixed point of a 90° turn.
        assertEquals(listOf(0.5f, 0.5f), apply({ TextureMatrixUtils.rotateTexture(it, 90f) }, 0.5f, 0.5f))
        // The right-edge midpoint (1, 0.5) goes to (0.5, 1), a counter-clockwise quarter turn
        // about (0.5, 0.5).
        assertEquals(listOf(0.5f, 1f), apply({ TextureMatrixUtils.rotateTexture(it, 90f) }, 1f, 0.5f))
        // The vertical flip maps y to 1 − y, so 0.2 becomes 0.8 while x stays 0.3.
        assertEquals(listOf(0.3f, 0.8f), apply({ TextureMatrixUtils.flipTextureVertically(it) }, 0.3f, 0.2f))
    }

    @Test
    fun scannerCallbacks() {
        val ratios = mutableListOf<Float>()
        val view = ScannerPreviewView()
        view.controller = BarcodeScannerController()
        // With no camera on the controller, setZoom reports false.
        assertFalse(CallbackAdapter(view, 0.toByte()).setZoom(2f))
        view.controller.camera = object : CameraHandle {
            override fun awaitClosed(continuation: Continuation<Any?>) = true
            override fun getControl() = CameraControls { ratios += it }
        }
        // Once a camera is set, the ratio goes to its controls unchanged and setZoom reports true.
        assertTrue(CallbackAdapter(view, 0.toByte()).setZoom(2f))
        assertEquals(listOf(2f), ratios)
        var closed = false
        // Every scanner method returns null; only close is recorded.
        val scanner = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeScanner::class.java)) { _, method, _ ->
            if (method.name == "close") closed = true; null
        } as BarcodeScanner
        // A completed task makes the adapter close the scanner.
        CallbackAdapter(scanner, 0.toByte()).onComplete(Tasks.forResult(null))
        assertTrue(closed)
        val messages = mutableListOf<String>()
        val errors = object : ErrorCallback { override fun onError(error: String) { messages += error } }
        CallbackAdapter(errors, 0.toByte()).onFailure(Exception("no camera"))
        CallbackAdapter(errors, 0.toByte()).onFailure(IllegalStateException())
        // A null message is replaced by the exception's class name.
        assertEquals(listOf("no camera", "java.lang.IllegalStateException"), messages)
    }
}
