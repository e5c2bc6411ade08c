/*
 * Manages a signed-in web session: it writes or expires a session cookie, tracks whether the user
 * is signed in, and owns at most one WebViewController page. startSession and clearSession reset
 * the current page before touching the cookie. openSection replaces the page and loads its URL
 * only when signed in. goBack steps back only onto the page's start URL.
 */
package unnamed

import android.content.ContextWrapper
import android.webkit.CookieManager
import android.webkit.WebStorage
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class SessionController(
    @JvmField val externalLinkOpener: ExternalLinkOpener,
    val analytics: AnalyticsTracker
) {
    var pageSession: WebViewController? = null
    @JvmField var signedIn = false

    suspend fun startSession(token: String, maxAgeSeconds: Int) {
        // Tokens must be 16 to 256 letters, digits, underscores or hyphens, so a 15-character
        // token throws IllegalArgumentException.
        require(Pattern.compile("[A-Za-z0-9_-]{16,256}").matcher(token).matches())
        require(maxAgeSeconds in 1..86400)

        // Signed-in is cleared first, so a failed cookie write, which throws at check, leaves the
        // controller signed out.
        signedIn = false
        pageSession?.reset()

        val ok = setSessionCookie(token, maxAgeSeconds)
        check(ok)

        signedIn = true

        pageSession?.let { session ->
            if (session.sessionController.signedIn) {
                session.failed = false
                session.active = true
                session.webView?.loadUrl(session.startUrl)
            }
        }
    }

    suspend fun clearSession() {
        signedIn = false
        pageSession?.reset()
        WebStorage.getInstance().deleteOrigin("https://service.example")
        // An empty value with Max-Age 0 expires the cookie, and a failed write throws
        // IllegalStateException.
        check(setSessionCookie("", 0))
    }

    fun openSection(activity: ContextWrapper, args: Any?): WebViewController {
        val raw = (args as? Map<*, *>)?.get("section")
        val section = CabinetItem.entries.firstOrNull { it.key == raw }
        // A missing section key falls back to the shell URL, while an unknown key throws.
        require(raw == null || section != null)

        pageSession?.reset()

        val url = section?.url ?: DeepLinkUtils.SHELL_URL

        return WebViewController(this, activity, url).also { s ->
            pageSession = s
            // When signed out, nothing loads and only the sign-in event is tracked.
            if (signedIn) {
                s.failed = false
                s.active = true
                s.webView?.loadUrl(url)
            } else {
                analytics.track("signin")
            }
        }
    }

    fun goBack(): Boolean {
        val s = pageSession ?: return false
        val web = s.webView ?: return false
        if (!s.sessionController.signedIn) return false
        if (!web.canGoBack()) return false

        // Only steps back onto the section's own start page
        val list = web.copyBackForwardList()
        val backItem = list.getItemAtIndex(list.currentIndex - 1)
        if (backItem?.url != s.startUrl) return false

        web.goBack()
        return true
    }

    suspend fun setSessionCookie(token: String, maxAgeSeconds: Int): Boolean {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        val result = suspendCancellableCoroutine<Boolean> { continuation ->
            val cookie =
                "__Host-vrubi-session=$token; Max-Age=$maxAgeSeconds; Path=/; Secure; HttpOnly; SameSite=Strict"

            // The WebView callback resumes the coroutine, and a null result counts as failure.
            cookieManager.setCookie("https://service.example", cookie) { ok ->
                continuation.resume(ok == true)
            }
        }

        // Persists the cookie store off the main thread
        withContext(Dispatchers.IO) {
            cookieManager.flush()
        }
        return result
    }
}
