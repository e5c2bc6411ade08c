package unnamed

/** Receives each tunnel state that is published. */
fun interface StateSink {
    fun publish(state: ConnectionState)
}
