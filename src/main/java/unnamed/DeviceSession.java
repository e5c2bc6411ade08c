package unnamed;

/** A device's credentials for the profile service: its id and its bearer token. */
public final class DeviceSession {
    public final String deviceId;
    public final String token;

    public DeviceSession(String deviceId, String token) {
        this.deviceId = deviceId;
        this.token = token;
    }
}
