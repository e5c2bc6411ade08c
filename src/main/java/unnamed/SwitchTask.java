/*
 * Packs a deferred action into a no-argument function. The constructor fixes target, value and an
 * opcode byte. invoke() switches on the opcode, casts target and value to the types that branch
 * expects, and runs it. The branches are unrelated: unregistering callbacks and receivers,
 * cancelling work inside a database transaction, building a composition trace, building enum
 * descriptors and JSON alternative-name maps, iterating a scatter set, editing shared preferences,
 * choosing a camera executor, and fetching and encoding a VPN profile. Branches with nothing to
 * return give Unit.INSTANCE. A target or value of the wrong type fails with ClassCastException at
 * the cast.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import androidx.collection.ScatterSet;
import androidx.work.Logger;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.ConstraintListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.internal.JsonException;

import org.json.JSONObject;

public final class SwitchTask implements Function0 {
    public final byte opcode;
    public final Object target;
    public final Object value;

    /**
     * The opcode comes last in the parameter list even though it is stored first. It never changes
     * after construction, so one instance always runs the same branch.
     */
    public SwitchTask(Object target, Object value, byte opcode) {
        this.opcode = opcode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        try {
            // Opcodes 0 through 19 have their own case. Any other byte value, negatives included,
            // falls to the default profile download.
            switch (opcode) {
                case 0:
                    ((PayloadHandler) target).handle((Payload) value);
                    return Unit.INSTANCE;
                case 1: {
                    ConstraintController controller = (ConstraintController) target;
                    ConstraintListener listener = (ConstraintListener) value;
                    BroadcastReceiverConstraintTracker tracker = controller.tracker;

                    synchronized (tracker.lock) {
                        // Unregisters only when this removal empties the set. Removing an unknown
                        // callback changes nothing. The lock on tracker keeps add and remove consistent.
                        if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                            Logger.get().debug(BroadcastReceiverConstraintTrackerKt.TAG, tracker.getClass().getSimpleName().concat(": unregistering receiver"));
                            tracker.appContext.unregisterReceiver(tracker.broadcastReceiver);
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Cases 2 and 4 are identical. Case 3 does the same through the CameraManager held
                // by a CameraManagerSource.
                case 2:
                    ((CameraManager) target).unregisterAvailabilityCallback((CameraManager.AvailabilityCallback) value);
                    return Unit.INSTANCE;
                case 3:
                    ((CameraManagerSource) target).cameraManager.unregisterAvailabilityCallback((CameraManager.AvailabilityCallback) value);
                    return Unit.INSTANCE;
                case 4:
                    ((CameraManager) target).unregisterAvailabilityCallback((CameraManager.AvailabilityCallback) value);
                    return Unit.INSTANCE;
                case 5: {
                    WorkManagerImpl workManager = (WorkManagerImpl) target;
                    UUID id = (UUID) value;
                    WorkDatabase database = workManager.getWorkDatabase();
                    // setTransactionSuccessful() runs only if CancelWorkRunnable.cancel returns normally, and
                    // endTransaction() runs in every case.
                    database.beginTransaction();
                    try {
                        // Cancellation is keyed by the UUID's string form.
                        CancelWorkRunnable.cancel(workManager, id.toString());
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Reached only after endTransaction() has completed and no exception escaped.
                    Schedulers.schedule(workManager.getConfiguration(), workManager.getWorkDatabase(), workManager.getSchedulers());
                    return Unit.INSTANCE;
                }
                case 6: {
                    CompositionImpl composition = (CompositionImpl) target;
                    Object instance = value;
                    ComposerImpl composer = composition.composer;
                    SlotTable table = composer.slotTable;
                    // This list is the result when stack traces are disabled or the instance is
                    // not found.
                    Collection result = CollectionsKt.emptyList();
                    // When composer.stackTracesEnabled is false, the empty list is returned unchanged.
                    if (composer.stackTracesEnabled) {
                        // Finds the first group or slot holding the instance, then walks up through its parents.
                        SlotReader reader = table.openReader();
                        ObjectLocation location = null;
                        try {
                            search:
                            for (int group = 0; group < table.groupsSize; ) {
                                // A null instance matches the first node group, or failing that
                                // the first slot of the first group that has any slots. A non-null
                                // instance is compared by reference, not equals.
                                if (reader.isNode(group) && (reader.node(group) == instance || instance == null)) {
                                    location = new ObjectLocation(group, null);
                                    break;
                                }
                                int[] groups = reader.groups;
                                // dataAnchor gives the index of the group's first slot in the
                                // shared slot array.
                                int slotStart = SlotTableKt.dataAnchor(group, groups);
                                int next = group + 1;
                                // Groups use 5 ints each. The slot count is the next group's slot
                                // start minus this one's, e.g. group 3 reads index 4*5+4=24. The
                                // last group uses reader.slotsSize as its end.
                                int slotCount = (next < reader.groupsSize ? groups[next * 5 + 4] : reader.slotsSize) - slotStart;
                                for (int slot = 0; slot < slotCount; slot++) {
                                    if (reader.groupGet(group, slot) == instance || instance == null) {
                                        location = new ObjectLocation(group, slot);
                                        break search;
                                    }
                                }
                                // Groups are scanned as a flat array in index order, so nested
                                // groups are visited too.
                                group = next;
                            }
                        } finally {
                            reader.close();
                        }
                        if (location != null) {
                            int group = location.group;
                            Object anchor = location.dataOffset;
                            Collection path;
                            if (!composer.stackTracesEnabled) {
                                path = result;
                            } else {
                                SlotReader pathReader = table.openReader();
                                try {
                                    ComposeStackTraceBuilder collector = new ReaderTraceBuilder(pathReader);
                                    // Starts at the matched group and pairs each group with the
                                    // anchor of the edge that led to it.
                                    int parent = pathReader.parent(group);
                                    Anchor groupAnchor = pathReader.anchor(group);
                                    // Walks from the matched group up to the root. Example: group
                                    // 7 with parent 2, and 2 with parent -1. Pass one records
                                    // group 7 with the slot offset, then moves to 2 carrying 7's
                                    // anchor. Pass two records group 2, sees parent -1, sets group
                                    // to -1 and the loop ends.
                                    while (group >= 0) {
                                        pathReader.table.sourceInformationOf(group);
                                        // The first edge carries dataOffset, which is null when a
                                        // node group matched and the slot index otherwise. Later
                                        // edges carry the child group's anchor.
                                        collector.processEdge(null, anchor);
                                        if (parent >= 0) {
                                            Anchor parentAnchor = pathReader.anchor(parent);
                                            int grandParent = pathReader.parent(parent);
                                            anchor = groupAnchor;
                                            groupAnchor = parentAnchor;
                                            group = parent;
                                            parent = grandParent;
                                            continue;
                                        }
                                        group = parent;
                                        anchor = groupAnchor;
                                    }
                                    path = collector.trace;
                                } finally {
                                    pathReader.close();
                                }
                            }
                            // Prepending to the empty list makes the result the collected path in
                            // order.
                            result = CollectionsKt.plus(path, result);
                        }
                    }
                    return result;
                }
                case 7:
                    ((ValueSink) target).accept(((ValueCarrier) value).value);
                    return Unit.INSTANCE;
                case 8: {
                    EnumSerializer serializer = (EnumSerializer) target;
                    String serialName = (String) value;
                    SerialDescriptor descriptor = serializer.overriddenDescriptor;
                    // A descriptor is built only when overriddenDescriptor is null. It is not stored back.
                    if (descriptor == null) {
                        Enum[] entries = serializer.values;
                        // The descriptor is named by serialName and gets one element per enum
                        // constant in declaration order. Every element is added as not optional.
                        EnumDescriptor enumDescriptor = new EnumDescriptor(serialName, entries.length);
                        for (Enum entry : entries) {
                            enumDescriptor.addElement(entry.name(), false);
                        }
                        descriptor = enumDescriptor;
                    }
                    return descriptor;
                }
                case 9: {
                    SerialDescriptor descriptor = (SerialDescriptor) target;
                    Json json = (Json) value;
                    Map map = new LinkedHashMap<>();
                    JsonNamesMapKt.decodeCaseInsensitive(json, descriptor);
                    int count = descriptor.getElementsCount();
                    for (int index = 0; index < count; index++) {
                        Iterable annotations = descriptor.getElementAnnotations(index);
                        ArrayList list = new ArrayList<>();
                        for (Object annotation : annotations) {
                            if (annotation instanceof JsonNames) {
                                list.add(annotation);
                            }
                        }
                        // singleOrNull yields null when an element has no JsonNames annotation or
                        // more than one, and such an element contributes no names.
                        JsonNames jsonNames = (JsonNames) CollectionsKt.singleOrNull(list);
                        if (jsonNames != null) {
                            String[] names = jsonNames.names();
                            if (names != null) {
                                for (String name : names) {
                                    String kind;
                                    // The kind word only shapes the error message: "enum value"
                                    // for enum descriptors, "property" otherwise.
                                    if (Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE)) {
                                        kind = "enum value";
                                    } else {
                                        kind = "property";
                                    }
                                    // Each alternative name maps to the index of the element
                                    // declaring it. A name claimed twice throws JsonException
                                    // naming both elements.
                                    if (map.containsKey(name)) {
                                        String message = "The suggested name '" + name + "' for " + kind + " " + descriptor.getElementName(index)
                                                + " is already one of the names for " + kind + " "
                                                + descriptor.getElementName(((Number) MapsKt.getValue(map, name)).intValue()) + " in " + descriptor;
                                        throw new JsonException(JsonExceptionsKt.formatDecodingException(-1, message, null, null, null));
                                    }
                                    map.put(name, index);
                                }
                            }
                        }
                    }
                    // An empty result is replaced by the empty map.
                    return map.isEmpty() ? MapsKt.emptyMap() : map;
                }
                case 10: {
                    ListenerOwner owner = (ListenerOwner) target;
                    StateInfoSource source = (StateInfoSource) value;
                    IntStateListener listener = owner.listener;
                    if (listener != null) {
                        Integer state = (Integer) ((StateInfoHolder) source.holder()).info.state().getValue();
                        // A null state is reported as 0. Nothing is read at all when the owner has
                        // no listener.
                        listener.onState(state != null ? state.intValue() : 0);
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    Context context = (Context) target;
                    // A name of "settings" resolves to datastore/settings.preferences_pb under the
                    // application's files directory.
                    String fileName = ((PreferenceDataStoreSingletonDelegate) value).name.concat(".preferences_pb");
                    return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
                }
                case 12: {
                    ScatterSet set = (ScatterSet) target;
                    Function1 consumer = (Function1) value;
                    Object[] elements = set.elements;
                    long[] metadata = set.metadata;
                    // Metadata words are scanned from index 0 through metadata.length - 2. A
                    // metadata array shorter than two words skips the loop and calls the consumer
                    // on nothing.
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int index = 0;
                        // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot.
                        while (true) {
                            long word = metadata[index];
                            // Empty and deleted slot bytes both have their high bit set and their
                            // low bit clear, so this mask keeps a high bit only for them. When all
                            // eight high bits survive, the word has no occupied slot and is
                            // skipped.
                            if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                // Before the last scanned word, index minus lastIndex is negative,
                                // its complement is non-negative, and the shift gives 0, so 8
                                // slots are read. At index equal to lastIndex the complement of 0
                                // is -1, the shift gives 1, and only 7 slots are read.
                                int slots = 8 - (~(index - lastIndex) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    if ((0xffL & word) < 128L) {
                                        // Word index and slot map to an element position as
                                        // index*8+slot. For example, word 2 slot 3 reads
                                        // elements[19].
                                        consumer.invoke(elements[(index << 3) + slot]);
                                    }
                                    // Shifting right by 8 brings the next slot's byte into the low
                                    // position for the next comparison.
                                    word >>= 8;
                                }
                                // A short slot count only happens on the last word, so this ends
                                // the scan there.
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    ConstraintStateCallback constraint = (ConstraintStateCallback) target;
                    ConnectivityManager manager = (ConnectivityManager) value;
                    synchronized (SharedNetworkCallback.requestsLock) {
                        Map requests = SharedNetworkCallback.requests;
                        // Under SharedNetworkCallback.requestsLock, the shared callback is unregistered and its fields reset
                        // only when the last constraint leaves.
                        requests.remove(constraint);
                        if (requests.isEmpty()) {
                            Logger.get().debug(NetworkRequestConstraintControllerKt.TAG, "NetworkRequestConstraintController unregister shared callback");
                            manager.unregisterNetworkCallback(SharedNetworkCallback.INSTANCE);
                            SharedNetworkCallback.f = null;
                            SharedNetworkCallback.d = null;
                            SharedNetworkCallback.e = false;
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 14: {
                    SourceHolder source = (SourceHolder) target;
                    List list = (List) value;
                    return SourceListFunction.apply(source.source, list);
                }
                case 15: {
                    ThreadConfigHolder holder = (ThreadConfigHolder) target;
                    ReleaseRegistry registry = (ReleaseRegistry) value;
                    Executor executor = ((ThreadConfig) holder.threadConfig).cameraExecutor;
                    // With no configured executor, a single-thread pool is created and registered
                    // with the registry under ResourceKind.THREAD.
                    if (executor == null) {
                        FixedNameThreadFactory threadFactory = ThreadFactories.named(ThreadFactories.INSTANCE, "CXCP-Camera-E");
                        executor = Executors.newFixedThreadPool(1, new PriorityThreadFactory(-3, threadFactory));
                        // A configured executor is returned as is and is not registered. Only the
                        // pool created here goes into the registry.
                        registry.register(ResourceKind.THREAD, new ReleasableResource(executor, (byte) 3));
                    }
                    return executor;
                }
                case 16: {
                    io.flutter.plugin.common.MethodCall call = (io.flutter.plugin.common.MethodCall) value;
                    ServiceHandle handle = (ServiceHandle) target;
                    String account = (String) call.arguments;
                    // Locking on the handle serialises this edit with the one in case 18, which
                    // locks the same object.
                    synchronized (handle) {
                        if (account == null) {
                            // A null argument removes the "account" key instead of storing it.
                            // commit() writes synchronously and returns false when the write
                            // fails, which turns into an IllegalStateException.
                            if (!handle.sharedPreferences.edit().remove("account").commit()) {
                                throw new IllegalStateException("Check failed.");
                            }
                        } else {
                            handle.putString("account", account);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    ServiceHandle handle = (ServiceHandle) target;
                    byte[] profile = (byte[]) value;
                    // Cases 17 and 19 store the same kind of profile bytes. This one takes the
                    // context from the handle, while case 19 is given the Context directly.
                    ProfileStore.save(handle.context, profile);
                    return Unit.INSTANCE;
                }
                case 18: {
                    io.flutter.plugin.common.MethodCall call = (io.flutter.plugin.common.MethodCall) value;
                    ServiceHandle handle = (ServiceHandle) target;
                    boolean resetInstallation = Intrinsics.areEqual(call.arguments, Boolean.TRUE);
                    synchronized (handle) {
                        // "state" is always removed. "installationId" is removed only when
                        // the arguments are Boolean.TRUE. Both go through one commit, and a failed
                        // commit throws.
                        SharedPreferences.Editor editor = handle.sharedPreferences.edit().remove("state");
                        if (resetInstallation) {
                            editor.remove("installationId");
                        }
                        if (!editor.commit()) {
                            throw new IllegalStateException("Check failed.");
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    Context context = (Context) target;
                    byte[] profile = (byte[]) value;
                    ProfileStore.save(context, profile);
                    return Unit.INSTANCE;
                }
                default: {
                    DeviceSession request = (DeviceSession) target;
                    Context context = (Context) value;
                    String deviceId = request.deviceId;
                    // When a process-wide CookieHandler is installed, Failures.illegalState is
                    // called with "Check failed.". Null is returned only if that call returns.
                    if (CookieHandler.getDefault() != null) {
                        Failures.illegalState("Check failed.");
                        return null;
                    }
                    // The whole response must arrive within this deadline.
                    long deadline = SystemClock.elapsedRealtime() + 6000L;
                    // Proxy.NO_PROXY makes the connection ignore any system proxy settings.
                    HttpsURLConnection connection = (HttpsURLConnection) new URL("https://service.example/api/miniapp/android/profile")
                            .openConnection(Proxy.NO_PROXY);
                    String profile;
                    try {
                        // The body is the JSON object {"deviceId": ...} encoded as UTF-8. Its byte
                        // length feeds the fixed-length streaming mode below.
                        byte[] body = new JSONObject().put("deviceId", deviceId).toString().getBytes(kotlin.text.Charsets.UTF_8);
                        connection.setRequestMethod("POST");
                        // Redirects are not followed, so a 3xx reply fails the status check below
                        // with an IOException.
                        connection.setInstanceFollowRedirects(false);
                        connection.setUseCaches(false);
                        connection.setConnectTimeout(3000);
                        connection.setReadTimeout(3000);
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Authorization", "Bearer ".concat(request.token));
                        // The declared length must match the bytes written exactly. Writing more
                        // or fewer makes the request fail.
                        connection.setFixedLengthStreamingMode(body.length);
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            outputStream.write(body);
                        } catch (Throwable e) {
                            // closeFinally closes the stream, adds any close failure as suppressed
                            // to e, and then e is rethrown.
                            kotlin.io.CloseableKt.closeFinally(outputStream, e);
                            throw e;
                        }
                        outputStream.close();
                        int responseCode = connection.getResponseCode();
                        boolean success = 200 <= responseCode && responseCode < 300;
                        // Any 2xx reply is read from the input stream. 404 and 409 are also
                        // accepted and read from the error stream. Every other code throws before
                        // the body is read.
                        if (!success && responseCode != 404 && responseCode != 409) {
                            throw new IOException("VPN profile unavailable");
                        }
                        InputStream inputStream = success ? connection.getInputStream() : connection.getErrorStream();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // getErrorStream can return null. The buffer then stays empty, and
                        // constructing the JSONObject from an empty string throws JSONException.
                        if (inputStream != null) {
                            try {
                                byte[] buffer = new byte[4096];
                                while (true) {
                                    if (SystemClock.elapsedRealtime() >= deadline) {
                                        throw new SocketTimeoutException();
                                    }
                                    int read = inputStream.read(buffer);
                                    if (read < 0) {
                                        break;
                                    }
                                    // The body is capped at 32768 bytes. With 32000 bytes
                                    // buffered, a further 1000-byte read gives 33000 and throws
                                    // before anything is written.
                                    if (stream.size() + read > 32768) {
                                        throw new IllegalArgumentException("Failed requirement.");
                                    }
                                    stream.write(buffer, 0, read);
                                }
                            } catch (Throwable e) {
                                kotlin.io.CloseableKt.closeFinally(inputStream, e);
                                throw e;
                            }
                            inputStream.close();
                        }
                        // The response code is passed along with the JSON and the device id, so
                        // the parser sees which of 2xx, 404 or 409 produced the body.
                        profile = VpnProfileConfigParsing.parseVlessUri(new JSONObject(stream.toString(kotlin.text.Charsets.UTF_8.name())), deviceId, responseCode);
                    } catch (Throwable e) {
                        // Any failure from building the body through parsing disconnects the
                        // connection and then rethrows.
                        connection.disconnect();
                        throw e;
                    }
                    connection.disconnect();
                    byte[] encoded = null;
                    // When parsing yields no profile, no config is built and null is returned.
                    if (profile != null) {
                        encoded = VlessProfiles.buildConfig(profile, context.getPackageName(), GeoDataInstaller.extractGeoAssets(context));
                    }
                    return encoded;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable leaves invoke() as is, checked ones included.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T is not checked at runtime, so the original
        // throwable propagates unwrapped. The call site infers T as RuntimeException, which lets
        // checked exceptions pass without a throws clause, and its own throw statement is never
        // reached.
        throw (T) thrown;
    }
}
