package unnamed

class DelayedPollTask(
    private val verifier: ConnectionVerifier,
    private val value: Long,
    private val flag: Boolean,
) {
    /**
     * Forwards the value and flag captured at construction. Throws ClassCastException if W is not
     * a ConnectionPoller.
     */
    suspend operator fun invoke(): Any? =
        (verifier.config.W as ConnectionPoller).poll(value, flag)
}
