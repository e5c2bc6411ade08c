/*
 * Exercises the app's Play services support code under Robolectric in three ways. Safe-parcel
 * records are written with SafeParcelWriter or the records themselves and read back through the
 * app's creators. The app's binder proxies call local Binder objects that check the interface
 * token and log each transaction code. Task, connection, sign-in, telemetry and availability
 * callbacks are driven by hand. Each result lands in the shared seen list, and main-looper work
 * runs only when a test idles the shadow looper.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play services' safe-parcel records, its binder calls against stand-in services, and its task listeners. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared log for every test. Services, callbacks and proxies append codes, method names and
     * results, and tests assert on the whole list, so the order of appends is part of each check.
     * JUnit makes a new instance per test method, so each test starts with it empty.
     */
    private final List<Object> seen = new ArrayList<>();

    /**
     * Marshals a record into raw parcel bytes. These bytes serve both as input to parcel() and for
     * byte-for-byte comparison of a record written twice.
     */
    private static byte[] bytes(Parcelable record) {
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    private static Parcel parcel(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Rewinds after unmarshall so the creator starts reading at the first byte of the record.
        parcel.setDataPosition(0);
        return parcel;
    }

    /** A stand-in remote service: it records each call's code and answers it with the given reply writer. */
    private Binder service(String descriptor, Answer answer) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws when the caller's interface token differs, so a proxy
                // that writes the wrong descriptor fails instead of being answered.
                data.enforceInterface(descriptor);
                // The code is logged before the answer runs, so in seen a call's transaction code
                // always comes before anything the answer itself appends.
                seen.add(code);
                answer.answer(code, data, reply);
                return true;
            }
        };
    }

    /**
     * Lets each test read one request parcel and write its reply, choosing by transaction code
     * where one service takes several calls.
     */
    private interface Answer {
        void answer(int code, Parcel data, Parcel reply);
    }

    /** Calls a callback binder as its service would: the descriptor, then the fields. */
    private static void callBack(IBinder callback, String descriptor, int code, Parcelable... fields) {
        Parcel data = Parcel.obtain();
        // The descriptor must come first because the receiving Binder's enforceInterface reads it
        // before any field.
        data.writeInterfaceToken(descriptor);
        for (Parcelable field : fields) {
            ParcelUtils.writeTyped(data, field);
        }
        try {
            // A fresh reply parcel is passed and never read, so the callback's reply is not
            // checked.
            callback.transact(code, data, Parcel.obtain(), 0);
        } catch (android.os.RemoteException e) {
            // A RemoteException turns into an AssertionError so the test fails at the callback
            // rather than going on silently.
            throw new AssertionError(e);
        }
    }

    @Test
    public void recordReadBackAsWrittenWithAnUnknownFieldSkipped() {
        Parcel written = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(written);
        SafeParcelWriter.writeInt(written, 1, 2);
        SafeParcelWriter.writeString(written, 2, "a@example.com", false);
        // Field 40 means nothing to Email, so the reader must skip it whole and still land on
        // field 4. Field 3 is never written and so reads back null.
        SafeParcelWriter.writeString(written, 40, "from a newer writer", false);
        SafeParcelWriter.writeString(written, 4, "hello", false);
        SafeParcelWriter.finishObjectHeader(written, start);
        Email email = (Email) SafeParcelDeserializer.unmarshall(written.marshall(), Email.CREATOR);
        assertEquals(2, email.field(1));
        assertEquals("a@example.com", email.field(2));
        assertNull(email.field(3));
        assertEquals("hello", email.field(4));

        // A barcode with nested records, an array and a record whose creator is its own reads back as written.
        Barcode barcode = new Barcode(256, "WIFI:S:net;;", "net", new byte[] {7}, new Point[] {new Point(1, 2)}, 9,
                email, null, null, new WiFi("net", "secret", 2), null, new CoordinatePair(1.5, 2.5), null, null, null);
        // Field numbers follow the constructor's argument order: 256 is field 1, the byte array
        // field 4, the Point array field 5, the Email field 7, the first null field 8, the WiFi
        // field 10 and the CoordinatePair field 12.
        Barcode back = (Barcode) SafeParcelDeserializer.unmarshall(bytes(barcode), Barcode.CREATOR);
        assertEquals(256, back.field(1));
        assertArrayEquals(new byte[] {7}, (byte[]) back.field(4));
        assertEquals(new Point(1, 2), ((Point[]) back.field(5))[0]);
        assertEquals("hello", ((Email) back.field(7)).field(4));
        assertNull(back.field(8));
        assertEquals("secret", ((WiFi) back.field(10)).field(2));
        assertEquals(2.5, ((CoordinatePair) back.field(12)).field(2));
        // Writing the read-back copy gives the same bytes as the original, which shows no field
        // was dropped, changed or reordered on the way.
        assertArrayEquals(bytes(barcode), bytes(back));
    }

    @Test
    public void recordTypesFollowTheirOwnRules() {
        // A transport travels as a bare string; one the library does not know fails.
        Parcel bare = Parcel.obtain();
        bare.writeString("usb");
        // Two bare strings are written for two creator calls on the same parcel. The first call
        // reads "usb" and maps it to Transport.USB; the second goes on to "pigeon" and is refused.
        bare.writeString("pigeon");
        bare.setDataPosition(0);
        assertSame(Transport.USB, new ParcelCreator((byte) 3).createFromParcel(bare));
        assertThrows(IllegalArgumentException.class, () -> new ParcelCreator((byte) 3).createFromParcel(bare));

        // The byte passed to ParcelCreator picks the record type; 5 reads a
        // RootTelemetryConfiguration. Of the arguments (3, true, false, 700, 20), 700 comes back
        // as the batch period and the third, false, as method timing being off.
        RootTelemetryConfiguration telemetry = (RootTelemetryConfiguration) new ParcelCreator((byte) 5).createFromParcel(parcel(bytes(new RootTelemetryConfiguration(3, true, false, 700, 20))));
        assertEquals(700, telemetry.getBatchPeriodMillis());
        assertFalse(telemetry.getMethodTimingTelemetryEnabled());

        // Absent fields keep their defaults: a feature's version -1 (so its old version counts), the fallback record's flag true.
        Parcel oldFeature = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(oldFeature);
        // Only field 2 is written, so the Feature built by kind 10 has no version field and
        // getVersion reports 5.
        SafeParcelWriter.writeInt(oldFeature, 2, 5);
        SafeParcelWriter.finishObjectHeader(oldFeature, start);
        assertEquals(5, ((Feature) new ParcelCreator((byte) 10).createFromParcel(parcel(oldFeature.marshall()))).getVersion());
        Parcel empty = Parcel.obtain();
        // Beginning and finishing a header with nothing in between gives a record with no fields
        // at all, so DefaultRecord's field 4 can only come from its default.
        SafeParcelWriter.finishObjectHeader(empty, SafeParcelWriter.beginObjectHeader(empty));
        assertEquals(true, ((DefaultRecord) DefaultRecord.CREATOR.createFromParcel(parcel(empty.marshall()))).field(4));

        // An empty float-array field means no array, and the fields after it stay in step.
        FloatSettings settings = (FloatSettings) FloatSettings.CREATOR.createFromParcel(parcel(bytes(new FloatSettings(null, 4, true))));
        assertNull(settings.field(1));
        assertEquals(4, settings.field(2));

        // A short field of another size than an int's is refused.
        Parcel wrongSize = Parcel.obtain();
        start = SafeParcelWriter.beginObjectHeader(wrongSize);
        // Field 2 is written as a long, eight bytes, where UvmEntry reads an int. The creator
        // throws ParseException rather than reading part of it.
        SafeParcelWriter.writeLong(wrongSize, 2, 1L);
        SafeParcelWriter.finishObjectHeader(wrongSize, start);
        assertThrows(SafeParcelReader.ParseException.class, () -> UvmEntry.CREATOR.createFromParcel(parcel(wrongSize.marshall())));

        // For kind 9, createFromParcel yields an IntentFlag while newArray yields a
        // ReceiverIntent[]. Kind -3 arrays are DefaultRecord[], even at length zero.
        IntentFlag flag = (IntentFlag) new ParcelCreator((byte) 9).createFromParcel(parcel(bytes(new IntentFlag(null, true))));
        assertTrue(flag.flag);
        assertTrue(new ParcelCreator((byte) 9).newArray(1) instanceof ReceiverIntent[]);
        assertTrue(new ParcelCreator((byte) -3).newArray(0) instanceof DefaultRecord[]);
    }

    @Test
    public void binderCallsWrittenAndTheirRepliesRead() throws Exception {
        // The module loader gets the wrapped context, the module id and the version, and answers a wrapped value.
        Binder loader = service("com.google.android.gms.dynamite.IDynamiteLoader", (code, data, reply) -> {
            Object context = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
            String module = data.readString();
            int version = data.readInt();
            // Only call 3 carries a fourth argument, a wrapped extra. Call 2 gets "" in its place,
            // which gives results such as "ctx/barcode/3" for call 2 and "ctx/barcode/4+" for call
            // 3.
            Object extra = code == 3 ? ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder())) : "";
            // The no-exception header is written before the result because the proxy reads the
            // status header before the returned binder.
            reply.writeNoException();
            reply.writeStrongBinder(ObjectWrapper.wrap(context + "/" + module + "/" + version + extra).asBinder());
        });
        IObjectWrapper context = ObjectWrapper.wrap("ctx");
        // queryByKey goes out as call 2 and queryByNameWithArgs as call 3. The strings built by
        // the loader show which arguments each proxy wrote and in what order.
        assertEquals("ctx/barcode/3", ObjectWrapper.unwrap(new RemoteQueryProxy(loader, "com.google.android.gms.dynamite.IDynamiteLoader", (byte) 0).queryByKey(context, "barcode", 3)));
        assertEquals("ctx/barcode/4+", ObjectWrapper.unwrap(new RemoteQueryProxyExtended(loader, "com.google.android.gms.dynamite.IDynamiteLoader", (byte) 0)
                .queryByNameWithArgs(context, "barcode", 4, ObjectWrapper.wrap("+"))));
        assertEquals(Arrays.asList(2, 3), seen);

        // The certificate binder answers its bytes (call 1) and its hash (call 2).
        byte[] certificate = GoogleCertData.toBytes("0123456789012345678901234");
        // The override returns the same array the record was built from. This lets the replies be
        // compared against certificate itself: Arrays.hashCode for call 2 and the raw bytes for
        // call 1.
        GoogleCertData cert = new GoogleCertData(certificate) {
            @Override
            public byte[] getCertificateBytes() {
                return certificate;
            }
        };
        // The record object itself is the binder being called, with its own descriptor; createData
        // prepares the request parcel that each transactWithReply sends.
        RemoteProxyBase certs = new RemoteProxyBase(cert, "com.google.android.gms.common.internal.ICertData", (byte) 0);
        // Call 2 is made before call 1, so neither answer depends on the other having been asked
        // first.
        Parcel reply = certs.transactWithReply(2, certs.createData());
        assertEquals(Arrays.hashCode(certificate), reply.readInt());
        reply = certs.transactWithReply(1, certs.createData());
        assertArrayEquals(certificate, (byte[]) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(reply.readStrongBinder())));
    }

    @Test
    public void taskListenersRunOnTheExecutorsGiven() {
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        TaskCompletionSource<String> success = new TaskCompletionSource<>();
        // Kind 5 wraps a Kotlin Function1 and hands it the task's result, so "code" is appended.
        success.getTask().addOnSuccessListener(executor, new CallbackAdapter((Function1<Object, Object>) seen::add, (byte) 5));
        // Kind 0 with a BarcodeScanner proxy calls close on the scanner once the task completes,
        // and the proxy logs that call as "close".
        success.getTask().addOnCompleteListener(executor, new CallbackAdapter(Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {BarcodeScanner.class}, (proxy, method, args) -> seen.add(method.getName())), (byte) 0));
        TaskCompletionSource<String> failure = new TaskCompletionSource<>();
        // Kind 0 with an ErrorCallback passes on the exception's message, not the exception,
        // because seen must hold the string "no camera".
        failure.getTask().addOnFailureListener(executor, new CallbackAdapter((ErrorCallback) seen::add, (byte) 0));
        success.setResult("code");
        failure.setException(new IllegalStateException("no camera"));
        // The MAIN_THREAD executor posts to the main looper, so no listener has run before the
        // idle below.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The order follows completion and registration: success was set first, and its success
        // listener was added before its complete listener.
        assertEquals(Arrays.asList("code", "close", "no camera"), seen);

        // Tasks' own listener runnables: complete, failure and success reach the holder's listener.
        class Holder extends ListenerHolder {
            /**
             * A fresh Object serves as the holder's lock. The overridden callbacks do nothing
             * because only the dispatch runnables are under test here.
             */
            Holder(Object listener) {
                super(new Object(), listener);
            }

            @Override public void onSuccess(Object result) {}
            @Override public void onFailure(Exception e) {}
            @Override public void onCanceled() {}
            @Override public void cancel() {}
        }
        seen.clear();
        new DispatchTask(success.getTask(), new Holder((OnCompleteListener) task -> seen.add(task.isSuccessful())), (byte) 15).run();
        new DispatchTask(failure.getTask(), new Holder((OnFailureListener) e -> seen.add(e.getMessage())), (byte) 16).run();
        new DispatchTask(success.getTask(), new Holder((OnSuccessListener) seen::add), (byte) 17).run();
        // A listener the holder no longer has is skipped.
        new DispatchTask(success.getTask(), new Holder(null), (byte) 15).run();
        new DispatchTask(failure.getTask(), new Holder(null), (byte) 16).run();
        new DispatchTask(success.getTask(), new Holder(null), (byte) 17).run();
        assertEquals(Arrays.asList(true, "no camera", "code"), seen);
    }

    @Test
    public void connectionAndSignInOutcomesReachTheirClient() {
        // Each call to the client is logged by method name. It answers false, 0 or null by return
        // type, so requiresSignIn is false throughout.
        Api.Client client = (Api.Client) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Api.Client.class}, (proxy, method, args) -> {
            seen.add(method.getName());
            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
        });
        ClientRegistry registry = new ClientRegistry();
        // The entry registered under "key" logs the error code of each result it receives.
        registry.clients.put("key", (ClientEntry) (result, e) -> seen.add(result.getErrorCode()));
        List<ConnectionResult> failures = new ArrayList<>();
        ServiceBinding binding = new ServiceBinding(registry, client, "key") {
            @Override
            public void failWith(ConnectionResult result) {
                failures.add(result);
            }
        };
        // Kind 12 hands a connection result to the binding. Across the two runs the client is
        // asked requiresSignIn twice and getRemoteService once, and the failed result 7 reaches
        // the registry entry under "key".
        new DispatchTask(new ConnectionResult(0), binding, (byte) 12).run();
        new DispatchTask(new ConnectionResult(7), binding, (byte) 12).run();
        assertTrue(binding.connected);
        assertEquals(Arrays.asList("requiresSignIn", "requiresSignIn", "getRemoteService", 7), seen);

        // A sign-in that resolved an account hands its accessor and scopes to the binding, which asks for the service.
        seen.clear();
        SignInCallback signIn = new SignInCallback(binding, Collections.emptySet(), client) {};
        ConnectionResult ok = new ConnectionResult(0);
        // Kind 13 delivers a sign-in response. Here it is successful and carries a resolved
        // account, so the binding keeps an accessor and asks for the remote service.
        new DispatchTask(new SignInResponse(ok, new ResolveAccountResponse(ok, new Binder())), signIn, (byte) 13).run();
        // A failed sign-in, code 4, carries no account. It reaches the binding's failWith, and
        // seen gets two disconnect calls.
        new DispatchTask(new SignInResponse(new ConnectionResult(4), null), signIn, (byte) 13).run();
        assertTrue(binding.accountAccessor != null);
        assertEquals(Arrays.asList("getRemoteService", "disconnect", "disconnect"), seen);
        assertEquals(4, failures.get(0).getErrorCode());
    }

    @Test
    public void signOutAndRevokeAskTheSignInService() {
        // The service reads the callback binder, then the sign-in options, logs their server
        // client id, and answers by calling back with the same code it was given. Call 102 gets a
        // success status and any other call gets Status(4).
        Binder signIn = service("com.google.android.gms.auth.api.signin.internal.ISignInService", (code, data, reply) -> {
            IBinder callback = data.readStrongBinder();
            seen.add(ParcelUtils.readTyped(data, GoogleSignInOptions.CREATOR).getServerClientId());
            reply.writeNoException();
            callBack(callback, "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", code, code == 102 ? Status.RESULT_SUCCESS : new Status(4));
        });
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Auth.GOOGLE_SIGN_IN_API, GoogleSignInOptions.DEFAULT_SIGN_IN).build();
        SignInServiceClient signInClient = new SignInServiceClient(new SignInServiceProxy(signIn),
                new GoogleSignInOptions.Builder().requestIdToken("client-1").build());
        // Kind 0 signs out and kind 1 revokes; seen shows they go out as calls 102 and 103.
        GoogleAccountOperation signOut = new GoogleAccountOperation(client, (byte) 0);
        GoogleAccountOperation revoke = new GoogleAccountOperation(client, (byte) 1);
        signOut.execute(signInClient);
        revoke.execute(signInClient);
        // Result callbacks are set after execute. Results reach them only when the main looper is
        // idled, in the order the operations ran.
        signOut.setResultCallback(seen::add);
        revoke.setResultCallback(seen::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(102, "client-1", 103, "client-1", Status.RESULT_SUCCESS, new Status(4)), seen);

        GoogleAccountOperation failed = new GoogleAccountOperation(client, (byte) 0);
        // A success status is refused as a failure. A failure status, such as 8, completes the
        // operation so isReady turns true.
        assertThrows(IllegalArgumentException.class, () -> failed.setFailure(Status.RESULT_SUCCESS));
        failed.setFailure(new Status(8));
        assertTrue(failed.isReady());
    }

    @Test
    public void telemetryReportPostedWhenACallCompletes() {
        List<Message> posted = new ArrayList<>();
        GoogleApiManager manager = new GoogleApiManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // A copy is kept because the looper recycles the original message once
                // handleMessage returns.
                posted.add(Message.obtain(message));
            }
        });
        // Set by hand so the manager accepts work without going through its own start-up.
        manager.ready = true;
        GmsClientBase client = new GmsClientBase() {
            @Override
            public int getRequiredVersion() {
                return 0;
            }
        };
        client.serviceId = 7;
        ApiKey key = ApiKey.getSharedApiKey(Auth.GOOGLE_SIGN_IN_API, null, null);
        ApiConnection pending = new ApiConnection(client);
        // The connection is registered under the same key the reporter is given, so the reporter
        // can find it.
        manager.connections.put(key, pending);
        TaskCompletionSource<Void> call = new TaskCompletionSource<>();
        // The reporter is given 40 as the method key and zeros for both times. Failing the task
        // with status 8 makes it post message 18.
        call.getTask().addOnCompleteListener(new StatusReporter(manager, 40, key, 0L, 0L));
        call.setException(new ApiException(new Status(8)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18, posted.get(0).what);
        ReportMessage report = (ReportMessage) posted.get(0).obj;
        assertEquals(5000, report.batchPeriodMs);
        assertEquals(100, report.maxBatchSize);
        // The entry's first fields: the method key, the status code and the resolution's code (none).
        Parcel entry = parcel(bytes(report.entry));
        SafeParcelReader.validateObjectHeader(entry);
        for (int expected : new int[] {40, 8, -1}) {
            // Each loop step reads a field header and then that field's int, giving the method key
            // 40, the status code 8 and -1 for no resolution.
            assertEquals(expected, SafeParcelReader.readInt(entry, entry.readInt()));
        }

        // A connection's telemetry rule: its allow list, deny list and call limit.
        RootTelemetryConfiguration root = new RootTelemetryConfiguration(1, true, true, 0, 0);
        // The allow list holds only 40, with a call limit of 2. Method 40 gets a configuration and
        // 41 does not, and once callCount reaches 2 even 40 gets none.
        client.connectionInfo = new ConnectionInfo(new ConnectionTelemetryConfiguration(root, true, false, new int[] {40}, 2, null));
        assertTrue(StatusReporter.findTelemetryConfiguration(pending, client, 40) != null);
        assertNull(StatusReporter.findTelemetryConfiguration(pending, client, 41));
        pending.callCount = 2;
        assertNull(StatusReporter.findTelemetryConfiguration(pending, client, 40));
        // There is now no allow list and 41 is on the deny list, with callCount back to 0. Then 41
        // is refused while 42, on neither list, gets a configuration.
        client.connectionInfo = new ConnectionInfo(new ConnectionTelemetryConfiguration(root, true, false, null, 2, new int[] {41}));
        pending.callCount = 0;
        assertNull(StatusReporter.findTelemetryConfiguration(pending, client, 41));
        assertTrue(StatusReporter.findTelemetryConfiguration(pending, client, 42) != null);
    }

    @Test
    public void availabilityCachedPerVersionAndRemoteCallsAnswered() {
        AvailabilityResolver cache = new AvailabilityResolver((byte) 0);
        // Cached codes keyed by version: 12 maps to 0 and 30 maps to 2.
        SparseIntArray codes = (SparseIntArray) cache.cache;
        codes.put(12, 0);
        codes.put(30, 2);
        // Version 10 has no entry; the resolver answers 0 and stores that under 10. Version 30
        // returns its cached 2.
        assertEquals(0, cache.getAvailabilityCode(context, () -> 10));
        assertEquals(0, codes.get(10));
        assertEquals(2, cache.getAvailabilityCode(context, () -> 30));
        // A kind 4 resolver has no context, so requireContext throws.
        assertThrows(IllegalStateException.class, new AvailabilityResolver((byte) 4)::requireContext);

        // Kind 1 sends its params one way as call 3; the service answers through the status callback.
        Bundle extras = new Bundle();
        extras.putString("module", "barcode");
        ServiceClient client = new ServiceClient() {
            @Override
            public int getRequiredVersion() {
                return 0;
            }
        };
        // The service reads the callback binder and then the int 1 before the params record. It
        // logs the bundle's "module" and answers through the status callback with Status(16).
        client.service = new ServiceProxy(service("com.example.IService", (code, data, reply) -> {
            IBinder callback = data.readStrongBinder();
            assertEquals(1, data.readInt());
            SafeParcelReader.validateObjectHeader(data);
            seen.add(SafeParcelReader.createBundle(data, data.readInt()).getString("module"));
            callBack(callback, "com.google.android.gms.common.api.internal.IStatusCallback", 1, new Status(16));
        }), "com.example.IService");
        TaskCompletionSource<Void> call = new TaskCompletionSource<>();
        new AvailabilityResolver(new GoogleApiBase(), new RequestParams(extras)).accept(client, call);
        assertEquals(Arrays.asList(3, "barcode"), seen);
        // The status from the callback fails the task, so its ApiException carries code 16.
        assertEquals(16, ((ApiException) call.getTask().getException()).getStatusCode());

        // The identity-credentials call 9 carries the callback, the request and the API metadata.
        IdentityCredentialClient identity = new IdentityCredentialClient() {
            @Override
            public int getRequiredVersion() {
                return 0;
            }
        };
        // The service answers at once with a success status and a null second field. Its
        // transaction code lands at index 2 of seen, after 3 and "barcode".
        identity.service = new IdentityCredentialService(service("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService",
                (code, data, reply) -> callBack(data.readStrongBinder(), "com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks", 1, Status.RESULT_SUCCESS, null)));
        TaskCompletionSource<Object> request = new TaskCompletionSource<>();
        new AvailabilityResolver(new IdentityCredentialRequest(extras), (byte) 0).accept(identity, request);
        assertEquals(9, seen.get(2));
        assertTrue(request.getTask().isSuccessful());
    }

    @Test
    public void signInStoreHolderReadsTheSavedAccount() {
        // Account "7" is saved together with options that are not valid JSON.
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("defaultGoogleSignInAccount", "7").putString("googleSignInOptions:7", "{not json").commit();
        MultiRoleHolder holder = new MultiRoleHolder(context);
        // The holder's target is the SignInStore singleton, even though the saved options cannot
        // be parsed.
        assertSame(SignInStore.getInstance(context), holder.target);
        holder.clearStorage();
        // Clearing is finished only after the main looper runs, so the saved account is checked
        // after the idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SignInStore.getInstance(context).getString("defaultGoogleSignInAccount"));
    }
}
