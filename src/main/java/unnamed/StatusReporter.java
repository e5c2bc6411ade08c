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
 * Nothing is posted if the client is not ready, flags disable reporting, or no RequestHolder is
 * pending for the key.
 */
public final class StatusReporter implements OnCompleteListener {
    public final ApiClient client;
    public final short requestCode;
    public final ApiKey clientKey;
    public final long windowMs;
    public final long startElapsedMs;

    public StatusReporter(ApiClient client, int requestCode, ApiKey clientKey, long windowMs, long startElapsedMs) {
        this.client = client;
        // Narrowed to short, so codes outside -32768..32767 wrap.
        this.requestCode = (short) requestCode;
        this.clientKey = clientKey;
        this.windowMs = windowMs;
        this.startElapsedMs = startElapsedMs;
    }

    /**
     * Returns the rule only if it exists, is enabled, lets errorCode through, and callCount is
     * still below limit. Otherwise returns null.
     */
    public static ConnectionTelemetryConfiguration findBlockingRule(PendingRequest pendingRequest, RequestHolder request, int errorCode) {
        RequestState requestState = request.connectionInfo;
        ConnectionTelemetryConfiguration rule = requestState == null ? null : requestState.blockingRule;
        if (rule == null || !rule.getMethodInvocationTelemetryEnabled()) {
            return null;
        }
        // A non-null includedCodes takes precedence. excludedCodes is checked only when
        // includedCodes is null.
        int[] includedCodes = rule.getMethodInvocationMethodKeyAllowlist();
        if (includedCodes != null) {
            boolean included = false;
            for (int i = 0; i < includedCodes.length; i++) {
                if (includedCodes[i] == errorCode) {
                    included = true;
                    break;
                }
            }
            if (!included) {
                return null;
            }
        } else {
            int[] excludedCodes = rule.getMethodInvocationMethodKeyDisallowlist();
            if (excludedCodes != null) {
                for (int i2 = 0; i2 < excludedCodes.length; i2++) {
                    if (excludedCodes[i2] == errorCode) {
                        return null;
                    }
                }
            }
        }
        // Example: with limit 3, call counts 0 to 2 match and 3 does not.
        if (pendingRequest.callCount < rule.getMaxMethodInvocationsLogged()) {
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
        ApiClient client2 = this.client;
        if (client2.isReady()) {
            RootTelemetryConfiguration flags = RootTelemetryConfigManager.getInstance().getConfig();
            if (flags == null || flags.getMethodInvocationTelemetryEnabled()) {
                PendingRequest pending = (PendingRequest) client2.pendingRequests.get(this.clientKey);
                if (pending != null) {
                    RequestBase base = pending.connection;
                    if (base instanceof RequestHolder) {
                        RequestHolder holder = (RequestHolder) base;
                        long window = this.windowMs;
                        int resolutionCode = 0;
                        // Timing data is only possible when the window is positive.
                        if (window > 0L) {
                            includeData = true;
                        } else {
                            includeData = false;
                        }
                        short requestId = holder.requestId;
                        if (flags != null) {
                            includeData &= flags.getMethodTimingTelemetryEnabled();
                            batchPeriodMs = flags.getBatchPeriodMillis();
                            maxBatchSize = flags.getMaxMethodInvocationsInBatch();
                            version = flags.getVersion();
                            // If the holder has connection info and is not restricted, a missing
                            // rule drops the report entirely. A matching rule replaces includeData
                            // and sets the batch size to the rule's limit.
                            if (holder.connectionInfo != null && !holder.isRestricted()) {
                                ConnectionTelemetryConfiguration rule = findBlockingRule(pending, holder, this.requestCode);
                                if (rule == null) {
                                    return;
                                }
                                includeData = rule.getMethodTimingTelemetryEnabled() && window > 0L;
                                maxBatchSize = rule.getMaxMethodInvocationsLogged();
                            }
                        } else {
                            // Defaults used without flags: a 5000 ms period, version 0 and batches
                            // of 100.
                            batchPeriodMs = 5000;
                            version = 0;
                            maxBatchSize = 100;
                        }
                        int statusCode;
                        // Status is 0 on success, 100 if cancelled, the ApiException status code,
                        // or 101 for any other failure. The resolution is -1 when there is none.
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
                        int elapsedMs = -1;
                        long currentTimeMillis;
                        if (includeData) {
                            long startMs = this.startElapsedMs;
                            currentTimeMillis = System.currentTimeMillis();
                            // Cast to int. An elapsed time past 2^31 ms (about 24.8 days) wraps
                            // negative.
                            elapsedMs = (int) (SystemClock.elapsedRealtime() - startMs);
                        } else {
                            // Without timing, the window and wall time are zeroed and elapsed
                            // stays -1.
                            window = 0L;
                            currentTimeMillis = 0L;
                        }
                        ReportMessage message = new ReportMessage(new MethodInvocation(this.requestCode, statusCode, resolutionCode, window, currentTimeMillis, null, null, requestId, elapsedMs), version, batchPeriodMs, maxBatchSize);
                        Handler handler = client2.handler;
                        handler.sendMessage(handler.obtainMessage(18, message));
                    }
                }
            }
        }
    }
}
