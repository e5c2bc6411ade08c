package unnamed

/** One path probe: the last step it reached, how it ended, and how long it took. */
data class ProxyEvent(val stage: ProxyState, val outcome: ProxyVerificationResult, val elapsedMs: Long)

/** A path probe's steps, in order; NetworkEventTracker.toStage maps them to diagnostics stages. */
enum class ProxyState { LOCAL_CONNECT, PROXY_REPLY, TLS_HANDSHAKE, HTTP_REPLY }
