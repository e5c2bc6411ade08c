/*
 * Turns a finished Play services task into a MethodInvocation telemetry record. onComplete looks
 * up the ApiConnection for clientKey in apiManager. Limits and timing come from the root telemetry
 * flags, or from the per-connection rule chosen by findTelemetryConfiguration. The task outcome is
 * mapped to status and resolution codes, and the record is posted to apiManager's handler. The
 * start times captured by the constructor later supply the record's start time and latency.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * When a task completes, builds one MethodInvocation and posts it to the client handler as message 18.
 * Nothing is posted if the client is not ready, flags disable reporting, or no GmsClientBase is
 * pending for the key.
 */
public final class StatusReporter implements OnCompleteListener {
    public final GoogleApiManager apiManager;
    /**
     * methodKey is narrowed to short, so values outside the short range wrap; for example 70000
     * becomes 4464.
     */
    public final short methodKey;
    public final ApiKey clientKey;
    public final long startTimeMillis;
    public final long startElapsedRealtime;

    public StatusReporter(GoogleApiManager apiManager, int methodKey, ApiKey clientKey, long startTimeMillis, long startElapsedRealtime) {
        this.apiManager = apiManager;
        this.methodKey = (short) methodKey;
        this.clientKey = clientKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    /**
     * Returns the rule only if it exists, is enabled, lets methodKey through, and callCount is
     * still below limit. Otherwise returns null.
     */
    public static ConnectionTelemetryConfiguration findTelemetryConfiguration(ApiConnection connection, GmsClientBase client, int methodKey) {
        ConnectionInfo connectionInfo = client.connectionInfo;
        ConnectionTelemetryConfiguration rule = connectionInfo == null ? null : connectionInfo.telemetryConfiguration;
        if (rule == null || !rule.getMethodInvocationTelemetryEnabled()) {
            return null;
        }
        // An allowlist, when present, is the only filter, and the disallowlist is then ignored.
        int[] includedCodes = rule.getMethodInvocationMethodKeyAllowlist();
        if (includedCodes != null) {
            boolean included = false;
            for (int i = 0; i < includedCodes.length; i++) {
                if (includedCodes[i] == methodKey) {
                    included = true;
                    break;
                }
            }
            if (!included) {
                return null;
            }
        } else {
            // With neither list present, every method key passes.
            int[] excludedCodes = rule.getMethodInvocationMethodKeyDisallowlist();
            if (excludedCodes != null) {
                for (int i2 = 0; i2 < excludedCodes.length; i2++) {
                    if (excludedCodes[i2] == methodKey) {
                        return null;
                    }
                }
            }
        }
        // Reporting stops once the count reaches the limit. Example: a maximum of 3 with callCount
        // 3 returns null.
        if (connection.callCount < rule.getMaxMethodInvocationsLogged()) {
            return rule;
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        int batchPeriodMs;
        int version;
        int maxBatchSize;
        boolean includeData;
        if (apiManager.isReady()) {
            RootTelemetryConfiguration flags = RootTelemetryConfigManager.getInstance().getConfig();
            // A null root config still allows reporting, and the defaults below are then used.
            if (flags == null || flags.getMethodInvocationTelemetryEnabled()) {
                ApiConnection connection = (ApiConnection) apiManager.connections.get(this.clientKey);
                if (connection != null) {
                    ApiClientBase base = connection.client;
                    if (base instanceof GmsClientBase) {
                        GmsClientBase holder = (GmsClientBase) base;
                        long startTimeMillis = this.startTimeMillis;
                        int resolutionCode = 0;
                        // Timing data is only possible when the start time is positive.
                        if (startTimeMillis > 0L) {
                            includeData = true;
                        } else {
                            includeData = false;
                        }
                        short serviceId = holder.serviceId;
                        if (flags != null) {
                            // Timing data needs both a positive start time and timing enabled in
                            // the flags.
                            includeData &= flags.getMethodTimingTelemetryEnabled();
                            batchPeriodMs = flags.getBatchPeriodMillis();
                            maxBatchSize = flags.getMaxMethodInvocationsInBatch();
                            version = flags.getVersion();
                            // The per-connection rule applies only when connection info exists and
                            // the client is not restricted. A null rule cancels the report
                            // entirely.
                            if (holder.connectionInfo != null && !holder.isRestricted()) {
                                ConnectionTelemetryConfiguration rule = findTelemetryConfiguration(connection, holder, this.methodKey);
                                if (rule == null) {
                                    return;
                                }
                                // The rule's timing setting replaces the root flag; it does not
                                // combine with it.
                                includeData = rule.getMethodTimingTelemetryEnabled() && startTimeMillis > 0L;
                                // The batch size becomes the per-connection logging limit.
                                maxBatchSize = rule.getMaxMethodInvocationsLogged();
                            }
                        } else {
                            batchPeriodMs = 5000;
                            version = 0;
                            maxBatchSize = 100;
                        }
                        int statusCode;
                        // Success maps to status 0 with resolution 0, and cancellation maps to 100
                        // with -1. An ApiException gives its status code and its connection
                        // result's error code, or -1 if that is absent. Any other failure maps to
                        // 101 with -1.
                        if (task.isSuccessful()) {
                            statusCode = 0;
                        } else if (task.isCanceled()) {
                            resolutionCode = -1;
                            statusCode = 100;
                        } else {
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                Status status = ((ApiException) exception).getStatus();
                                statusCode = status.getStatusCode();
                                ConnectionResult resolution = status.getConnectionResult();
                                if (resolution != null) {
                                    resolutionCode = resolution.getErrorCode();
                                } else {
                                    resolutionCode = -1;
                                }
                            } else {
                                statusCode = 101;
                                resolutionCode = -1;
                            }
                        }
                        int latencyMillis = -1;
                        long endTimeMillis;
                        if (includeData) {
                            long startElapsedRealtime = this.startElapsedRealtime;
                            endTimeMillis = System.currentTimeMillis();
                            // Latency uses elapsedRealtime, so wall-clock changes do not affect
                            // it; the difference is narrowed to int.
                            latencyMillis = (int) (SystemClock.elapsedRealtime() - startElapsedRealtime);
                        } else {
                            // Without timing, the start and end times are zeroed and the latency
                            // stays -1.
                            startTimeMillis = 0L;
                            endTimeMillis = 0L;
                        }
                        ReportMessage message = new ReportMessage(new MethodInvocation(this.methodKey, statusCode, resolutionCode, startTimeMillis, endTimeMillis, null, null, serviceId, latencyMillis), version, batchPeriodMs, maxBatchSize);
                        Handler handler = apiManager.handler;
                        // Message 18 hands the record to the handler, and apiManager processes it
                        // on that handler's thread.
                        handler.sendMessage(handler.obtainMessage(18, message));
                    }
                }
            }
        }
    }
}
