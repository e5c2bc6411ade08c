/*
 * Records how long network flows take and how they end, as diagnostic events. createSession stamps
 * a UUID v4 id and a start time taken from the monotonic clock. report measures the elapsed time
 * and hands the event to a ReportTask on the shared IO scope. toJson writes an event using
 * lowercase enum names, and parseEvent rebuilds a session and source from such a map, returning
 * null for anything invalid. The scope and the uploader field are shared static state, and start
 * launches its task on the same scope.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import androidx.core.math.MathUtils;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkEventTracker {
    public static DiagnosticsUploader uploader;
    public static final NetworkEventTracker INSTANCE = new NetworkEventTracker();
    /**
     * Accepts only lowercase hex with version nibble 4 and a variant of 8, 9, a or b. Strings from
     * UUID.randomUUID() match it, but uppercase ids do not.
     */
    public static final Regex UUID_V4_PATTERN = new Regex(
        "[a-f0-9]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89ab][a-f0-9]{3}-[a-f0-9]{12}"
    );
    /**
     * The SupervisorJob keeps one failing task from cancelling the others, and Dispatchers.IO runs
     * the tasks off the main thread.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
        SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())
    );

    /**
     * The id is always null here, so createSession generates a fresh UUID.
     */
    public static final DiagnosticRecord createDefaultSession(long offsetMillis, int mask) {
        // Bit 0 of the mask selects the default offset of zero.
        boolean useCurrentTime = (mask & 1) != 0;

        return createSession(
            null,
            useCurrentTime ? 0L : offsetMillis
        );
    }

    public static final DiagnosticRecord createSession(String requestedId, long offsetMillis) {
        long monotonicTimeMillis = SystemClock.elapsedRealtime();
        String eventId = requestedId;

        // An id that fails the pattern is replaced, so every returned record has a valid UUID v4
        // id.
        if (eventId == null || !UUID_V4_PATTERN.matches(eventId)) {
            eventId = UUID.randomUUID().toString();
        }

        // The offset is bounded by one day (86400000 ms) and by uptime, so startTime never drops
        // below zero; for example, uptime 10000 with offset 50000 gives start 0.
        long clampMax = Math.min(monotonicTimeMillis, 86400000L);
        long clampedOffset = MathUtils.clamp(offsetMillis, 0L, clampMax);
        long startTime = monotonicTimeMillis - clampedOffset;

        return new DiagnosticRecord(eventId, startTime);
    }

    public static final void report(
        Context context,
        DiagnosticRecord session,
        FlowType flowType,
        DiagnosticSource diagnosticSource,
        NetworkType networkType
    ) {
        // The application context is handed to the background task instead of the caller's
        // context, which may be shorter-lived.
        Context appContext = context.getApplicationContext();
        // Elapsed time is clamped to the range 0 to one day, which is the same range parseEvent
        // accepts.
        long durationMs = MathUtils.clamp(
            SystemClock.elapsedRealtime() - session.startTime,
            0L,
            86400000L
        );
        // Wall-clock time is taken when report is called, not when the task later runs.
        long recordedAtEpochMs = System.currentTimeMillis();

        CoroutineUtil.launch(
            scope,
            null,
            null,
            new ReportTask(
                appContext,
                session,
                networkType,
                flowType,
                durationMs,
                diagnosticSource,
                recordedAtEpochMs,
                null
            ),
            3
        );
    }

    /**
     * Creates the uploader on first use and wakes its upload loop (SuspendTaskRunner kind 22).
     */
    public static final void start(Context context) {
        CoroutineUtil.launch(scope, null, null, new SuspendTaskRunner(context, null, (byte) 22), 3);
    }

    public static final JSONObject toJson(
        String eventId,
        int versionCode,
        int androidApi,
        NetworkType networkType,
        FlowType flowType,
        long durationMs,
        DiagnosticSource diagnosticSource
    ) throws JSONException {
        // androidApi is clamped to 21 through 100 and probeCount to 0 through 255; for example,
        // API 19 is written as 21 and a probe count of 300 as 255.
        JSONObject result = new JSONObject()
            .put("id", eventId)
            .put("versionCode", versionCode)
            .put("androidApi", MathUtils.clamp(androidApi, 21, 100))
            .put("network", toWireName(networkType))
            .put("flow", toWireName(flowType))
            .put("outcome", toWireName(diagnosticSource.outcome))
            .put("stage", toWireName(diagnosticSource.stage))
            .put("reason", toWireName(diagnosticSource.reason))
            .put("durationMs", durationMs)
            .put("probeCount", MathUtils.clamp(diagnosticSource.probeCount, 0, 255));

        return result;
    }

    public static final Pair<DiagnosticRecord, DiagnosticSource> parseEvent(Map<String, ? extends Object> map) {
        // A missing or non-string id is rejected the same way as a malformed one.
        String id = map.get("id") instanceof String ? (String) map.get("id") : null;

        if (id == null || !UUID_V4_PATTERN.matches(id)) {
            return null;
        }

        Object durationObject = map.get("durationMs");
        Number durationNumber = durationObject instanceof Number ? (Number) durationObject : null;

        if (durationNumber == null) {
            return null;
        }

        long durationMs = durationNumber.longValue();
        // Durations outside 0 to 86400000 are rejected here rather than clamped.
        boolean durationFits = durationMs >= 0L && durationMs <= 86400000L;

        if (!durationFits) {
            return null;
        }

        long parsedDurationMs = durationNumber.longValue();
        ProbeStage stage = null;
        Iterator<ProbeStage> stageIterator = ProbeStage.getEntries().iterator();

        // Compares the map's stage against each ProbeStage's lowercase wire name; an unknown or
        // uppercase string leaves stage null.
        while (stageIterator.hasNext()) {
            ProbeStage stageEntry = stageIterator.next();
            String stageWireName = toWireName(stageEntry);
            Object stageValue = map.get("stage");

            if (stageWireName.equals(stageValue)) {
                stage = stageEntry;
                break;
            }
        }

        if (stage == null) {
            return null;
        }

        // Only these five stages are accepted from parsed data; connection stages such as
        // TLS_HANDSHAKE are rejected even though toWireName would match them.
        ProbeStage recognizedStage =
            ArraysKt.asList(new ProbeStage[]{
                ProbeStage.LOGIN,
                ProbeStage.DEVICE,
                ProbeStage.PERMISSION,
                ProbeStage.PROFILE,
                ProbeStage.NATIVE
            })
                .contains(stage) ? stage : null;

        if (recognizedStage == null) {
            return null;
        }

        FailureReason reason = null;
        Iterator<FailureReason> reasonIterator = FailureReason.getEntries().iterator();

        while (reasonIterator.hasNext()) {
            FailureReason reasonCandidate = reasonIterator.next();
            String reasonWireName = toWireName(reasonCandidate);
            Object reasonValue = map.get("reason");

            // NONE is never accepted, so a parsed event always carries a concrete reason.
            if (reasonWireName.equals(reasonValue) && reasonCandidate != FailureReason.NONE) {
                reason = reasonCandidate;
                break;
            }
        }

        if (reason == null) {
            return null;
        }

        // USER_CANCELED and REVOKED map to CANCELED, and every other reason maps to FAILURE.
        Outcome outcome = reason != FailureReason.USER_CANCELED && reason != FailureReason.REVOKED
            ? Outcome.FAILURE
            : Outcome.CANCELED;

        // The parsed duration becomes createSession's offset, so the rebuilt start time is the
        // current uptime minus that duration. The probe count is reset to 0.
        return new Pair<>(
            createSession(id, parsedDurationMs),
            new DiagnosticSource(
                outcome,
                recognizedStage,
                reason,
                0
            )
        );
    }

    /**
     * A null event or state maps to NATIVE. An unmapped state calls Failures.noWhenBranch, which
     * throws.
     */
    public static final ProbeStage toStage(ProxyEvent event) {
        ProxyState state = event != null ? event.getStage() : null;

        if (state == null) {
            return ProbeStage.NATIVE;
        }

        switch (state) {
            case LOCAL_CONNECT:
                return ProbeStage.LOCAL_CONNECT;

            case PROXY_REPLY:
                return ProbeStage.PROXY_REPLY;

            case TLS_HANDSHAKE:
                return ProbeStage.TLS_HANDSHAKE;

            case HTTP_REPLY:
                return ProbeStage.HTTP_REPLY;

            default:
                Failures.noWhenBranch();
                return null;
        }
    }

    public static final NetworkType getNetworkType(Context context) {
        Object result;

        // An exception thrown during the connectivity lookup is caught as a Result failure, which
        // is reported as UNKNOWN.
        try {
            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
            NetworkType networkType;

            if (manager == null) {
                networkType = NetworkType.UNKNOWN;
            } else {
                Network network = manager.getActiveNetwork();

                if (network == null) {
                    networkType = NetworkType.OFFLINE;
                } else {
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);

                    if (capabilities == null) {
                        networkType = NetworkType.UNKNOWN;
                    } else {
                        // VPN is checked first, so a VPN running over Wi-Fi reports UNKNOWN; Wi-Fi
                        // wins over cellular when both transports are present.
                        networkType =
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? NetworkType.UNKNOWN :
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? NetworkType.WIFI :
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? NetworkType.CELLULAR :
                                        NetworkType.OTHER;
                    }
                }
            }

            result = networkType;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }

        Object outcome = result instanceof Result.Failure ? NetworkType.UNKNOWN : result;

        return (NetworkType) outcome;
    }

    public static final String toWireName(Enum<?> value) {
        return value.name().toLowerCase(Locale.ROOT);
    }
}
