// Stand-in for kotlinx.coroutines' internal SharingStarted.WhileSubscribed command block: subscription count to commands.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted

class CommandFlowBlock(
    private val started: SharingStarted,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /**
     * Turns a subscriber count into sharing commands: a positive count starts sharing at once,
     * while zero waits stopTimeout ms and then stops. For example, stopTimeout 5000 and
     * replayExpiration 0 emits only STOP_AND_RESET_REPLAY_CACHE after 5 s.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, count: Any?) {
        if (count as Int > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        delay(timeout("stopTimeout"))
        val replayExpiration = timeout("replayExpiration")
        // A positive replayExpiration stops first and keeps the replay cache that much longer
        // before resetting it.
        if (replayExpiration > 0) {
            collector.emit(SharingCommand.STOP)
            delay(replayExpiration)
        }
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }

    // started is kotlinx's StartedWhileSubscribed, whose timeouts (ms) are private fields.
    private fun timeout(name: String): Long =
        started.javaClass.getDeclaredField(name).run {
            // The fields are private, so reading them needs access forced on.
            isAccessible = true
            getLong(started)
        }
}
