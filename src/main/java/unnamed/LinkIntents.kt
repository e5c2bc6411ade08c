package unnamed

import android.content.Intent

/**
 * The cabinet links MainActivity's intent filter takes: https://service.example/open/ (one of the
 * site's ALLOWED_PATHS, which the cabinet page also opens outside) with request=<token> and,
 * optionally, returning=1; no other query names.
 */
object LinkIntents {
    fun extractLink(intent: Intent): CabinetLink? {
        if (intent.action != Intent.ACTION_VIEW) return null
        val uri = DeepLinkUtils.parseSafeUri(intent.dataString ?: return null) ?: return null
        if (uri.scheme != "https" || uri.encodedAuthority != "service.example" || uri.encodedPath != "/open/") return null
        if (uri.fragment != null || !setOf("request", "returning").containsAll(uri.queryParameterNames)) return null
        val requestId = uri.getQueryParameter("request")?.takeIf { DeepLinkUtils.TOKEN_PATTERN.matches(it) } ?: return null
        val returning = when (uri.getQueryParameter("returning")) {
            null -> false
            "1" -> true
            else -> return null
        }
        return CabinetLink(requestId, returning)
    }

    /** The intent without its data, so that no link reaches the Flutter side but through takeCabinetLink. */
    fun stripLink(intent: Intent): Intent = Intent(intent).setData(null)
}
