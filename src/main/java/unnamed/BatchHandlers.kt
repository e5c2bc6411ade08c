// Stand-ins for the handlers of a batching channel consumer: one takes queued elements in batches, the other those left when it closes.
package unnamed

fun interface BatchHandler {
    fun handle(buffer: ArrayDeque<Any?>)
}

fun interface DropHandler {
    fun onDropped(elements: List<Any?>)
}
