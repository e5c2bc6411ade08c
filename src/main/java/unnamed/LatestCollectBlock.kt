// Stand-in for kotlinx.coroutines' internal shareIn command action.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand

class LatestCollectBlock(
    private val upstream: Flow<Any?>,
    private val shared: MutableSharedFlow<Any?>,
    completion: Continuation<*>?,
    kind: Byte,
) : suspend (Any?) -> Unit {
    /**
     * Runs one sharing command. START collects the upstream into the shared flow and suspends
     * while that collection runs. STOP does nothing here, and STOP_AND_RESET_REPLAY_CACHE clears
     * the replay cache.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(command: Any?) {
        // The cast throws ClassCastException for any value that is not a SharingCommand.
        when (command as SharingCommand) {
            SharingCommand.START -> upstream.collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> shared.resetReplayCache()
        }
    }
}
