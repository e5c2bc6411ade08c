// The owners of the suspend calls that the continuation classes with no caller here re-enter (libraries unknown): each member is that call, with its continuation passed explicitly.
package unnamed

import kotlin.coroutines.Continuation

interface CallOwner {
    fun continueCall(arg: Any?, continuation: Continuation<Any?>): Any?
}

interface SuspendTarget {
    fun proceed(continuation: Continuation<Any?>): Any?
}

interface ResultConverter {
    fun updateFromDb(key: String?, continuation: Continuation<Any?>): Any?
}

interface OperationInput

interface OperationHandler {
    fun handle(input: OperationInput?, continuation: Continuation<Any?>): Any?
}

interface ProcessInput

interface ProcessState

interface Processor {
    fun process(text: String?, index: Int, timestamp: Long, input: ProcessInput?, state: ProcessState?, continuation: Continuation<Any?>): Any?
}

interface SavedRequest

interface DiagnosticsLog

interface Coordinator {
    fun resumeWith(request: SavedRequest?, continuation: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun resumeWith(coordinator: Coordinator, request: SavedRequest?, continuation: Continuation<Any?>): Any? =
            coordinator.resumeWith(request, continuation)
    }
}

interface SuspendAction {
    suspend fun execute()
}
