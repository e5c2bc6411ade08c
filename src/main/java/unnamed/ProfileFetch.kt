package unnamed

/**
 * The account's profile fetch: the device kept in the account asks the profile service for its
 * profile, which becomes the launch request and is kept for the VPN service. It blocks on the
 * network, so callers run it off the main thread.
 */
object ProfileFetch {
    /**
     * False when there is no profile to keep: the account holds no valid device, or the service
     * answers that the device is unavailable or its VPN access expired. A bad reply throws.
     */
    fun fetch(handle: ServiceHandle): Boolean {
        val account = PreferenceReadTask(handle, 1.toByte()).invoke() as String?
        val state = PreferenceReadTask(handle, 3.toByte()).invoke() as String?
        val session = VpnProfileConfigParsing.parseDeviceSession(account, state) ?: return false
        val profile = SwitchTask(session, handle.context, 20.toByte()).invoke() as ByteArray? ?: return false
        SwitchTask(handle.context, profile, 19.toByte()).invoke()
        return true
    }
}
