package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One call on the tunnel channel, as VpnController's scope runs it (CallbackAdapter kind 28). */
class BridgeCallCoroutine(
    private val call: MethodCall,
    private val result: MethodChannel.Result,
    private val controller: VpnController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = controller.handle(call, result)
}
