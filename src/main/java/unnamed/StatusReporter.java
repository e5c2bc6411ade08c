package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

/**
 * When a task completes, builds one ReportEntry and posts it to the client handler as message 18.
 * Nothing is posted if the client is not ready, flags disable reporting, or no RequestHolder is
 * pending for the key.
 */
public final class StatusReporter implements ResultCallback {
    public final ApiClient client;
    public final short requestCode;
    public final ClientKey clientKey;
    public final long windowMs;
    public final long startElapsedMs;

    public StatusReporter(ApiClient client, int requestCode, ClientKey clientKey, long windowMs, long startElapsedMs) {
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
    public static BlockingRule findBlockingRule(PendingRequest pendingRequest, RequestHolder request, int errorCode) {
        RequestState requestState = request.connectionInfo;
        BlockingRule rule = requestState == null ? null : requestState.blockingRule;
        if (rule == null || !rule.enabled) {
            return null;
        }
        // A non-null includedCodes takes precedence. excludedCodes is checked only when
        // includedCodes is null.
        int[] includedCodes = rule.includedCodes;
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
            int[] excludedCodes = rule.excludedCodes;
            if (excludedCodes != null) {
                for (int i2 = 0; i2 < excludedCodes.length; i2++) {
                    if (excludedCodes[i2] == errorCode) {
                        return null;
                    }
                }
            }
        }
        // Example: with limit 3, call counts 0 to 2 match and 3 does not.
        if (pendingRequest.callCount < rule.limit) {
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
            FlagSet flags = (FlagSet) CaptureConfigWrapper.getInstance().current;
            if (flags == null || flags.reportingEnabled) {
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
                            includeData &= flags.timingEnabled;
                            batchPeriodMs = flags.batchPeriodMs;
                            maxBatchSize = flags.maxBatchSize;
                            version = flags.version;
                            // If the holder has connection info and is not restricted, a missing
                            // rule drops the report entirely. A matching rule replaces includeData
                            // and sets the batch size to the rule's limit.
                            if (holder.connectionInfo != null && !holder.isRestricted()) {
                                BlockingRule rule = findBlockingRule(pending, holder, this.requestCode);
                                if (rule == null) {
                                    return;
                                }
                                includeData = rule.overrideDelay && window > 0L;
                                maxBatchSize = rule.limit;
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
                        } else if (((CanceledTask) task).canceled) {
                            resolutionCode = -1;
                            statusCode = 100;
                        } else {
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                Status status = ((ApiException) exception).status;
                                statusCode = status.V;
                                StatusInfo resolution = status.Y;
                                if (resolution != null) {
                                    resolutionCode = resolution.errorCode;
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
                        ReportMessage message = new ReportMessage(new ReportEntry(this.requestCode, statusCode, resolutionCode, window, currentTimeMillis, null, null, requestId, elapsedMs), version, batchPeriodMs, maxBatchSize);
                        Handler handler = client2.handler;
                        handler.sendMessage(handler.obtainMessage(18, message));
                    }
                }
            }
        }
    }
}
