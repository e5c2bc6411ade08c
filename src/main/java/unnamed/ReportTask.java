/*
 * Runs as a compiled suspend lambda: the seven captured values are fields, create copies them onto
 * a new instance bound to the given continuation, and invoke runs that copy's invokeSuspend. The
 * body has no suspension point, so one pass completes it and returns Unit. It shares
 * NetworkEventTracker.uploader with the tracker, creating it under the tracker's monitor when it
 * is still null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

/**
 * NetworkEventTracker.report's background step: builds the record (toJson) with the uploader's
 * version code, this device's API level and, unless given, the network type of the moment, then
 * stores it. Errors are dropped, so a report never fails its caller.
 */
public final class ReportTask extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public final Context context;
    public final DiagnosticRecord session;
    public final NetworkType networkType;
    public final FlowType flowType;
    public final long durationMs;
    public final DiagnosticSource source;
    public final long recordedAt;

    public ReportTask(
        Context context,
        DiagnosticRecord session,
        NetworkType networkType,
        FlowType flowType,
        long durationMs,
        DiagnosticSource source,
        long recordedAt,
        Continuation continuation
    ) {
        // Arity 2 matches Function2: a scope and a continuation.
        super(2, continuation);
        this.context = context;
        this.session = session;
        this.networkType = networkType;
        this.flowType = flowType;
        this.durationMs = durationMs;
        this.source = source;
        this.recordedAt = recordedAt;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each invoke gets a fresh copy; the scope value is not kept.
        return new ReportTask(context, session, networkType, flowType, durationMs, source, recordedAt, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failed Result; a first start passes Unit, which continues.
        ResultKt.throwOnFailure(result);
        try {
            DiagnosticsUploader uploader;
            // The same lazy uploader as NetworkEventTracker.start makes.
            synchronized (NetworkEventTracker.INSTANCE) {
                uploader = NetworkEventTracker.uploader;
                // Checking and setting under one monitor means concurrent reports create at most
                // one uploader.
                if (uploader == null) {
                    uploader = new DiagnosticsUploader(context);
                    NetworkEventTracker.uploader = uploader;
                }
            }
            // A null networkType means the network is read now, at report time.
            NetworkType network = networkType != null ? networkType : NetworkEventTracker.getNetworkType(context);
            JSONObject report = NetworkEventTracker.toJson(
                session.eventId, uploader.appVersionCode, Build.VERSION.SDK_INT, network, flowType, durationMs, source);
            // Stored with recordedAt, the caller's timestamp, not the time of storing.
            uploader.insertEvent(session.eventId, report, recordedAt);
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }
}
