package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Runs one bridge command and reports exactly one outcome through callback: success, error or
 * notImplemented.
 */
internal class CabinetCommandHandler(
    private val command: MethodCall,
    private val callback: MethodChannel.Result,
    private val handler: TelegramGoogleAuthHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val result: Any? = when (command.method) {
                "save" -> {
                    // Saves run one at a time under saveMutex, so concurrent save commands cannot
                    // interleave their writes.
                    saveMutex.withLock {
                        withContext(Dispatchers.IO) { handler.storage.save(command.arguments) }
                    }
                    Unit
                }
                "load" -> withContext(Dispatchers.IO) { handler.storage.load() }
                "google" -> {
                    // A missing argument or a non-String value throws here and is reported as
                    // ACCOUNT_OPERATION_FAILED.
                    val clientId = requireNotNull(command.argument("clientId")) as String
                    val nonce = requireNotNull(command.argument("nonce")) as String
                    handler.signInWithGoogle(clientId, nonce)
                }
                "telegram" -> {
                    val authData = requireNotNull(command.arguments as? String)
                    handler.handleTelegram(authData)
                }
                "takeCabinetLink" -> {
                    val activity = handler.activity
                    // The pending link is read once and cleared, so a second call returns null
                    // until a new one is set.
                    val loginRequest = activity.pendingLink
                    activity.pendingLink = null
                    if (loginRequest == null) {
                        null
                    } else {
                        val response = mapOf(
                            "requestId" to loginRequest.requestId,
                            "returning" to loginRequest.returning
                        )
                        response
                    }
                }
                "cabinetCookie" -> {
                    // Capped at 5000 ms; on timeout the caller gets ACCOUNT_OPERATION_FAILED.
                    withTimeout(5000L) { handler.cabinet.setCookie(command.arguments) }
                    Unit
                }
                "clearGoogle" -> {
                    handler.clearGoogle()
                    Unit
                }
                "clearCabinet" -> {
                    withTimeout(5000L) { handler.cabinet.clear() }
                    Unit
                }
                "cabinetBack" -> handler.cabinet.goBack()
                else -> {
                    // Return early so success is never also sent for an unknown method.
                    callback.notImplemented()
                    return
                }
            }
            // Unit results are reported as null
            callback.success(if (result == Unit) null else result)
        } catch (_: TimeoutCancellationException) {
            callback.error("ACCOUNT_OPERATION_FAILED", null, null)
        } catch (_: AbstractAppException) {
            callback.error("GOOGLE_UNAVAILABLE", null, null)
        } catch (exception: CancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so it must be
            // caught first. Any other cancellation is rethrown so the coroutine still cancels.
            throw exception
        } catch (_: Exception) {
            callback.error("ACCOUNT_OPERATION_FAILED", null, null)
        }
    }
}
