package unnamed

/** Sends a start or stop command, stamped, to the VPN service; false when it cannot be sent. */
fun interface CommandSender {
    fun send(stamp: Long): Boolean
}
