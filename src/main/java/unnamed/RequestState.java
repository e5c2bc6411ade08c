// Stand-in for Play services' internal connection info of a bound client (zzk): its telemetry configuration.
package unnamed;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

public class RequestState {
    public final ConnectionTelemetryConfiguration blockingRule;

    public RequestState(ConnectionTelemetryConfiguration blockingRule) {
        this.blockingRule = blockingRule;
    }
}
