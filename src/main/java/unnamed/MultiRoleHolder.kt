/*
 * Adapts one object to many callback, handler and writer interfaces used across the app. Each
 * constructor sets kind and fills target with the state for one role, and each method casts target
 * to the type that role expects. onSuccess, onFailure, equals, hashCode and toString branch on
 * kind. The other methods assume the holder was built with the matching constructor, and the cast
 * throws otherwise. Roles include replying to Flutter method and message channels, completing
 * futures and coroutine continuations, writing protobuf fields, shutting down a camera provider
 * and protecting VPN sockets. getInstance keeps one process-wide holder backed by the sign-in
 * store.
 */
package unnamed

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec
import android.content.Context
import android.graphics.Rect
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.system.Os
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.view.PointerIcon
import android.view.accessibility.AccessibilityEvent

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.credentials.exceptions.ClearCredentialException

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.common.util.concurrent.ListenableFuture
import com.google.protobuf.WireFormat

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import libXray.DialerController

import net.lanrario.onexray.vpn.OneVpnService

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONException
import org.json.JSONObject

/**
 * One class serving many unrelated roles: [kind] selects the role and [target] holds its state.
 */
class MultiRoleHolder : PermissionResultListener, StreamListener, LineLogger, CompletionCallback,
    ChannelMessageHandler, InstanceProvider, ValueListener, MethodChannel.MethodCallHandler,
    DialerController, TaskResultListener, SharedStateOwner {

    /**
     * Selects the role. Every constructor sets it once: either from its argument, or as a fixed
     * value of 0, 6, 26, 28 or 29. The methods that branch on it read it here.
     */
    @JvmField
    val kind: Byte

    /**
     * State for the current role, whose runtime type must match the cast in whichever method is
     * called. It stays null for kind 7 from the byte constructor and for the messenger
     * constructor.
     */
    @JvmField
    var target: Any? = null

    companion object {
        /**
         * getInstance fills this under the class lock and hands the same holder to every later
         * caller.
         */
        @JvmField
        var instance: MultiRoleHolder? = null

        /** Used when the descriptor-based factory class is not available. */
        @JvmField
        val emptyFactory: GeneratedMessageInfoFactory = GeneratedMessageInfoFactory(1.toByte())

        /**
         * Returns the shared holder, building it from the application context on the first call;
         * later calls ignore their context argument. The inner synchronized block takes the same
         * class lock again, which is reentrant, so it does not block.
         */
        @JvmStatic
        fun getInstance(context: Context): MultiRoleHolder {
            val lock = MultiRoleHolder::class.java
            return synchronized(lock) {
                val applicationContext = context.applicationContext
                synchronized(lock) {
                    var holder = instance
                    if (holder == null) {
                        holder = MultiRoleHolder(applicationContext)
                        instance = holder
                    }
                    holder
                }
            }
        }
    }

    /**
     * Pre-fills target for kinds that need a fresh state object. For example, kind 3 gets a
     * counter starting at 0, and kind 10 gets a concurrent map with initial capacity 16. Any kind
     * not listed, including 0 and 26, falls to the else branch and gets a composite protobuf info
     * factory.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            3 -> target = AtomicInteger(0)
            4 -> target = EmptyMarker.INSTANCE
            5 -> target = OptionsBuilder.create()
            7 -> {}
            9 -> target = MutableStateFlow<ResultState>(DataUninitialized)
            10 -> target = ConcurrentHashMap<Any, Any>(16)
            22 -> target = AtomicReference<Any?>()
            23 -> target = HashMap<Any?, Any?>()
            else -> {
                val runtime = SchemaRuntime.instance
                var descriptorFactory: MessageInfoFactory
                try {
                    // Looks up the descriptor-based factory by reflection, so that class need not
                    // be present. Any exception, such as a missing class or a failed cast, falls
                    // back to emptyFactory.
                    descriptorFactory = Class.forName("androidx.glance.appwidget.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as MessageInfoFactory
                } catch (e: Exception) {
                    descriptorFactory = emptyFactory
                }
                // The array always has two entries: the generated factory first, then the
                // descriptor factory or its fallback.
                val factories = arrayOf<MessageInfoFactory>(GeneratedMessageInfoFactory.INSTANCE, descriptorFactory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                target = composite
            }
        }
    }

    /**
     * Sign-in role (kind 0): target is the store, and the saved default account is loaded at once.
     * If an account id is stored, its saved sign-in options are parsed; a JSONException from
     * malformed options is swallowed, so construction still succeeds.
     */
    constructor(context: Context?) {
        kind = 0
        val store = SignInStore.getInstance(context)
        target = store
        store.loadDefaultAccount()
        val accountId = store.getString("defaultGoogleSignInAccount")
        // TextUtils.isEmpty treats both null and an empty id as no saved account, so the options
        // lookup is skipped.
        if (!TextUtils.isEmpty(accountId)) {
            // Options are stored under a key derived from the account id by SignInStore.keyFor. A
            // missing entry comes back null and is skipped.
            val optionsJson = store.getString(SignInStore.keyFor("googleSignInOptions", accountId))
            if (optionsJson != null) {
                try {
                    GoogleSignInOptions.zab(optionsJson)
                } catch (e: JSONException) {
                    // unreadable saved options are ignored
                }
            }
        }
    }

    /**
     * Writer role (kind 6): links the output back to this holder. writeGroup and writeMessage then
     * pass output.writer to schema.writeTo, so nested fields are written through the same output.
     */
    constructor(output: ProtoOutput) {
        kind = 6
        target = output
        output.writer = this
    }

    /**
     * Crop role (kind 26): size may be null but cropRect may not. A null cropRect is reported
     * through Failures.nullPointer and then throws before target is set.
     */
    constructor(size: Size?, cropRect: Rect?, rotation: Int) {
        kind = 26
        if (cropRect == null) {
            Failures.nullPointer("Null cropRect")
            throw NullPointerException()
        }
        target = CropSpec(size, cropRect, rotation)
    }

    /**
     * General form for roles whose state the caller builds. Nothing checks that target's type fits
     * kind.
     */
    constructor(target: Any?, kind: Byte) {
        this.kind = kind
        this.target = target
    }

    constructor(owner: CreationOwner) {
        kind = 29
        // Starts the cell in the PENDING creation state; markCreated later sets it to CREATED.
        target = StateCellFactory.create(CreationState.PENDING)
    }

    /**
     * Registers a BoundCallHandler wrapping this holder on the scribe channel. The JSON codec is
     * used, so call arguments arrive as org.json values. target stays null for this role.
     */
    constructor(messenger: BinaryMessenger?) {
        kind = 28
        val handler = BoundCallHandler(this, 22.toByte())
        MethodChannel(messenger, "flutter/scribe", JSONMethodCodec.INSTANCE).setMethodCallHandler(handler)
    }

    /**
     * Rejects an overlapping permission request by failing the pending Flutter result held in
     * target.
     */
    override fun onRequestInProgress() {
        (target as MethodChannel.Result).error("permissionRequestInProgress", "Another permission request is already in progress", null)
    }

    /**
     * Prints one line to standard output in the form millis|tag|X-LOG|message, and a null message
     * prints as null. Known levels map to one letter. A level below VERBOSE becomes V- plus the
     * distance, and one above ERROR becomes E+ plus the excess. For example, level 8 gives E+2
     * since ERROR is 6, and level 0 gives V-2 since VERBOSE is 2.
     */
    override fun log(level: Int, message: String?) {
        val now = System.currentTimeMillis()
        val levelTag = when {
            level == Log.VERBOSE -> "V"
            level == Log.DEBUG -> "D"
            level == Log.INFO -> "I"
            level == Log.WARN -> "W"
            level == Log.ERROR -> "E"
            level < Log.VERBOSE -> "V-" + (Log.VERBOSE - level)
            else -> "E+" + (level - Log.ERROR)
        }
        val line = StringBuilder().append(now.toString()).append('|')
            .append(levelTag).append("|X-LOG|").append(message).toString()
        println(line)
    }

    override fun onSuccess(value: Any?) {
        when (kind.toInt()) {
            // Completes the future behind the completer with the value. If set throws, the
            // exception goes to setException instead of reaching the caller. Other kinds ignore
            // success.
            15 -> {
                val completer = target as CallbackToFutureAdapter.Completer<Any?>
                try {
                    completer.set(value)
                } catch (e: Throwable) {
                    completer.setException(e)
                }
            }
            else -> {}
        }
    }

    /**
     * Handles one accessibility channel message. Every path that finishes normally replies null,
     * including the early return when no bridge handler is attached.
     */
    override fun onMessage(message: Any?, reply: PlatformReply) {
        val binding = target as AccessibilityChannelBinding
        if (binding.bridgeHandler == null) {
            reply.reply(null)
            return
        }
        // The message must be a map with a String type. data may be absent, but tooltip and
        // announce dereference it with !!, so those types require it.
        val map = message as HashMap<*, *>
        val type = map["type"] as String
        val data = map["data"] as HashMap<*, *>?
        when (type) {
            // tooltip messages are read but not forwarded
            "tooltip" -> data!!["message"] as String?
            "announce" -> {
                val text = data!!["message"] as String?
                if (text != null) {
                    val handler = binding.bridgeHandler as io.flutter.view.AccessibilityMessageHandler
                    // On API 36 and above the announcement still happens, preceded by a
                    // deprecation warning in the log.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w(
                            "AccessibilityBridge",
                            "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)"
                        )
                    }
                    // The announcement goes through the root view that the bridge is attached to.
                    handler.bridge.rootAccessibilityView.announceForAccessibility(text)
                }
            }
            "tap" -> {
                // Messages without a node id are ignored. Each action sends its own accessibility
                // event type to the bridge.
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (binding.bridgeHandler as io.flutter.view.AccessibilityMessageHandler).bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED)
                }
            }
            "focus" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (binding.bridgeHandler as io.flutter.view.AccessibilityMessageHandler).bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }
            "longPress" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (binding.bridgeHandler as io.flutter.view.AccessibilityMessageHandler).bridge.sendAccessibilityEvent(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED)
                }
            }
            else -> {}
        }
        reply.reply(null)
    }

    /**
     * Stores the sink so events can be pushed while a listener is subscribed; onCancel clears it
     * again.
     */
    override fun onListen(sink: EventChannel.EventSink?) {
        (target as StreamSinkHolder).sink = sink
    }

    /**
     * Kind 15 fails the future with the error, and a null error throws at the !!. Kind 16 closes
     * target. Every other kind treats target as a camera provider and shuts it down.
     */
    override fun onFailure(error: Throwable?) {
        when (kind.toInt()) {
            15 -> (target as CallbackToFutureAdapter.Completer<*>).setException(error!!)
            16 -> (target as AutoCloseable).close()
            else -> {
                val provider = target as CameraProviderCore
                // The unbind step runs inline when already on the main thread. Otherwise it is
                // posted to the main looper wrapped with the latch, and this thread waits on that
                // latch.
                val unbind = SwitchRunnable(provider, 20.toByte())
                if (MainThread.isCurrent()) {
                    unbind.run()
                } else {
                    // run on the main thread and wait for it to finish
                    val latch = CountDownLatch(1)
                    // Handler.post returns false when the main looper no longer accepts messages,
                    // and that result is handed to StateChecks.check together with the message.
                    StateChecks.check(
                        "Unable to post to main thread",
                        Handler(Looper.getMainLooper()).post(LatchRunnable(unbind, latch, 16.toByte()))
                    )
                    try {
                        // Waits at most 30000 ms. A timeout or an interrupt becomes an
                        // IllegalStateException, so the shutdown steps below do not run.
                        if (!latch.await(30000L, TimeUnit.MILLISECONDS)) {
                            throw IllegalStateException("Timeout to wait main thread execution")
                        }
                    } catch (e: InterruptedException) {
                        throw IllegalStateException(e)
                    }
                }
                val cameraX = provider.cameraX as CameraRuntime?
                val shutdown: ListenableFuture<*>
                if (cameraX != null) {
                    val listeners = cameraX.listenerRegistry.listeners
                    // Removes this provider's listeners from the runtime's registry before the
                    // runtime state is changed.
                    listeners.removeAll { it.owner == provider }
                    val runtime = provider.cameraX as CameraRuntime
                    shutdown = synchronized(runtime.lock) {
                        // Removes pending callbacks and messages posted with the retry_token
                        // object, so none of them runs after shutdown begins.
                        runtime.handler.removeCallbacksAndMessages("retry_token")
                        // Chooses by state ordinal. 0 marks SHUTDOWN and returns a completed null
                        // future. 1 throws because the runtime is initializing. 2 and 3 mark
                        // SHUTDOWN, release resources and start a new shutdown future. Any higher
                        // ordinal returns the existing shutdownFuture, so repeated calls share one
                        // future.
                        val ordinal = runtime.state.ordinal
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                            }
                            if (ordinal == 2 || ordinal == 3) {
                                runtime.state = RuntimeState.SHUTDOWN
                                CameraRuntime.releaseAll(runtime.resources)
                                runtime.shutdownFuture = CallbackToFutureAdapter.getFuture(CallbackTask(runtime, 2.toByte()))
                            }
                            runtime.shutdownFuture
                        } else {
                            runtime.state = RuntimeState.SHUTDOWN
                            ImmediateValueFuture.nullFuture
                        }
                    }
                } else {
                    shutdown = ImmediateValueFuture.nullFuture
                }
                // Under the provider lock, the init future is cleared, the shutdown future is
                // recorded, and the camera map and key set are emptied, so the provider keeps no
                // cameras from before.
                synchronized(provider.lock) {
                    provider.initFuture = null
                    provider.shutdownFuture = shutdown
                    (provider.cameraInfoMap as HashMap<*, *>).clear()
                    (provider.cameraKeys as HashSet<*>).clear()
                }
                // Finally detaches the provider by passing null for both attach arguments.
                provider.attach(null, null)
            }
        }
    }

    /**
     * Maps a cursor kind name to a system pointer icon, falling back to the arrow icon for unknown
     * or null names. The name table is built on first use and cached in
     * CursorController.cursorTypes. Several names share one icon; for example, move and allScroll
     * both give TYPE_ALL_SCROLL.
     */
    fun setCursor(cursorKind: String?) {
        val view = (target as CursorController).delegate as PointerTargetView
        val basic = PointerIcon.TYPE_ARROW
        var cursors = CursorController.cursorTypes
        if (cursors == null) {
            cursors = HashMap<String, Int>()
            cursors.put("alias", PointerIcon.TYPE_ALIAS)
            cursors.put("allScroll", PointerIcon.TYPE_ALL_SCROLL)
            cursors.put("basic", basic)
            cursors.put("cell", PointerIcon.TYPE_CELL)
            cursors.put("click", PointerIcon.TYPE_HAND)
            cursors.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU)
            cursors.put("copy", PointerIcon.TYPE_COPY)
            cursors.put("forbidden", PointerIcon.TYPE_NO_DROP)
            cursors.put("grab", PointerIcon.TYPE_GRAB)
            cursors.put("grabbing", PointerIcon.TYPE_GRABBING)
            cursors.put("help", PointerIcon.TYPE_HELP)
            cursors.put("move", PointerIcon.TYPE_ALL_SCROLL)
            cursors.put("none", PointerIcon.TYPE_NULL)
            cursors.put("noDrop", PointerIcon.TYPE_NO_DROP)
            cursors.put("precise", PointerIcon.TYPE_CROSSHAIR)
            cursors.put("text", PointerIcon.TYPE_TEXT)
            cursors.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)
            cursors.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)
            cursors.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)
            cursors.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)
            cursors.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW)
            cursors.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)
            cursors.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)
            cursors.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW)
            cursors.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW)
            cursors.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT)
            cursors.put("wait", PointerIcon.TYPE_WAIT)
            cursors.put("zoomIn", PointerIcon.TYPE_ZOOM_IN)
            cursors.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT)
            CursorController.cursorTypes = cursors
        }
        // Example: resizeLeftRight gives TYPE_HORIZONTAL_DOUBLE_ARROW, and a name missing from the
        // table gives TYPE_ARROW.
        val iconType = cursors.getOrDefault(cursorKind, basic) as Int
        // The icon is resolved against the view's context, so the delegate must also be a
        // RenderSurfaceView.
        view.setPointerIcon(PointerIcon.getSystemIcon((view as RenderSurfaceView).context, iconType))
    }

    /**
     * Kind 26 delegates to the wrapped CropSpec, and other kinds use identity. hashCode and
     * toString follow the same split.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind.toInt()) {
            26 -> (target as CropSpec).equals(other)
            else -> super.equals(other)
        }
    }

    suspend fun beginCreating() {
        throw NullPointerException()
    }

    /**
     * Reads the latest value of the state flow created for kind 9, which starts as
     * DataUninitialized.
     */
    fun currentState(): ResultState {
        return (target as MutableStateFlow<*>).value as ResultState
    }

    /**
     * Builds a new event store on every call. It uses fresh wall-clock and uptime sources, the
     * default store config, and the schema manager from target's own provider.
     */
    override fun get(): Any {
        val wallClock = WallClockSource(21.toByte())
        val uptimeClock = UptimeClockSource(19.toByte())
        val schemaManager = (target as InstanceProvider).get() as EventSchemaManager
        val config = StoreConfig.DEFAULT
        return SqlEventStore(wallClock, uptimeClock, config, schemaManager)
    }

    override fun hashCode(): Int {
        return when (kind.toInt()) {
            26 -> (target as CropSpec).hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * target must be a HostRef; the refresh is delegated to its controller.
     */
    fun refreshHost() {
        (target as HostRef).controller.refresh()
    }

    /**
     * Forwards each value to the consumer held in target.
     */
    override fun onValue(value: Any?) {
        (target as Consumer<Any?>).accept(value)
    }

    /**
     * getAndSet swaps in CREATED and returns the replaced state in one atomic step, so concurrent
     * callers each see a distinct previous state. If the replaced state was CREATING, it throws.
     */
    fun markCreated() {
        val cell = target as StateCell
        if (StateCell.stateUpdater.getAndSet(cell, CreationState.CREATED) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    fun runReporting(name: String?, runnable: Runnable) {
        val executor: Any = SyncExecutor.INSTANCE
        val unit = TimeUnit.DAYS
        val tracer = Tracer.instance
        val sink = tracer.sink
        if (java.lang.Boolean.FALSE) {
            val threads = tracer.threads
            val thread = Thread.currentThread()
            val id = thread.id
            var record = threads.current
            val previous = threads.previous
            if (record == null || record.threadId != id) {
                if (previous != null && previous.threadId == id) {
                    record = previous
                } else {
                    record = threads.register(id, Os.gettid(), thread.name)
                    threads.previous = threads.current
                    threads.current = record
                }
            }
            (target as HostFragment).activity
        }
        var interrupted = false
        var failure: Throwable? = null
        // A throwable from the runnable is passed to ErrorReporter. Whatever the reporting block
        // ends with is kept in failure and rethrown only after the executor handling below.
        try {
            runnable.run()
        } catch (error: Throwable) {
            try {
                name!! + ".exception"
                ErrorReporter.report(tracer, error)
                throw NullPointerException()
            } catch (pending: Throwable) {
                failure = pending
            }
        }
        // An AutoCloseable executor returns at once, rethrowing the kept failure if there is one.
        if (executor is AutoCloseable) {
            if (failure != null) {
                throw failure
            }
            return
        }
        // An ExecutorService other than the common pool is shut down, then awaited in one-day
        // steps until it terminates. The first interrupt triggers shutdownNow, and the thread's
        // interrupt flag is restored after the wait.
        if (executor is ExecutorService) {
            if (executor !== ForkJoinPool.commonPool()) {
                var terminated = executor.isTerminated
                if (!terminated) {
                    executor.shutdown()
                    while (!terminated) {
                        try {
                            terminated = executor.awaitTermination(1L, unit)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                executor.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
            return
        }
        // the pending failure is dropped when the executor cannot be closed
        CloseSupport.unsupported()
    }

    /**
     * Compare-and-set loop: it reads the current state, picks the next one, and retries if another
     * writer changed the flow in between. Failed and uninitialized states are replaced outright. A
     * loaded state is replaced only by a higher version: cached version 3 with new version 4 takes
     * the new state, while new version 3 keeps the cached one. A closed state is never replaced.
     */
    fun tryUpdate(newState: ResultState) {
        val cell = target as MutableStateFlow<Any?>
        var current: Any?
        var updated: ResultState
        do {
            current = cell.value
            val cached = current as ResultState
            updated = when {
                cached is FailedState || cached == DataUninitialized -> newState
                cached is DataLoaded -> if (newState.version > cached.version) newState else cached
                cached is DataClosed -> cached
                // A pending state is reported through Failures.illegalState, and the method
                // returns without writing.
                cached is DataPending -> {
                    Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    return
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                    return
                }
            }
        } while (!cell.compareAndSet(current, updated))
    }

    /**
     * Writes a length-delimited field: the tag, then the byte count as a varint, then the raw
     * bytes from the array's offset. value must be an ArrayByteSequence. In protobuf wire format,
     * five bytes in field 2 start with tag (2 << 3) | 2 = 18, followed by 5.
     */
    fun writeBytes(fieldNumber: Int, value: ByteSequence) {
        val output = target as ProtoOutput
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED)
        output.writeVarint32(value.size())
        val array = value as ArrayByteSequence
        output.writeRaw(array.bytes, array.offset(), array.size())
    }

    /**
     * Drops the sink when the listener cancels, so later events have nowhere to go.
     */
    override fun onCancel() {
        (target as StreamSinkHolder).sink = null
    }

    /**
     * Logs the error and returns; nothing is rethrown.
     */
    override fun onError(error: Throwable?) {
        Log.e("ObserverToConsumerAdapter", "Unexpected error in Observable", error)
    }

    /**
     * Answers localization lookups. With no strings provider it returns without replying. Any
     * method other than getStringResource gets notImplemented. A missing key in the JSON arguments
     * becomes an error reply carrying the exception message. locale is optional and is passed as
     * null when absent.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result?) {
        val channel = target as LocalizationChannel
        if (channel.stringsProvider as LocalizedStringSource? == null) {
            return
        }
        if (call.method != "Localization.getStringResource") {
            (result as MethodChannel.Result).notImplemented()
            return
        }
        val arguments = call.arguments as JSONObject
        try {
            val key = arguments.getString("key")
            val locale = if (arguments.has("locale")) arguments.getString("locale") else null
            val text = (channel.stringsProvider as LocalizedStringSource).getString(key, locale)
            (result as MethodChannel.Result).success(text)
        } catch (e: JSONException) {
            val message = e.message
            (result as MethodChannel.Result).error("error", message, null)
        }
    }

    /**
     * Resumes the waiting coroutine with Unit and ignores the result value. The isActive check
     * skips continuations that were already cancelled or resumed.
     */
    override fun onResult(result: Any?) {
        val continuation = target as CancellableContinuation<Unit>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(Unit))
        }
    }

    /**
     * Writes a group: a start-group tag, the message body through the output's writer, then an
     * end-group tag with the same field number. No length prefix is written, unlike writeMessage.
     */
    fun writeGroup(fieldNumber: Int, message: Any?, schema: MessageSchema) {
        val output = target as ProtoOutput
        val protoMessage = message as LiteMessage?
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_START_GROUP)
        schema.writeTo(protoMessage, output.writer)
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_END_GROUP)
    }

    /**
     * Returns false while no VPN service is stored. Otherwise the service protects the socket so
     * its traffic bypasses the VPN. The long descriptor is narrowed to Int.
     */
    override fun protectFd(fd: Long): Boolean {
        val service: VpnService? = (target as AtomicReference<*>).get() as OneVpnService?
        return service != null && service.protect(fd.toInt())
    }

    /**
     * Resumes the coroutine with the failure. The argument must be a ClearCredentialException, or
     * the cast throws before anything is resumed.
     */
    override fun onException(exception: Any?) {
        val failure = exception as ClearCredentialException
        val continuation = target as CancellableContinuation<Unit>
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(failure))
        }
    }

    /**
     * The serialized size is computed from the schema before the body is written, so the varint
     * length prefix matches the bytes that follow it.
     */
    fun writeMessage(fieldNumber: Int, message: Any?, schema: MessageSchema) {
        val output = target as ProtoOutput
        val protoMessage = message as LiteMessage
        output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED)
        output.writeVarint32(protoMessage.serializedSize(schema))
        schema.writeTo(protoMessage, output.writer)
    }

    /**
     * Holds both this holder's monitor and the store's lock while all saved preferences are
     * cleared. apply writes to disk asynchronously, so the locks cover queuing the edit, not the
     * disk write.
     */
    @Synchronized
    fun clearStorage() {
        val store = target as SignInStore
        val lock = store.lock
        lock.lock()
        try {
            store.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            26 -> (target as CropSpec).toString()
            else -> super.toString()
        }
    }

    /**
     * Completes the pending Flutter result with the grant decision; onRequestInProgress is the
     * other way this result gets answered.
     */
    override fun onPermissionResult(granted: Boolean) {
        (target as MethodChannel.Result).success(granted)
    }

    override fun getSharedState(): SharedState {
        throw NullPointerException()
    }
}
