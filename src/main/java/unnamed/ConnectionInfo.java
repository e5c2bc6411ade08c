// Stand-in for Play services' internal connection info of a bound client: its telemetry configuration.
package unnamed;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public class ConnectionInfo {
    public final ConnectionTelemetryConfiguration telemetryConfiguration;

    public ConnectionInfo(ConnectionTelemetryConfiguration telemetryConfiguration) {
        this.telemetryConfiguration = telemetryConfiguration;
    }
}
