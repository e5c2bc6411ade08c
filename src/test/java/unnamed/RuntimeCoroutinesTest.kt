/*
 * Runs the runtime's coroutine helpers directly. It covers TimeoutHelper's timeouts, FlowCombiner,
 * ResumeOnCancel with a select, UndeliveredElements, and a DataStore data flow built from
 * CoroutineTask over a hand-made DataStoreImpl. It also covers ScopeLauncher reading a file
 * through ClosableScope, and SetIterationContinuation walking a scatter set. Most tests run inside
 * runBlocking, so delays and collection use a real event loop on the test thread.
 */
package unnamed

import androidx.collection.MutableScatterSet
import androidx.collection.emptyScatterSet
import androidx.datastore.core.Serializer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.selects.SelectInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The casts of CoroutineTask, SetIterationContinuation and the select proxy to generic types are
 * unchecked.
 */
@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class RuntimeCoroutinesTest {
    @Test
    fun timeouts() = runBlocking {
        assertEquals("at once", TimeoutHelper.withTimeout(1000) { "at once" })
        assertEquals("after a wait", TimeoutHelper.withTimeout(1000) { delay(10); "after a wait" })
        assertTrue(runCatching { TimeoutHelper.withTimeout(20) { delay(5000) } }.exceptionOrNull() is TimeoutCancelledException)
        // A zero timeout throws even for a block that would return at once.
        assertTrue(runCatching { TimeoutHelper.withTimeout(0) { "never" } }.exceptionOrNull() is TimeoutCancelledException)
        // The OrNull form turns its own timeout into null; a zero timeout gives null too.
        assertNull(TimeoutHelper.withTimeoutOrNull(20) { delay(5000) })
        assertNull(TimeoutHelper.withTimeoutOrNull(0) { "never" })
        // An inner call's timeout is not the outer call's, so it is not turned into null.
        val nested = runCatching { TimeoutHelper.withTimeoutOrNull(5000) { TimeoutHelper.withTimeout(20) { delay(5000) } } }
        assertTrue(nested.exceptionOrNull() is TimeoutCancelledException)
        // A failing block fails the call alone, not the caller's job.
        assertTrue(runCatching { TimeoutHelper.withTimeout(1000) { throw IOException("read") } }.exceptionOrNull() is IOException)
        // None of the failed calls above cancelled runBlocking's job.
        assertTrue(isActive)
    }

    @Test
    fun combine() = runBlocking {
        val seen = mutableListOf<Any?>()
        // Appends each emitted value to seen.
        val collector = FlowCollector<Any?> { seen += it }
        val flows = arrayOf<Flow<Any?>>(flowOf(1, 2), flowOf("a"))
        // Rows come out as "1, a" then "2, a": a row appears for a new value once both sources
        // have given one.
        coroutineScope { FlowCombiner(flows, CombineArrayFactory(flows), { emit(it.joinToString()) }, collector).run(this) }
        assertEquals(listOf("1, a", "2, a"), seen)
        // A source that never emits keeps every result back.
        val silent = arrayOf<Flow<Any?>>(flowOf(1), emptyFlow())
        coroutineScope { FlowCombiner(silent, CombineArrayFactory(silent), { emit(it.joinToString()) }, collector).run(this) }
        // The empty source never gives a value, so the count stays at 2 from the first run.
        assertEquals(2, seen.size)
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun selectOnJoin() {
        // A bare Job, so the test decides when it completes.
        val job = Job()
        val selected = mutableListOf<Pair<Any, Any?>>()
        // The select waiting on the join (SelectInstance is sealed, so a proxy plays it).
        val select = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SelectInstance::class.java)) { _, method, args ->
            if (method.name == "trySelect") selected.add(args[0] to args[1]) else null
        } as SelectInstance<Any?>
        // The select is the proxy, so its trySelect calls are recorded in selected.
        val handler = ResumeOnCancel(job, select)
        // The internal overload (onCancelling, invokeImmediately, handler) registers the handler,
        // which is why InternalCoroutinesApi is opted into.
        job.invokeOnCompletion(handler.isOnCancelling, true, handler)
        assertTrue(selected.isEmpty())
        job.complete()
        // Completion calls trySelect once, with the job as the clause object and Unit as the
        // result.
        assertEquals(listOf(job to Unit), selected)
    }

    @Test
    fun undeliveredElements() {
        var handled: Throwable? = null
        // The handler's IOException is wrapped in UndeliveredElementException and handed to the
        // context's CoroutineExceptionHandler instead of being thrown.
        UndeliveredElements.deliverUndelivered({ element: Any? -> throw IOException("lost $element") }, "x", CoroutineExceptionHandler { _, e -> handled = e })
        assertTrue(handled is UndeliveredElementException && handled!!.cause is IOException)
        // A later failure is added to the pending exception; a handler that succeeds keeps it as it is.
        val pending = UndeliveredElementException("first", IllegalStateException())
        val second = IOException("second")
        assertSame(pending, UndeliveredElements.callUndeliveredHandler({ _: Any? -> throw second }, "y", pending))
        assertEquals(listOf(second), pending.suppressed.toList())
        // With no failure and no pending exception the result is null.
        assertNull(UndeliveredElements.callUndeliveredHandler({ _: Any? -> }, "z", null))
    }

    /** The store behind a DataStore data flow: its read gives [read], its cache is [states]. */
    private class Store(private val read: ResultState, override val scope: CoroutineScope) : DataStoreImpl {
        /**
         * Starts uninitialized; readDataAndUpdateCache writes the read state here, and the test
         * sets later values directly.
         */
        val states = MutableStateFlow<ResultState>(DataUninitialized)
        /**
         * Raised and lowered by the flow around collection, so the test can check it returns to
         * zero.
         */
        var collectors = 0
        /**
         * The CoroutineTask, bound to this store, becomes the flow's body, so collecting data runs
         * it against this store.
         */
        val data = flow(CoroutineTask(this, null, 1.toByte()) as suspend FlowCollector<Any?>.() -> Unit)
        override val inMemoryCache = object : DataStoreImpl.Cache {
            override val flow: StateFlow<ResultState> get() = states
            override val currentState: ResultState get() = states.value
        }

        override suspend fun readAndInit() {}
        /**
         * Returns the fixed read and publishes it to the cache, as a fresh read would.
         */
        override suspend fun readDataAndUpdateCache(requireLock: Boolean) = read.also { states.value = it }
        override suspend fun incrementCollector() { collectors++ }
        override suspend fun decrementCollector() { collectors-- }
    }

    @Test
    fun dataStoreDataFlow() = runBlocking {
        val store = Store(DataLoaded("first", 1), this)
        val values = mutableListOf<Any?>()
        // UNDISPATCHED starts collecting at once, so "first" is already in values on the next
        // line.
        val collecting = launch(start = CoroutineStart.UNDISPATCHED) { store.data.take(2).toList(values) }
        assertEquals(listOf("first"), values)
        assertEquals(1, store.collectors)
        // The new cache value reaches the collector, and take(2) then ends the collection.
        store.states.value = DataLoaded("second", 2)
        collecting.join()
        assertEquals(listOf("first", "second"), values)
        assertEquals(0, store.collectors)
        val failed = Store(FailedState(IOException("corrupt"), 1), this)
        // A FailedState's exception is rethrown to the collector.
        assertTrue(runCatching { failed.data.toList() }.exceptionOrNull() is IOException)
        // A closed store gives an empty flow instead of an error.
        assertEquals(emptyList<Any?>(), Store(DataClosed(), this).data.toList())
    }

    @Test
    fun dataStoreReadScope() = runBlocking {
        val file = File.createTempFile("read-scope", ".txt").apply { writeText("stored") }
        val serializer = object : Serializer<Any?> {
            override val defaultValue: Any? = "default"
            override suspend fun readFrom(input: InputStream): Any? = input.readBytes().decodeToString()
            override suspend fun writeTo(t: Any?, output: OutputStream) {}
        }
        val scope = ClosableScope(file, serializer, Dispatchers.IO)
        // The file exists, so the serializer's read of it is returned.
        assertEquals("stored", ScopeLauncher.runIfOpen(scope, false))
        file.delete()
        // With the file gone, the serializer's defaultValue is used.
        assertEquals("default", ScopeLauncher.runIfOpen(scope, false))
        scope.close()
        // After close the scope refuses the run with IllegalStateException.
        assertTrue(runCatching { ScopeLauncher.runIfOpen(scope, false) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun scatterSetIterator() {
        val set = MutableScatterSet<Any?>()
        (0 until 20).forEach { set.add("e$it") }
        // The continuation runs as an iterator{} body; keys are compared as sets because a scatter
        // set has no fixed order.
        val keys = iterator(SetIterationContinuation(SetOwner(set), null) as suspend SequenceScope<Any?>.() -> Unit).asSequence().toList()
        assertEquals(20, keys.size)
        assertEquals((0 until 20).map { "e$it" }.toSet(), keys.toSet())
        // An empty set yields nothing.
        assertFalse(iterator(SetIterationContinuation(SetOwner(emptyScatterSet<Any?>()), null) as suspend SequenceScope<Any?>.() -> Unit).hasNext())
    }
}
