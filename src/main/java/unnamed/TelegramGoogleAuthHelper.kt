package unnamed

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.EventChannel
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.lanrario.onexray.MainActivity

class TelegramGoogleAuthHelper(
    val activity: MainActivity,
    messenger: BinaryMessenger,
    val serviceHandle: ServiceHandle
) {
    /**
     * Set while Flutter listens on cabinet-events and cleared on cancel, so the AnalyticsTracker
     * lambda silently drops events while it is null.
     */
    var eventEmitter: EventChannel.EventSink? = null

    @JvmField
    val scope = run {
        // Main.immediate runs work on the main thread without re-dispatching when already there,
        // and SupervisorJob keeps one failing child from cancelling its siblings.
        CoroutineScope(
            Dispatchers.Main.immediate +
                SupervisorJob()
        )
    }

    val accountChannel = MethodChannel(
        messenger,
        "com.vrubivpn.android/account"
    )
    val cabinetEventsChannel = EventChannel(
        messenger,
        "com.vrubivpn.android/cabinet-events"
    )
    /**
     * This holds a Lazy rather than using a delegate, so callers read .value, and the manager is
     * built from the activity on first read.
     */
    val credentialManager = lazy {
        CredentialManager.create(activity)
    }
    val sessionController = SessionController(
        ExternalLinkOpener(
            1,
            this,
            TelegramGoogleAuthHelper::class.java,
            "openExternal",
            "openExternal(Landroid/net/Uri;)Z",
            0,
            (0x17 - 0x11).toByte()
        ),
        AnalyticsTracker { eventEmitter?.success(it) }
    )

    /** The platform view "com.vrubivpn.android/cabinet", which MainActivity registers. */
    val viewFactory = CabinetViewFactory(this)

    init {
        cabinetEventsChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink?) { eventEmitter = events }
            override fun onCancel(arguments: Any?) { eventEmitter = null }
        })
        accountChannel.setMethodCallHandler(
            CallbackAdapter(
                this,
                27.toByte()
            )
        )
    }

    suspend fun clearCredentialState() {
        try {
            // Clearing failures are swallowed, so this never throws ClearCredentialException to
            // callers.
            val client = credentialManager.value
            val request = ClearCredentialStateRequest()
            client.clearCredentialState(request)
        } catch (e: ClearCredentialException) {
        }
    }

    /**
     * Returns the Google ID token, or null when Credential Manager reports no credential. Bad
     * arguments fail require with IllegalArgumentException: the client ID must be at most 256
     * characters ending in .apps.googleusercontent.com, and the nonce must be 16 to 256 characters
     * from A-Z, a-z, 0-9, underscore and hyphen. A returned credential of any other type ends in
     * IllegalStateException.
     */
    suspend fun getGoogleIdToken(serverClientId: String, nonce: String): String? {
        val validClientId = serverClientId.also {
            require(it.length <= MAX_PARAM_LEN && GOOGLE_WEB_CLIENT_ID.matcher(it).matches())
        }

        val validNonce = nonce.also {
            require(GOOGLE_NONCE.matcher(it).matches())
        }

        val googleOption = GetSignInWithGoogleOption(
            validClientId,
            null,
            validNonce
        )

        val options = ArrayList<CredentialOption>()
        options.add(googleOption)

        val request = GetCredentialRequest(options.toList())

        val response = try {
            credentialManager.value.getCredential(activity, request)
        } catch (e: NoCredentialException) {
            return null
        }

        val credential = try {
            response.credential
        } catch (e: NoCredentialException) {
            return null
        }

        if (credential is CustomCredential &&
            credential.type.equals("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")
        ) {
            val data = credential.data
            return GoogleIdTokenCredential.createFrom(data).idToken
        }

        throw IllegalStateException("Check failed.")
    }

    /**
     * Returns false without opening anything when the link is not a recognised bot link. Otherwise
     * it tries each Telegram package in turn, then the original URL in any browsable app, and
     * returns whether some activity started.
     */
    fun openTelegramLink(url: String): Boolean {
        val safe = DeepLinkUtils.parseSafeUri(url)

        // A link is rewritten to a tg:// deep link only when it is exactly the bot URL it claims to be.
        val deepLink: Uri? = if (safe != null) {
            val token = safe.getQueryParameter("start")

            if (token != null && DeepLinkUtils.LOGIN_TOKEN_PATTERN.matches(token) &&
                url == "https://t.me/ExampleApp_bot?start=${token}"
            ) {
                Uri.parse(
                    "tg://resolve?domain=ExampleApp_bot&start=${token}"
                )
            } else {
                val startApp = safe.getQueryParameter("startapp")

                if (startApp != null) {
                    // removePrefix returns the string unchanged when the prefix is absent, so the
                    // second check below rejects a startapp value without android_handoff_. A
                    // valid value is that prefix followed by exactly 43 token characters.
                    val stripped = startApp.removePrefix("android_handoff_")

                    when {
                        !HANDOFF_TOKEN.matches(stripped) -> null
                        startApp != ("android_handoff_" + stripped) -> null
                        url != "https://t.me/ExampleApp_bot?startapp=${startApp}" -> null
                        else -> Uri.parse(
                            "tg://resolve?domain=ExampleApp_bot&startapp=${startApp}"
                        )
                    }
                } else {
                    null
                }
            }
        } else {
            null
        }

        if (deepLink == null) return false

        // ActivityNotFoundException and SecurityException from one package move on to the next
        // package; any other exception propagates to the caller.
        for (packageName in listOf("org.telegram.messenger", "org.telegram.messenger.web")) {
            try {
                activity.startActivity(
                    Intent("android.intent.action.VIEW", deepLink)
                        .addCategory("android.intent.category.BROWSABLE")
                        .setPackage(packageName)
                )
                return true
            } catch (e: ActivityNotFoundException) {
                // Try the next Telegram client.
            } catch (e: SecurityException) {
                // Try the next Telegram client.
            }
        }

        // Only reached for a link that passed the checks above but that no Telegram client
        // accepted; setPackage(null) lets the system pick any handler.
        val fallback = Uri.parse(url)
        try {
            activity.startActivity(
                Intent("android.intent.action.VIEW", fallback)
                    .addCategory("android.intent.category.BROWSABLE")
                    .setPackage(null)
            )
            return true
        } catch (e: ActivityNotFoundException) {
            return false
        } catch (e: SecurityException) {
            return false
        }
    }

    /**
     * Opens the link outside the app (ExternalLinkOpener, for the cabinet's links): true when an
     * app took it.
     */
    fun openExternal(uri: Uri): Boolean = try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE))
        true
    } catch (e: ActivityNotFoundException) {
        false
    } catch (e: SecurityException) {
        false
    }

    /**
     * Limits applied to getGoogleIdToken's arguments before any credential request is made.
     */
    private companion object {
        const val MAX_PARAM_LEN = 256
        val GOOGLE_WEB_CLIENT_ID: Pattern =
            Pattern.compile("[A-Za-z0-9_-]+\\.apps\\.googleusercontent\\.com")

        val GOOGLE_NONCE: Pattern =
            Pattern.compile("[A-Za-z0-9_-]{16,256}")

        /** A handoff token, as in the cabinet's checkout links (DeepLinkUtils.CHECKOUT_PATTERN). */
        val HANDOFF_TOKEN = Regex("[A-Za-z0-9_-]{43}")
    }
}
