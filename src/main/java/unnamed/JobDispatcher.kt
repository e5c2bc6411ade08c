// Stand-ins for datatransport's scheduling parts that its Dagger factory assembles, with the members the recovered code uses.
package unnamed

import java.util.concurrent.Executor

interface JobStore

fun interface ComponentHolder {
    fun get(): Any?
}

fun interface TimeSource {
    fun getTime(): Long
}

class JobDispatcher(
    val executor: Executor,
    val store: JobStore,
    val holder: ComponentHolder,
    val clock: TimeSource,
    val uptimeClock: TimeSource,
)
