package unnamed

/**
 * One connection attempt's diagnostics session (VpnController's connect request): its id and its
 * start on the elapsedRealtime clock. NetworkEventTracker.createSession makes it.
 */
class DiagnosticRecord(
    @JvmField val eventId: String,
    @JvmField val startTime: Long,
) {
    companion object {
        /**
         * The session of a connect call: the arguments may carry the attempt's "id" and the
         * "durationMs" already spent, under the keys parseEvent reads; otherwise a new session
         * starts now.
         */
        fun fromArguments(arguments: Any?): DiagnosticRecord {
            val map = arguments as? Map<*, *>
            return NetworkEventTracker.createSession(map?.get("id") as? String, (map?.get("durationMs") as? Number)?.toLong() ?: 0L)
        }
    }
}
