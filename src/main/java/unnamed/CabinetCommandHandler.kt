/*
 * Dispatches a Flutter method-channel call by its method name to the helper and answers the
 * callback exactly once. Saves and loads run on the IO dispatcher, with saves serialized by a
 * mutex shared across handler instances. Session start and clear are bounded by a 5000 ms timeout.
 * Unit results are sent as null, and unknown methods get notImplemented. Timeouts and other
 * exceptions map to ACCOUNT_OPERATION_FAILED, credential failures map to GOOGLE_UNAVAILABLE, and
 * coroutine cancellation is rethrown.
 */
package unnamed

import androidx.credentials.exceptions.GetCredentialException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/** Saves on the account channel run one at a time, whichever helper takes them. */
private val saveMutex = Mutex()

/**
 * Runs as a suspend function on a caller-supplied scope; the scope parameter itself is not used.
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
                    // The mutex is top-level, so two handlers saving at once still run one after
                    // the other.
                    saveMutex.withLock {
                        withContext(Dispatchers.IO) { SwitchTask(handler.serviceHandle, command, 16.toByte()).invoke() }
                    }
                    Unit
                }
                "load" -> withContext(Dispatchers.IO) { PreferenceReadTask(handler.serviceHandle, 1.toByte()).invoke() }
                "google" -> {
                    // A missing argument makes requireNotNull throw, which the generic catch
                    // reports as ACCOUNT_OPERATION_FAILED.
                    val clientId = requireNotNull(command.argument("clientId")) as String
                    val nonce = requireNotNull(command.argument("nonce")) as String
                    handler.getGoogleIdToken(clientId, nonce)
                }
                "telegram" -> {
                    // The whole arguments value must itself be a String; a map or null argument
                    // fails the requireNotNull.
                    val url = requireNotNull(command.arguments as? String)
                    handler.openTelegramLink(url)
                }
                "takeCabinetLink" -> {
                    val activity = handler.activity
                    val loginRequest = activity.pendingLink
                    // Read-and-clear hands a pending link out once; a second call before a new
                    // link arrives returns null.
                    activity.pendingLink = null
                    if (loginRequest == null) {
                        null
                    } else {
                        mapOf(
                            "requestId" to loginRequest.requestId,
                            "returning" to loginRequest.returning
                        )
                    }
                }
                "cabinetCookie" -> {
                    // If startSession takes longer than 5000 ms, a TimeoutCancellationException is
                    // thrown and caught below.
                    withTimeout(5000L) {
                        handler.sessionController.startSession(command.argument<String>("token")!!, command.argument<Int>("maxAge")!!)
                    }
                    Unit
                }
                "clearGoogle" -> {
                    handler.clearCredentialState()
                    Unit
                }
                "clearCabinet" -> {
                    withTimeout(5000L) { handler.sessionController.clearSession() }
                    Unit
                }
                "cabinetBack" -> handler.sessionController.goBack()
                else -> {
                    callback.notImplemented()
                    // Returning here skips the success call, so the callback is answered only
                    // once.
                    return
                }
            }
            // Unit results are reported as null
            callback.success(if (result == Unit) null else result)
        } catch (_: TimeoutCancellationException) {
            callback.error("ACCOUNT_OPERATION_FAILED", null, null)
        } catch (_: GetCredentialException) {
            callback.error("GOOGLE_UNAVAILABLE", null, null)
        } catch (exception: CancellationException) {
            // Rethrowing lets cancellation of the enclosing scope propagate instead of being
            // turned into a channel error.
            throw exception
        } catch (_: Exception) {
            callback.error("ACCOUNT_OPERATION_FAILED", null, null)
        }
    }
}
