package unnamed

/** The tunnel's states; the VPN service's status binder sends the ordinal. */
enum class ConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    DISCONNECTING,
}
