// Stand-in for Play services' internal telemetry message of GoogleApiManager (zace): one method invocation and its batch settings.
package unnamed;

import com.google.android.gms.common.internal.MethodInvocation;

public final class ReportMessage {
    public final MethodInvocation entry;
    public final int version;
    public final long batchPeriodMs;
    public final int maxBatchSize;

    public ReportMessage(MethodInvocation entry, int version, long batchPeriodMs, int maxBatchSize) {
        this.entry = entry;
        this.version = version;
        this.batchPeriodMs = batchPeriodMs;
        this.maxBatchSize = maxBatchSize;
    }
}
