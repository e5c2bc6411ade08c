/*
 * Keeps five untyped slots whose meaning depends on the constructor used and on which method is
 * called. Each method casts the slots to the types it expects, and a slot holding anything else
 * makes the cast fail. The set-based constructor fills first, second, fourth and fifth. The map
 * constructor prepares the value, LiveData and StateFlow maps that set uses. The no-arg
 * constructor leaves every slot null for callers to assign. processBatches, closeWithError and
 * offer share one channel in fourth and one deque in fifth. offer feeds the channel,
 * processBatches drains it into the deque, and closeWithError ends it.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.Size

import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.common.util.concurrent.Futures

/** Holds five untyped slots shared by several small builders and helpers. */
class SurfaceNodeBuilder : InstanceProvider {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var fifth: Any? = null

    /**
     * A null scopes becomes an empty set. first holds an unmodifiable view of the caller's set,
     * second holds an unmodifiable copy, and third stays null.
     */
    constructor(scopes: Set<Any?>?, label: String?, detail: String?) {
        val requested: Set<Any?> = if (scopes == null) {
            Collections.emptySet()
        } else {
            Collections.unmodifiableSet(scopes)
        }
        first = requested
        // This map is always empty, so the check below cannot throw here.
        val extras: Map<Any?, Any?> = Collections.emptyMap()
        fourth = label
        fifth = detail
        val all = HashSet<Any?>(requested)
        val iterator = extras.values.iterator()
        if (iterator.hasNext()) {
            throw FailureFactory.unexpectedEntry(iterator)
        }
        second = Collections.unmodifiableSet(all)
    }

    /**
     * first takes a copy of initial, third and fourth map keys to the LiveData and StateFlow that
     * set updates, and fifth receives this builder.
     */
    constructor(initial: Map<String, Any?>) {
        first = LinkedHashMap(initial)
        second = LinkedHashMap<String, Any?>()
        third = LinkedHashMap<String, Any?>()
        fourth = LinkedHashMap<String, Any?>()
        fifth = StateSaver(this, 1.toByte())
    }

    /**
     * Leaves all five slots null, so build would report every property as missing.
     */
    constructor()

    /** Builds the output config; every property is required. */
    fun build(): OutputConfig {
        // Names pile up with a leading space. With only third and fifth null, the message is
        // "Missing required properties: mirrorMode dynamicRange".
        var missing = if (first == null) " surface" else ""
        if (second == null) {
            missing = missing + " sharedSurfaces"
        }
        if (third == null) {
            missing = missing + " mirrorMode"
        }
        if (fourth == null) {
            missing = missing + " surfaceGroupId"
        }
        if (fifth == null) {
            missing = missing + " dynamicRange"
        }
        if (missing.isEmpty()) {
            return OutputConfig(
                first as DeferrableSurface,
                second as List<*>,
                third as Int,
                fourth as Int,
                fifth as DynamicRange,
            )
        }
        throw IllegalStateException("Missing required properties:$missing")
    }

    /**
     * fourth is the capability config and fifth is the listener, which is not the order of the
     * other slots.
     */
    fun create(
        context: Context,
        attributes: Map<Any?, Any?>,
        extras: Map<Any?, Any?>,
    ): ResolvedRequest {
        val owner = first as RequestOwner
        val account = second as AccountInfo
        val store = third as RequestStore
        val listener = fifth as RequestListener
        val config = fourth as CapabilityConfig
        // Throws NullPointerException when defaults is null, before any lookup is done.
        config.defaults!!
        val capability = (config.registry as MappedCapabilityRegistry).lookup(account.accountId)
        val supported = CapabilityCheck.isSupported(capability)
        return ResolvedRequest(context, owner, attributes, extras, store, listener, supported)
    }

    /** Links the output edge of [entry] once and sends its surface output when ready. */
    fun linkOutputEdge(
        primaryCamera: CameraHandle?,
        secondaryCamera: CameraHandle?,
        primaryEdge: ProcessedEdge,
        secondaryEdge: ProcessedEdge,
        entry: Map.Entry<OutConfigPair, ProcessedEdge>,
    ) {
        // Each side's input info takes its resolution from the edge and its crop, rotation and
        // mirroring from the entry key. The camera is included only when that edge has a camera
        // transform.
        val value = entry.value
        LogLevelCheck.debug("DualSurfaceProcessorNode", "     -> outputEdge = $value")
        val primarySize: Size = primaryEdge.spec.resolution
        val primaryCrop: Rect = entry.key.primary.cropRect
        val primaryInput = if (primaryEdge.hasCameraTransform) primaryCamera else null
        val primaryRotation = entry.key.primary.rotationDegrees
        val primaryMirroring = entry.key.primary.mirroring
        val primaryInfo = SurfaceInputInfo(primarySize, primaryCrop, primaryInput, primaryRotation, primaryMirroring)
        val secondarySize: Size = secondaryEdge.spec.resolution
        val secondaryCrop: Rect = entry.key.secondary.cropRect
        val secondaryInput = if (secondaryEdge.hasCameraTransform) secondaryCamera else null
        val secondaryRotation = entry.key.secondary.rotationDegrees
        val secondaryMirroring = entry.key.secondary.mirroring
        val secondaryInfo =
            SurfaceInputInfo(secondarySize, secondaryCrop, secondaryInput, secondaryRotation, secondaryMirroring)
        val format = entry.key.primary.format
        MainThread.checkMainThread()
        value.ensureOpen()
        // The check comes before the flag is set. The first call therefore passes, and any later
        // call on the same edge fails.
        StateChecks.check("Consumer can only be linked once.", !value.linked)
        value.linked = true
        val pending = value.pendingSurface
        // When the pending surface future completes, SurfaceOutputFactory builds the output on the
        // scheduled executor. The callback below runs on that same executor.
        val future = Futures.transformAsync(
            pending.surfaceFuture(),
            SurfaceOutputFactory(value, pending, format, primaryInfo, secondaryInfo),
            AppExecutors.scheduled(),
        )
        val callback = OutputCallback(this, value, 17.toByte(), false)
        val service: ScheduledExecutorService = AppExecutors.scheduled()
        future.addListener(CallbackRunner(future, callback, 0.toByte()), service)
    }

    fun latestSnapshot(): NodeSnapshot? {
        // The safe cast gives null when fourth is not a SnapshotNode.
        val node = fourth as? SnapshotNode
        if (node != null) {
            return node.holder.first as NodeSnapshot?
        }
        return null
    }

    /** Receives elements and hands them to the batch handler in batches. */
    suspend fun processBatches() {
        val channel = fourth as Channel<Any?>
        val buffer = fifth as ArrayDeque<Any?>
        try {
            while (true) {
                buffer.addLast(channel.receive())
                while (!buffer.isEmpty()) {
                    var next = channel.tryReceive()
                    while (!next.isFailure) {
                        buffer.addLast(next.getOrThrow())
                        next = channel.tryReceive()
                    }
                    val sizeBefore = buffer.size
                    (second as BatchHandler).handle(buffer)
                    // Wait for new elements when the handler left the buffer unchanged.
                    if (sizeBefore == buffer.size) {
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, including cancellation or a closed channel, closes the channel before
            // the exception is rethrown.
            closeWithError(e)
            throw e
        }
    }

    /** Closes the channel and hands any elements still pending to the drop handler. */
    fun closeWithError(e: Throwable) {
        val buffer = fifth as ArrayDeque<Any?>
        val channel = fourth as Channel<Any?>
        // close returns true only for the first close, so draining and dropping happen once. The
        // dropped list also includes elements the handler had left in the deque.
        if (channel.close(e)) {
            var next = channel.tryReceive()
            while (!next.isFailure) {
                buffer.addLast(next.getOrThrow())
                next = channel.tryReceive()
            }
            if (!buffer.isEmpty()) {
                (first as DropHandler).onDropped(ArrayList(buffer))
                buffer.clear()
            }
        }
    }

    fun set(key: String, value: Any?) {
        (first as LinkedHashMap<String, Any?>).put(key, value)
        // LiveData.setValue must run on the main thread whenever a LiveData is registered for the
        // key.
        val liveValue = (third as LinkedHashMap<String, Any?>)[key] as MutableLiveData<Any?>?
        if (liveValue != null) {
            liveValue.setValue(value)
        }
        val flowValue = (fourth as LinkedHashMap<String, Any?>)[key] as MutableStateFlow<Any?>?
        if (flowValue != null) {
            flowValue.value = value
        }
    }

    override fun get(): Any {
        val executor = (first as InstanceProvider).get() as Executor
        val store = (second as InstanceProvider).get() as JobStore
        // third is cast as the provider, and its result is cast to ComponentHolder as well.
        val holder = (third as ComponentHolder).get() as ComponentHolder
        val clock = (fourth as InstanceProvider).get() as TimeSource
        val secondClock = (fifth as InstanceProvider).get() as TimeSource
        return JobDispatcher(executor, store, holder, clock, secondClock)
    }

    fun offer(element: Any?): Boolean {
        // Does not suspend, and returns false when the channel is full or closed.
        return (fourth as Channel<Any?>).trySend(element).isSuccess
    }

    fun createMasterTable(connection: SupportSQLiteDatabase) {
        SqlExec.execute(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
        )
        // INSERT OR REPLACE on the fixed id keeps a single row however often this runs.
        SqlExec.execute(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" +
                (third as SchemaInfo).identityHash + "')",
        )
    }
}
