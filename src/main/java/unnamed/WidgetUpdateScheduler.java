/*
 * Enqueues AsyncRequestWorker work through WorkManager with a RequestPayload filled in by the
 * caller's lambda. The payload is serialized into an exact-size byte array and stored as boxed
 * bytes under "request" in the input Data before a one-time request is enqueued. A second, unique
 * request is then enqueued with KEEP policy, a 3650-day initial delay and fixed constraints. The
 * method returns true only when both enqueues are reached.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.os.Build;

import androidx.glance.appwidget.AsyncRequestWorker;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class WidgetUpdateScheduler {

    public static final boolean schedulePeriodicUpdate(Context context, Function1 callback) {
        // Proceeds if the feature flag is set; otherwise only on one specific manufacturer below
        // API level VANILLA_ICE_CREAM, and all other cases return false before anything is built.
        if (!FeatureFlags.enabled.get() && (!Intrinsics.areEqual(Build.MANUFACTURER, "vivo") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)) {
            return false;
        }
        GeneratedMessageLiteBuilder payloadBuilder = RequestPayload.newBuilder();
        callback.invoke(payloadBuilder);
        LiteMessage requestPayload = (RequestPayload) payloadBuilder.build();
        WorkManager manager = WorkManager.getInstance(context);
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(AsyncRequestWorker.class);
        LinkedHashMap values = new LinkedHashMap<>();
        int size;
        byte[] bytes;
        try {
            // Keeps the IOException handler valid for the compiler
            if (false) {
                throw (IOException) null;
            }
            // The size is computed before writing so the array is allocated exactly once.
            size = requestPayload.serializedSize(null);
            bytes = new byte[size];
            ProtoOutput arrayWriter = new ProtoOutput(size, bytes);
            SchemaRuntime registry = SchemaRuntime.instance;
            registry.getClass();
            MessageSchema schema = registry.schemaFor(requestPayload.getClass());
            MultiRoleHolder output = arrayWriter.writer;
            schema.writeTo(requestPayload, output == null ? new MultiRoleHolder(arrayWriter) : output);
            // After writing, the position must equal the size; any bytes left unwritten throw
            // IllegalStateException.
            if (size - arrayWriter.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            Failures.runtime("Serializing ", RequestPayload.class.getName(), " to a byte array threw an IOException (should never happen).", e);
            return false;
        }
        // The map gets a boxed Byte[] copy of the serialized bytes.
        Byte[] boxedBytes = new Byte[size];
        for (int i = 0; i < size; i++) {
            boxedBytes[i] = bytes[i];
        }
        values.put("request", boxedBytes);
        Data data = new Data(values);
        Data.toByteArrayInternal(data);
        requestBuilder.setInputData(data);
        manager.enqueue(requestBuilder.build());
        ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;
        OneTimeWorkRequest.Builder delayedBuilder = new OneTimeWorkRequest.Builder(AsyncRequestWorker.class);
        // 3650 days is 315,360,000,000 ms.
        long initialDelayMillis = TimeUnit.DAYS.toMillis(3650L);
        // Guards now plus the delay against long overflow; it fails only when the current time is
        // within that span of Long.MAX_VALUE.
        if (Long.MAX_VALUE - System.currentTimeMillis() > initialDelayMillis) {
            delayedBuilder.setInitialDelay(initialDelayMillis, TimeUnit.MILLISECONDS);
            NetworkType networkType = NetworkType.NOT_REQUIRED;
            Set contentTriggers = CollectionsKt.toSet(new LinkedHashSet<>());
            Constraints constraints = new Constraints(networkType, true, false, false, false, -1L, -1L, contentTriggers);
            delayedBuilder.setConstraints(constraints);
            OneTimeWorkRequest request = delayedBuilder.build();
            policy.getClass();
            List requests = CollectionsKt.listOf(request);
            // With KEEP, if unique work under this name already exists, the new request is
            // dropped, so repeated calls leave only one such request.
            manager.enqueueUniqueWork("updateRequestWorkerKeepEnabled", policy, requests);
            return true;
        }
        // Reached only when the overflow guard fails.
        Failures.illegalArgument("The given initial delay is too large and will cause an overflow!");
        return false;
    }
}
