package unnamed

class DelayedPollTask(
    private val verifier: ConnectionVerifier,
    private val timeoutMs: Long,
    private val strict: Boolean,
) {
    /** Probes the path with the timeout and strictness captured at construction. */
    suspend operator fun invoke(): Any? =
        verifier.probe.checkPath(timeoutMs, strict)
}
