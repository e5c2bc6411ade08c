package unnamed

/** Sends a cabinet event ("signin", "loaded", ...) to the Dart side on "cabinet-events". */
fun interface AnalyticsTracker {
    fun track(event: String)
}
