package unnamed

class DelayedPollTask(
    private val verifier: ConnectionVerifier,
    private val value: Long,
    private val flag: Boolean,
) {
    /** Probes the path with the timeout (value) and strictness (flag) captured at construction. */
    suspend operator fun invoke(): Any? =
        verifier.config.checkPath(value, flag)
}
