/*
 * Runs one of many small coroutine bodies, chosen by a kind byte, where each body finishes its
 * work without ever suspending. A caller builds a runner that holds a receiver and an argument.
 * The coroutine machinery then calls create to make a fresh runner of the same kind, and
 * invokeSuspend runs the body that the kind selects. For some kinds, create stores the lambda's
 * own parameter as the new runner's receiver. The bodies cover camera setup and capture-request
 * parameters, DataStore preference edits, a share intent built from copied files, a file save
 * through a content resolver, and small callbacks. A throwable from any body leaves invokeSuspend
 * unchanged, through a generic rethrow helper.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import sun.misc.Unsafe;

/**
 * One suspend lambda class of arity two serves many call sites at once. The kind field decides
 * which captured types receiver and argument hold. For kinds 5, 6, 7, 9, 10, 14, 15, 18 and 22,
 * receiver is left unset by the constructor and is filled in by create with the value the lambda
 * was invoked with.
 */
public final class SuspendTaskRunner extends SuspendLambdaBase implements Function2<Object, Object, Object> {

    /**
     * This selects the branch in create and in invokeSuspend. Create passes the same kind to the
     * runner it builds, so a copy runs the same body as the runner it came from.
     */
    public final byte kind;
    /**
     * This field is not final because create assigns it after construction for the kinds that take
     * the lambda parameter. In those kinds it holds a scope, a preferences object, a state or a
     * queued item, not a captured value.
     */
    public Object receiver;
    /**
     * This is the captured value that each body reads alongside receiver. Its type depends on
     * kind, for example a Context for kind 22, a Function1 for kinds 5 and 6, and an allowed-name
     * Set for kind 9.
     */
    public final Object argument;

    /**
     * Captures both receiver and argument. The arity of two passed to the superclass matches the
     * Function2 shape that invoke implements.
     */
    public SuspendTaskRunner(Object receiver, Object argument, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Used only for kinds 5 and 6, which capture just the function to apply. Receiver stays null
     * until create sets it to the RequestSource passed to the lambda.
     */
    public SuspendTaskRunner(Continuation continuation, Function1 block, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.argument = block;
    }

    /**
     * Stores the same two fields as the first constructor but takes the continuation first. Create
     * uses this form for kinds 19 and 20.
     */
    public SuspendTaskRunner(Continuation continuation, Object receiver, Object argument, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Captures only the argument. Every kind built through this constructor gets its receiver from
     * create afterwards.
     */
    public SuspendTaskRunner(Object argument, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.argument = argument;
    }

    // Sends a Unit to the tracker's channel, creating the tracker's uploader on first use.
    private final Object wakeDiagnosticsUploader(Object result) {
        // The suspended marker is fetched but never used, because this body has no suspension
        // point. The throwOnFailure call that follows rethrows a failed result passed in on resume
        // before any work starts.
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // For kind 22 the Context comes from the captured argument. The receiver that create sets
        // to the lambda parameter is not read here.
        Context context = (Context) this.argument;
        try {
            NetworkEventTracker tracker = NetworkEventTracker.INSTANCE;
            DiagnosticsUploader uploader;
            // The uploader is created under the tracker's lock, so concurrent first calls share one
            // uploader.
            synchronized (tracker) {
                uploader = NetworkEventTracker.uploader;
                if (uploader == null) {
                    uploader = new DiagnosticsUploader(context);
                    NetworkEventTracker.uploader = uploader;
                }
            }
            // The channel is conflated, so a send never suspends: offer is its Java form.
            uploader.eventChannel.offer(Unit.INSTANCE);
        } catch (Throwable e) {
            // Errors are dropped, as with runCatching.
        }
        // Unit is returned whether the send succeeded or an error was swallowed, so callers cannot
        // tell the two apart.
        return Unit.INSTANCE;
    }

    /**
     * Each call starts a new run instead of reusing this runner. Create builds a copy bound to
     * value and the given continuation, and the copy's invokeSuspend runs at once with Unit as the
     * resume result. The casts only check the runtime type of value; kind 14 accepts any object.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (kind) {
            case 0:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((SuspendTaskRunner) create((RequestSource) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((SuspendTaskRunner) create((RequestSource) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((SuspendTaskRunner) create((ResultState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 9:
                return ((SuspendTaskRunner) create((MutablePreferences) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 10:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((SuspendTaskRunner) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((SuspendTaskRunner) create((MutablePreferences) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 19:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 20:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 21:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 22:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            // Reached for kind 23, which create builds explicitly, and for any other kind byte. It
            // expects a CoroutineScope just like most of the cases above.
            default:
                return ((SuspendTaskRunner) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Rebuilds a runner of this kind with the captured values copied over and the new continuation
     * attached. Where both fields are captured, value is ignored. Where only argument is captured,
     * value becomes the new runner's receiver, so invokeSuspend can read the lambda parameter from
     * there.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                return new SuspendTaskRunner((UpdateHandler) this.receiver, (UpdateEvent) argument, continuation, (byte) 0);
            case 1:
                return new SuspendTaskRunner((UpdateDispatcher) this.receiver, (UpdateEvent) argument, continuation, (byte) 1);
            case 2:
                return new SuspendTaskRunner((CameraSession) this.receiver, (ParamHolder) argument, continuation, (byte) 2);
            case 3:
                return new SuspendTaskRunner((String) this.receiver, (CameraCallbackHolder) argument, continuation, (byte) 3);
            case 4:
                return new SuspendTaskRunner((CameraLookup) this.receiver, (String) argument, continuation, (byte) 4);
            case 5: {
                SuspendTaskRunner runner = new SuspendTaskRunner(continuation, (Function1) argument, (byte) 5);
                runner.receiver = value;
                return runner;
            }
            case 6: {
                SuspendTaskRunner runner = new SuspendTaskRunner(continuation, (Function1) argument, (byte) 6);
                runner.receiver = value;
                return runner;
            }
            case 7: {
                SuspendTaskRunner runner = new SuspendTaskRunner((DataLoaded) argument, continuation, (byte) 7);
                runner.receiver = value;
                return runner;
            }
            case 8:
                return new SuspendTaskRunner((FileSaveRequest) this.receiver, (Uri) argument, continuation, (byte) 8);
            case 9: {
                SuspendTaskRunner runner = new SuspendTaskRunner((Set) argument, continuation, (byte) 9);
                runner.receiver = value;
                return runner;
            }
            case 10: {
                SuspendTaskRunner runner = new SuspendTaskRunner((Function0) argument, continuation, (byte) 10);
                runner.receiver = value;
                return runner;
            }
            case 11:
                return new SuspendTaskRunner((PreferenceHolder) this.receiver, (String) argument, continuation, (byte) 11);
            case 12:
                return new SuspendTaskRunner((CapabilityFilter) this.receiver, (List) argument, continuation, (byte) 12);
            case 13:
                return new SuspendTaskRunner((PipePresenceSource) this.receiver, (CameraListCallback) argument, continuation, (byte) 13);
            case 14: {
                SuspendTaskRunner runner = new SuspendTaskRunner((PruningQueue) argument, continuation, (byte) 14);
                runner.receiver = value;
                return runner;
            }
            case 15: {
                SuspendTaskRunner runner = new SuspendTaskRunner((Function2) argument, continuation, (byte) 15);
                runner.receiver = value;
                return runner;
            }
            case 16:
                return new SuspendTaskRunner((MethodChannel.Result) this.receiver, (String) argument, continuation, (byte) 16);
            case 17:
                return new SuspendTaskRunner((ShareHandler) this.receiver, (Map) argument, continuation, (byte) 17);
            case 18: {
                SuspendTaskRunner runner = new SuspendTaskRunner((List) argument, continuation, (byte) 18);
                runner.receiver = value;
                return runner;
            }
            case 19:
                return new SuspendTaskRunner(continuation, (Set) this.receiver, (RequestController) argument, (byte) 19);
            case 20:
                return new SuspendTaskRunner(continuation, (RequestController) this.receiver, (Ref.LongRef) argument, (byte) 20);
            case 21:
                return new SuspendTaskRunner((SessionConfigAdapter) this.receiver, (SurfaceClosedException) argument, continuation, (byte) 21);
            case 22: {
                SuspendTaskRunner runner = new SuspendTaskRunner((Context) argument, continuation, (byte) 22);
                runner.receiver = value;
                return runner;
            }
            // Passes kind 23 explicitly, so the new runner's invokeSuspend falls through to its
            // default branch, which abandons an installer session.
            default:
                return new SuspendTaskRunner((PackageInstaller) this.receiver, (MutableInt) argument, continuation, (byte) 23);
        }
    }

    /**
     * Dispatches on kind and runs the body to completion, returning that body's result directly.
     * No branch returns the suspended marker, so every call completes in one step. Any throwable,
     * checked or not, is caught at the bottom and thrown again unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // These are defaults that later branches override. errorCode stays 2 for access reason
            // 5. afMode stays 4 when the requested AF mode is unsupported but 4 is supported.
            // requestedAfMode stays 3 when there is no preferred focus mode and the template is 3.
            int errorCode = 2;
            int afMode = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
            int requestedAfMode = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
            switch (kind) {
                // This pattern repeats in every branch. The suspended marker is read and dropped,
                // and throwOnFailure makes a failed resume result propagate before the body
                // touches any state.
                case 0: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ((UpdateHandler) this.receiver).onUpdate(((UpdateEvent) this.argument).value);
                    return Unit.INSTANCE;
                }
                case 1: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Every registered listener receives the same event value, in the order the
                    // listeners collection iterates.
                    Iterator iterator = ((UpdateDispatcher) this.receiver).listeners.iterator();
                    while (iterator.hasNext()) {
                        ((UpdateListener) iterator.next()).onUpdate(((UpdateEvent) this.argument).value);
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Both captured values may be null, and each is then skipped. The session is
                    // closed before the holder is cleared to null.
                    CameraSession session = (CameraSession) this.receiver;
                    if (session != null) {
                        session.close();
                    }
                    ParamHolder holder = (ParamHolder) this.argument;
                    if (holder != null) {
                        holder.set(null);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    String cameraId = (String) this.receiver;
                    Log.d("CXCP", "Initializing CameraDeviceSetupCompat for " + CameraId.withPrefix(cameraId));
                    CameraCallbackHolder callbackHolder = (CameraCallbackHolder) this.argument;
                    CameraErrorSink errorSink = callbackHolder.errorSink;
                    CompositeCameraSetup setup;
                    try {
                        // A failure while reading the managers from the holder lands in the same
                        // catch as a failure while building a setup, and is classified the same
                        // way.
                        CameraManagers managers = (CameraManagers) callbackHolder.cameraManagers.getValue();
                        ArrayList setups = new ArrayList<>();
                        // The primary setup is built without its own catch. An
                        // UnsupportedOperationException from it therefore reaches the outer
                        // handler and is reported with code 9, while the same exception from the
                        // secondary manager is only skipped.
                        CameraManagerHolder primary = managers.primary;
                        if (primary != null) {
                            CameraManager manager = primary.manager;
                            setups.add(new CameraSetupImpl(manager, cameraId));
                        }
                        CameraManagerHolder secondary = managers.secondary;
                        if (secondary != null) {
                            try {
                                CameraManager manager = secondary.manager;
                                setups.add(new CameraSetupImpl(manager, cameraId));
                            } catch (UnsupportedOperationException e) {
                                // The secondary manager is skipped when it does not support setup.
                            }
                        }
                        // The composite may hold zero, one or two setups. When both managers are
                        // null, it is built around an empty list.
                        setup = new CompositeCameraSetup(setups);
                    } catch (Exception e) {
                        // Each known access reason maps to a fixed error code. For example,
                        // CAMERA_DISABLED gives 3, CAMERA_DISCONNECTED gives 6, CAMERA_ERROR gives
                        // 0 and CAMERA_IN_USE gives 1. MAX_CAMERAS_IN_USE keeps the default of 2,
                        // and any unlisted reason is logged and gives 11.
                        if (e instanceof CameraAccessException) {
                            Log.w("CXCP", "Failed to execute call: Camera encountered an error: " + e.getMessage());
                            CameraAccessException accessException = (CameraAccessException) e;
                            int reason = accessException.getReason();
                            if (reason != CameraAccessException.CAMERA_DISABLED) {
                                if (reason != CameraAccessException.CAMERA_DISCONNECTED) {
                                    if (reason != CameraAccessException.CAMERA_ERROR) {
                                        if (reason != CameraAccessException.CAMERA_IN_USE) {
                                            if (reason != CameraAccessException.MAX_CAMERAS_IN_USE) {
                                                Log.w("CXCP", "Unexpected CameraAccessException: " + accessException);
                                                errorCode = 11;
                                            }
                                        } else {
                                            errorCode = 1;
                                        }
                                    } else {
                                        errorCode = 0;
                                    }
                                } else {
                                    errorCode = 6;
                                }
                            } else {
                                errorCode = 3;
                            }
                            // Access failures are reported with the final flag set to true, while
                            // the group of unexpected runtime exceptions below reports false.
                            errorSink.onError(errorCode, cameraId, true);
                        } else if (!(e instanceof IllegalArgumentException) && !(e instanceof SecurityException)
                                && !(e instanceof UnsupportedOperationException)
                                && !(e instanceof NullPointerException)) {
                            // Only exceptions outside the four listed types get here. An
                            // IllegalStateException is logged at debug level without any error
                            // report, and every other type is rethrown out of invokeSuspend.
                            if (!(e instanceof IllegalStateException)) {
                                throw e;
                            }
                            Log.d("CXCP", "Failed to execute call: Camera may be closed");
                        } else {
                            // IllegalArgumentException, SecurityException,
                            // UnsupportedOperationException and NullPointerException all end up
                            // here and are reported as code 9.
                            Log.w("CXCP", "Failed to execute call: Unexpected exception: " + e.getMessage());
                            errorSink.onError(9, cameraId, false);
                        }
                        // Every handled failure makes the body return null instead of a setup, so
                        // callers must treat a null result as setup having failed.
                        setup = null;
                    }
                    return setup;
                }
                case 4: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // The body's result is whatever the lookup returns for the captured id string.
                    return ((CameraLookup) this.receiver).lookup((String) this.argument);
                }
                case 5: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    RequestSource source = (RequestSource) this.receiver;
                    // The source must be a RequestSourceBase, or this cast throws
                    // ClassCastException. The new request is passed to the captured function, and
                    // that function's return value becomes the coroutine's result.
                    RequestData request = ((RequestSourceBase) source).createRequest();
                    return ((Function1) this.argument).invoke(request);
                }
                case 6: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // This body is identical to kind 5. The two kinds differ only in the lambda
                    // shape their callers create.
                    RequestSource source = (RequestSource) this.receiver;
                    RequestData request = ((RequestSourceBase) source).createRequest();
                    return ((Function1) this.argument).invoke(request);
                }
                case 7: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ResultState state = (ResultState) this.receiver;
                    // The result is true only when the receiver is a DataLoaded whose version is
                    // at most the argument's version. Any other ResultState gives false.
                    return state instanceof DataLoaded && state.version <= ((DataLoaded) this.argument).version;
                }
                case 8: {
                    // The request and its activity are read before the resume result is checked.
                    // Both the success path and the error path need the activity and the request.
                    FileSaveRequest request = (FileSaveRequest) this.receiver;
                    Activity activity = request.activity;
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    try {
                        Uri target = (Uri) this.argument;
                        byte[] bytes = request.fileBytes;
                        // Missing bytes and a null output stream are both reported through
                        // Failures.illegalState, and no write is attempted in either case.
                        if (bytes == null) {
                            Failures.illegalState("No file bytes were provided to the save operation.");
                        } else {
                            OutputStream stream = activity.getContentResolver().openOutputStream(target);
                            if (stream == null) {
                                Failures.illegalState("Document provider did not return a writable output stream.");
                            } else {
                                // On a write failure, closeFinally closes the stream, attaches any
                                // close error to the original as suppressed, and then that
                                // original is rethrown. On success the stream is closed normally.
                                try {
                                    stream.write(bytes);
                                    stream.flush();
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(stream, e);
                                    throw e;
                                }
                                stream.close();
                            }
                        }
                        // The saved Uri is built only after the bytes have been written and the
                        // stream has been closed.
                        Uri savedUri = UriHelper.buildUri(activity, target, request.saveFileName, request.saveFileType);
                        Looper mainLooper = Looper.getMainLooper();
                        // The outcome is handed to the main looper, so the request learns the
                        // result on the main thread rather than on the thread running this
                        // coroutine.
                        new Handler(mainLooper).post(new ResultPoster(request, savedUri, (byte) 28));
                    } catch (Exception e) {
                        Log.e("FilePickerDelegate", "Error while saving file", e);
                        Looper mainLooper = Looper.getMainLooper();
                        // Any Exception from the write or from building the Uri is logged and
                        // posted to the main thread in place of a Uri. No exception escapes this
                        // body.
                        new Handler(mainLooper).post(new ResultPoster(request, e, (byte) 29));
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    MutablePreferences preferences = (MutablePreferences) this.receiver;
                    // When no provider set is stored under this key, the preferences are returned
                    // untouched.
                    Set providers = (Set) preferences.get(ContextKeys.PROVIDERS);
                    if (providers != null) {
                        Iterable providerNames = (Iterable) providers;
                        Set allowed = (Set) this.argument;
                        ArrayList removed = new ArrayList<>();
                        // Collects every stored provider name that is not in the allowed set. For
                        // example, stored {a, b, c} with allowed {a} gives removed [b, c].
                        for (Object provider : providerNames) {
                            if (!allowed.contains((String) provider)) {
                                removed.add(provider);
                            }
                        }
                        if (!removed.isEmpty()) {
                            Map currentValues = preferences.asMap();
                            // Edits happen on an unfrozen copy, so the incoming preferences object
                            // is never changed.
                            LinkedHashMap copiedValues = new LinkedHashMap<>(currentValues);
                            MutablePreferences updated = new MutablePreferences(copiedValues, false);
                            Preferences.Key providersKey = ContextKeys.PROVIDERS;
                            // Continuing the example, the remaining set is {a}. The loop below
                            // then deletes the per-provider entries for b and for c.
                            Set remaining = SetsKt.minus(providers, removed);
                            updated.set(providersKey, remaining);
                            int count = removed.size();
                            int index = 0;
                            while (index < count) {
                                Object entry = removed.get(index);
                                index++;
                                String provider = (String) entry;
                                // Each provider keeps its own entry under "provider:<name>".
                                Preferences.Key providerKey = PreferencesKeys.stringKey("provider:" + provider);
                                // remove checks the frozen mark before it changes the map, so the
                                // map is never written while it is marked frozen.
                                updated.remove(providerKey);
                            }
                            Map updatedValues = updated.asMap();
                            LinkedHashMap frozenValues = new LinkedHashMap<>(updatedValues);
                            // The edited values are returned as a new frozen copy. When nothing
                            // was removed, the original object is returned instead.
                            preferences = new MutablePreferences(frozenValues, true);
                        }
                    }
                    return preferences;
                }
                case 10: {
                    // Runs the captured provider on the current thread while the scope's job is
                    // watched for cancellation, and returns the provider's value as the result.
                    CoroutineScope scope = (CoroutineScope) this.receiver;
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    CoroutineContext context = scope.getCoroutineContext();
                    Function0 provider = (Function0) this.argument;
                    try {
                        // This unreachable throw lets the catch of the checked
                        // InterruptedException below compile.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        BlockingWaiter waiter = new BlockingWaiter();
                        // The waiter is registered to run when the job starts cancelling, and at
                        // once if it already has. The returned handle is stored on the waiter.
                        waiter.cancelHandle = JobKt.getJob(context).invokeOnCompletion(true, true, waiter);
                        // Waits for the waiter's state to allow running the block, then runs it.
                        while (true) {
                            // The state is read with a volatile load. State 0 goes ahead after a
                            // compare-and-swap that leaves it at 0, and the loop retries if
                            // another thread changed the state in between. States 2 and 3 go ahead
                            // directly, and any other state goes to throwState.
                            Unsafe unsafe = UnsafeHolder.UNSAFE;
                            long offset = BlockingWaiter.STATE_OFFSET;
                            int state = unsafe.getIntVolatile(waiter, offset);
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    BlockingWaiter.throwState(state);
                                    throw null;
                                }
                            } else if (!unsafe.compareAndSwapInt(waiter, offset, state, 0)) {
                                continue;
                            }
                            try {
                                // The provider's return value becomes the body's result. Release
                                // runs in the finally block, after a normal return and after a
                                // throw alike.
                                return provider.invoke();
                            } finally {
                                waiter.release();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interruption while the provider runs is turned into a
                        // CancellationException that keeps the InterruptedException as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 11: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Removes the named key from the holder's preferences. The boolean from commit
                    // becomes the body's result.
                    return ((PreferenceHolder) this.receiver).getPreferences().edit().remove((String) this.argument).commit();
                }
                case 12: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    Iterable sources = (List) this.argument;
                    // The capture range of every source goes into one ValidatingBuilder. The built
                    // config's range then decides the answer.
                    ValidatingBuilder collector = new ValidatingBuilder();
                    for (CapabilitySource source : (Iterable<CapabilitySource>) sources) {
                        collector.add(source.range);
                    }
                    // Returns true only when the combined upper bound is above 30. For example, an
                    // upper bound of 60 gives true, while 30 gives false.
                    return ((Number) collector.build().repeatingCaptureConfig.range().getUpper()).intValue() > 30;
                }
                case 13: {
                    // Reads the hardware camera list and reports it both to the presence source
                    // and to the callback.
                    CameraListCallback callback = (CameraListCallback) this.argument;
                    PipePresenceSource presenceSource = (PipePresenceSource) this.receiver;
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    try {
                        String[] cameraIdList = presenceSource.cameraManager.getCameraIdList();
                        ArrayList cameras = new ArrayList<>();
                        for (String systemId : cameraIdList) {
                            CameraIdentifier identifier;
                            try {
                                // An id that fails to convert is logged and left out, so the list
                                // holds only ids that were converted successfully.
                                identifier = CameraIdentifiers.create(systemId, null, null);
                            } catch (IllegalArgumentException e) {
                                Log.w("PipePresenceSrc", "Could not create CameraIdentifier for system ID: " + systemId, e);
                                identifier = null;
                            }
                            if (identifier != null) {
                                cameras.add(identifier);
                            }
                        }
                        Log.d("PipePresenceSrc", "[FetchData] Refreshed camera list from hardware: " + cameras);
                        // The source is updated before the callback runs. On failure, the source
                        // gets a null list together with the exception, and the callback gets
                        // onError.
                        presenceSource.update(cameras, null);
                        callback.onSuccess(cameras);
                    } catch (Exception e) {
                        Log.e("PipePresenceSrc", "[FetchData] Failed to refresh camera list from hardware.", e);
                        presenceSource.update(null, e);
                        callback.onError(e);
                    }
                    return Unit.INSTANCE;
                }
                case 14: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // The receiver is the item passed to the lambda. It enters the buffer first,
                    // ahead of the items drained from the source.
                    Object item = this.receiver;
                    PruningQueue queue = (PruningQueue) this.argument;
                    ArrayDeque buffer = queue.buffer;
                    buffer.addLast(item);
                    PruneSource source = queue.source;
                    // Drains everything already queued until the source reports the end marker.
                    for (Object next = source.next(); !(next instanceof PruneMarker); next = source.next()) {
                        // Each drained item is prepared before it is buffered. The end marker
                        // itself is never added to the buffer.
                        PruneHelper.prepare(next);
                        buffer.addLast(next);
                    }
                    Log.d("CXCP", "PruningProcessingQueue: Pruning " + buffer);
                    // The consumer receives the queue's own deque, not a copy, and nothing in this
                    // body clears it afterwards.
                    queue.consumer.invoke(buffer);
                    return Unit.INSTANCE;
                }
                case 15: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // The dispatcher is taken from the receiver scope's context through the
                    // interceptor key. The same dispatcher is used both to launch the fill task
                    // and to run the blocking read.
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) ((CoroutineScope) this.receiver).getCoroutineContext().get(ContinuationInterceptor.Key);
                    // The deferred has no parent job, so it is not cancelled together with the
                    // receiver scope.
                    CompletableDeferred buffer = CompletableDeferredKt.CompletableDeferred((Job) null);
                    // An undispatched start runs the fill task on the current thread until its
                    // first suspension, before the read loop begins.
                    CoroutineUtil.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, new BufferFillTask(buffer, (Function2) this.argument, null, (byte) 15));
                    Object value;
                    // Retries the blocking read when interrupted until the buffer is done.
                    while (!buffer.isCompleted()) {
                        try {
                            // This unreachable throw lets the catch of the checked
                            // InterruptedException below compile.
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // The first read that finishes returns its value straight away. After
                            // an interruption, the loop checks completion again, and a buffer that
                            // completed in the meantime is read through getCompleted below.
                            value = BuildersKt.runBlocking(dispatcher, new BufferReadTask(buffer, null, (byte) 3));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return value;
                    }
                    value = buffer.getCompleted();
                    return value;
                }
                case 16: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    ((MethodChannel.Result) this.receiver).success((String) this.argument);
                    return Unit.INSTANCE;
                }
                case 17: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // Builds a share chooser Intent from the method-call arguments and returns it
                    // to the caller.
                    ShareHandler handler = (ShareHandler) this.receiver;
                    Map arguments = (Map) this.argument;
                    Context context = handler.context;
                    // Clears files left in the share directory by an earlier share.
                    File shareDirectory = handler.getShareDirectory();
                    // The directory and its files are deleted only when it exists and lists at
                    // least one entry, so an empty directory is kept.
                    File[] oldFiles = shareDirectory.listFiles();
                    if (shareDirectory.exists() && oldFiles != null && oldFiles.length != 0) {
                        for (File oldFile : oldFiles) {
                            oldFile.delete();
                        }
                        shareDirectory.delete();
                    }
                    // Each argument may be missing and is then null. Entries in paths and
                    // mimeTypes that are not Strings are dropped.
                    String text = (String) arguments.get("text");
                    String uri = (String) arguments.get("uri");
                    String subject = (String) arguments.get("subject");
                    String title = (String) arguments.get("title");
                    Iterable rawPaths = (List) arguments.get("paths");
                    ArrayList paths;
                    if (rawPaths != null) {
                        paths = new ArrayList<>();
                        for (Object entry : rawPaths) {
                            if (entry instanceof String) {
                                paths.add(entry);
                            }
                        }
                    } else {
                        paths = null;
                    }
                    Iterable rawMimeTypes = (List) arguments.get("mimeTypes");
                    ArrayList mimeTypes;
                    if (rawMimeTypes != null) {
                        mimeTypes = new ArrayList<>();
                        for (Object entry : rawMimeTypes) {
                            if (entry instanceof String) {
                                mimeTypes.add(entry);
                            }
                        }
                    } else {
                        mimeTypes = null;
                    }
                    ArrayList fileUris;
                    // One content Uri is made per path, in the same order as the paths, so the
                    // mime types line up with the files by position.
                    if (paths != null) {
                        int capacity = paths.size();
                        fileUris = new ArrayList<>(capacity);
                        int count = paths.size();
                        int index = 0;
                        while (index < count) {
                            Object entry = paths.get(index);
                            index++;
                            String path = (String) entry;
                            File source = new File(path);
                            boolean insideShareDirectory;
                            try {
                                // Canonical paths are compared as a string prefix. When either
                                // path cannot be resolved, the file counts as outside the share
                                // directory.
                                String sourcePath = source.getCanonicalPath();
                                String shareDirectoryPath = handler.getShareDirectory().getCanonicalPath();
                                insideShareDirectory = StringsKt.startsWith(sourcePath, shareDirectoryPath, false);
                            } catch (IOException e) {
                                insideShareDirectory = false;
                            }
                            if (!insideShareDirectory) {
                                // Copies the file into the share directory so it can be exposed by URI.
                                File targetDirectory = handler.getShareDirectory();
                                if (!targetDirectory.exists()) {
                                    targetDirectory.mkdirs();
                                }
                                String name = source.getName();
                                File target = new File(targetDirectory, name);
                                if (!source.exists()) {
                                    // A missing source throws NoSuchFileException, which leaves
                                    // invokeSuspend through the outer catch and is rethrown.
                                    throw new NoSuchFileException(source, null, "The source file doesn't exist.");
                                }
                                // A file with the same name left over from an earlier copy is
                                // replaced. If it cannot be deleted, the share fails.
                                if (target.exists() && !target.delete()) {
                                    throw new FileAlreadyExistsException(source, target,
                                            "Tried to overwrite the destination, but failed to delete it.");
                                }
                                // For a directory source only an empty target directory is
                                // created, and none of its contents are copied.
                                if (!source.isDirectory()) {
                                    File parentFile = target.getParentFile();
                                    if (parentFile != null) {
                                        parentFile.mkdirs();
                                    }
                                    FileInputStream input = new FileInputStream(source);
                                    try {
                                        FileOutputStream output = new FileOutputStream(target);
                                        try {
                                            // Bytes are copied in 8192-byte chunks. Each stream is
                                            // closed through closeFinally if the copy fails.
                                            ByteStreamsKt.copyTo(input, output, 8192);
                                        } catch (Throwable e) {
                                            CloseableKt.closeFinally(output, e);
                                            throw e;
                                        }
                                        output.close();
                                    } catch (Throwable e) {
                                        CloseableKt.closeFinally(input, e);
                                        throw e;
                                    }
                                    input.close();
                                } else if (!target.mkdirs()) {
                                    throw new FileSystemException(source, target, "Failed to create target directory.");
                                }
                                // The activity is preferred for building the Uri, with the
                                // handler's context used as the fallback when there is no
                                // activity.
                                Context uriContext = handler.activity;
                                if (uriContext == null) {
                                    uriContext = context;
                                }
                                fileUris.add(FileProvider.getUriForFile(uriContext, (String) handler.authority.getValue(), target));
                                // Each copied file adds one Uri and moves on to the next path.
                                continue;
                            }
                            // A path already inside the share directory is reported through
                            // Failures.illegalState, and the body returns null without any Intent.
                            Failures.illegalState("Shared file can not be located in '" + handler.getShareDirectory().getCanonicalPath() + "'");
                            return null;
                        }
                    } else {
                        fileUris = null;
                    }
                    Intent intent = new Intent();
                    // With no paths at all, a plain text share is built, and the uri argument,
                    // when present, is sent in place of text.
                    if (fileUris == null) {
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", uri != null ? uri : text);
                        if (subject != null && !StringsKt.isBlank(subject)) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (title != null && !StringsKt.isBlank(title)) {
                            intent.putExtra("android.intent.extra.TITLE", title);
                        }
                    } else {
                        // Paths were given but produced no Uri, for example an empty list. This is
                        // reported and null is returned.
                        if (fileUris.isEmpty()) {
                            Failures.illegalState("Error sharing files: No files found");
                            return null;
                        }
                        if (fileUris.size() == 1) {
                            // A single file uses the first mime type, or the wildcard when no type
                            // was given.
                            String type = mimeTypes != null && !mimeTypes.isEmpty() ? (String) CollectionsKt.first(mimeTypes) : "*/*";
                            intent.setAction("android.intent.action.SEND");
                            intent.setType(type);
                            intent.putExtra("android.intent.extra.STREAM", (Parcelable) CollectionsKt.first(fileUris));
                        } else {
                            intent.setAction("android.intent.action.SEND_MULTIPLE");
                            // Falls back to "<main>/*" for mixed subtypes and "*/*" for mixed main types.
                            String type;
                            if (mimeTypes != null && !mimeTypes.isEmpty()) {
                                if (mimeTypes.size() == 1) {
                                    type = (String) CollectionsKt.first(mimeTypes);
                                } else {
                                    type = (String) CollectionsKt.first(mimeTypes);
                                    int lastIndex = mimeTypes.size() - 1;
                                    boolean mixedMainTypes = false;
                                    for (int typeIndex = 1; typeIndex <= lastIndex; typeIndex++) {
                                        if (!Intrinsics.areEqual(type, mimeTypes.get(typeIndex))) {
                                            if (!ShareHandler.getMainType(type).equals(ShareHandler.getMainType((String) mimeTypes.get(typeIndex)))) {
                                                mixedMainTypes = true;
                                                break;
                                            }
                                            type = ShareHandler.getMainType((String) mimeTypes.get(typeIndex)).concat("/*");
                                        }
                                    }
                                    if (mixedMainTypes) {
                                        type = "*/*";
                                    }
                                }
                            } else {
                                type = "*/*";
                            }
                            intent.setType(type);
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", fileUris);
                        }
                        // In file shares the text, subject and title are each added only when they
                        // are non-blank.
                        if (text != null && !StringsKt.isBlank(text)) {
                            intent.putExtra("android.intent.extra.TEXT", text);
                        }
                        if (subject != null && !StringsKt.isBlank(subject)) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        if (title != null && !StringsKt.isBlank(title)) {
                            intent.putExtra("android.intent.extra.TITLE", title);
                        }
                        // The read-grant flag lets the receiving app open the content Uris carried
                        // in the Intent.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // The chooser reports the picked target through a broadcast PendingIntent
                    // aimed at SharePlusPendingIntent. It always uses request code 0 together with
                    // FLAG_UPDATE_CURRENT, so a later share updates the same PendingIntent.
                    Intent chooser = Intent.createChooser(intent, title,
                            PendingIntent.getBroadcast(context, 0, new Intent(context, SharePlusPendingIntent.class),
                            ((Number) handler.pendingFlags.getValue()).intValue() | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
                    if (fileUris != null) {
                        // Grants every app that can handle the chooser access to the shared files.
                        Context queryContext = handler.activity;
                        // Every activity that resolves the chooser is granted read and write
                        // access to each shared Uri, through the activity if there is one and
                        // otherwise through the context.
                        Iterable resolvers = (queryContext == null ? context : queryContext).getPackageManager()
                                .queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo info : (Iterable<ResolveInfo>) resolvers) {
                            String packageName = info.activityInfo.packageName;
                            int count = fileUris.size();
                            int index = 0;
                            while (index < count) {
                                Object entry = fileUris.get(index);
                                index++;
                                Uri fileUri = (Uri) entry;
                                Context grantContext = handler.activity;
                                if (grantContext == null) {
                                    grantContext = context;
                                }
                                grantContext.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                        }
                    }
                    // The body returns the chooser without starting it, so starting it is left to
                    // the caller.
                    return chooser;
                }
                case 18: {
                    // A null name list clears every preference. Otherwise only the string keys
                    // with those names are removed.
                    MutablePreferences preferences = (MutablePreferences) this.receiver;
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    Iterable names = (List) this.argument;
                    if (names != null) {
                        for (String name : (Iterable<String>) names) {
                            Preferences.Key key = PreferencesKeys.stringKey(name);
                            preferences.remove(key);
                        }
                    } else {
                        preferences.clear();
                    }
                    return Unit.INSTANCE;
                }
                case 19: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    // An empty set changes nothing. Otherwise the template comes from the descriptor
                    // value, and a value of -1 or a missing session config falls back to preview.
                    if (!((Set) this.receiver).isEmpty()) {
                        Collection values = (Collection) (Set) this.receiver;
                        // The adapter is built from the set's values. Its session config is used
                        // only when the validating builder reports it as valid.
                        SessionConfigAdapter adapter = new SessionConfigAdapter(values, true);
                        SessionConfig state;
                        if (((ValidatingBuilder) adapter.validatingBuilder.getValue()).isValid()) {
                            state = (SessionConfig) adapter.sessionConfig.getValue();
                        } else {
                            state = null;
                        }
                        int template;
                        if (state != null) {
                            // A value of -1 means no template was set, and it is replaced by null
                            // so that the preview fallback applies.
                            int value = state.repeatingCaptureConfig.value;
                            Integer boxedValue = value;
                            if (value == -1) {
                                boxedValue = null;
                            }
                            if (boxedValue != null) {
                                template = boxedValue;
                            } else {
                                template = CameraDevice.TEMPLATE_PREVIEW;
                            }
                        } else {
                            template = CameraDevice.TEMPLATE_PREVIEW;
                        }
                        RequestController controller;
                        boolean changed;
                        // The template is compared and set under the lock, but invalidation runs
                        // after the lock is released, and only when the value changed.
                        synchronized (((RequestController) this.argument).lock) {
                            // Example: with a stored template of 1 and a computed template of 3,
                            // the controller stores 3 and invalidation follows. With equal values,
                            // nothing happens.
                            controller = (RequestController) this.argument;
                            if (controller.template != template) {
                                controller.template = template;
                                changed = true;
                            } else {
                                changed = false;
                            }
                        }
                        if (changed) {
                            // Invalidation runs after the lock has been released.
                            controller.invalidate();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    RequestController controller = (RequestController) this.receiver;
                    // The generation was captured when this runner was built. If the controller
                    // has moved on since then, the body does nothing.
                    long generation = ((Ref.LongRef) this.argument).element;
                    Integer autoMode = 1;
                    RequestControl session = controller.session;
                    // Without an active session no request is built, and the error is reported to
                    // the controller instead.
                    if (session == null) {
                        controller.reportError(new CameraStateException("Camera is not active."));
                    } else {
                        boolean isCurrent;
                        synchronized (controller.lock) {
                            isCurrent = generation == controller.generation;
                        }
                        if (isCurrent) {
                            int flashMode;
                            int template;
                            boolean tryExternalFlash;
                            Integer preferredAeMode;
                            Integer preferredFocusMode;
                            // All five settings are read under a single lock hold, so they form
                            // one consistent snapshot even if another thread updates them.
                            synchronized (controller.lock) {
                                flashMode = controller.flashMode;
                                template = controller.template;
                                tryExternalFlash = controller.tryExternalFlash;
                                preferredAeMode = controller.preferredAeMode;
                                preferredFocusMode = controller.preferredFocusMode;
                            }
                            // The AE mode is derived from the flash settings and the preferred AE
                            // mode, then mapped against the camera's features before it is put
                            // into the request.
                            int aeMode = controller.computeAeMode(flashMode, tryExternalFlash, preferredAeMode);
                            // A preferred focus mode overrides the template. Without one, template 3
                            // keeps the requested AF mode at 3, and every other template requests 4.
                            if (preferredFocusMode != null) {
                                // Example: a preferred focus mode of 1 is requested as 1, whatever
                                // the template is.
                                requestedAfMode = preferredFocusMode;
                            } else if (template == CameraDevice.TEMPLATE_PREVIEW || template != CameraDevice.TEMPLATE_RECORD) {
                                // With no preference, template 1 or any template other than 3
                                // requests continuous-picture mode, value 4.
                                requestedAfMode = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
                            }
                            CaptureRequest.Key<Integer> aeKey = CaptureRequest.CONTROL_AE_MODE;
                            Integer aeValue = CaptureModes.toAeMode(controller.camera.features, aeMode);
                            Pair aePair = new Pair(aeKey, aeValue);
                            CaptureRequest.Key<Integer> afKey = CaptureRequest.CONTROL_AF_MODE;
                            CameraFeatures afFeatures = controller.camera.features;
                            // Uses the requested AF mode if supported, else 4, else 1, else 0.
                            if (CaptureModes.supportedAfModes(afFeatures).contains(requestedAfMode)) {
                                // The requested mode is used only when the camera lists it as
                                // supported.
                                afMode = requestedAfMode;
                            } else if (!CaptureModes.supportedAfModes(afFeatures).contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) {
                                // When neither the requested mode nor mode 4 is supported, AF is
                                // AUTO if mode 1 is listed, and OFF otherwise.
                                afMode = CaptureModes.supportedAfModes(afFeatures).contains(autoMode) ? CaptureRequest.CONTROL_AF_MODE_AUTO : CaptureRequest.CONTROL_AF_MODE_OFF;
                            }
                            Integer afValue = afMode;
                            Pair afPair = new Pair(afKey, afValue);
                            CaptureRequest.Key<Integer> awbKey = CaptureRequest.CONTROL_AWB_MODE;
                            CameraFeatures awbFeatures = controller.camera.features;
                            // AWB is set to AUTO when the supported AWB modes contain 1, and to
                            // OFF otherwise.
                            int awbMode = !CaptureModes.supportedAwbModes(awbFeatures).contains(autoMode) && !CaptureModes.supportedAwbModes(awbFeatures).contains(autoMode) ? CaptureRequest.CONTROL_AWB_MODE_OFF : CaptureRequest.CONTROL_AWB_MODE_AUTO;
                            Pair[] pairs = new Pair[3];
                            pairs[0] = aePair;
                            pairs[1] = afPair;
                            Integer awbValue = awbMode;
                            pairs[2] = new Pair(awbKey, awbValue);
                            // The request carries exactly these three keys, AE, AF and AWB, with
                            // the values chosen above.
                            Map parameters = MapsKt.mapOf(pairs);
                            try {
                                // The notifier runs when the request's Job completes, however it
                                // completes.
                                Deferred request = session.createRequest(parameters, RequestMode.DEFAULT, RequestPriority.DEFAULT_PRIORITY);
                                List updateSignals;
                                synchronized (controller.lock) {
                                    // Signals are copied under the lock, so the notifier sees a
                                    // fixed list even if signals are added or removed while the
                                    // request is in flight.
                                    updateSignals = CollectionsKt.toList(controller.updateSignals);
                                }
                                // The copied signal list is handed to the notifier together with
                                // the controller.
                                ListenerNotifier notifier = new ListenerNotifier(updateSignals, controller, (byte) 13);
                                ((Job) request).invokeOnCompletion(notifier);
                            } catch (Exception e) {
                                // A failure in creating the request or in registering the
                                // completion handler goes to the controller's error report, not to
                                // the caller.
                                controller.reportError(e);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 21: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    SessionConfigAdapter adapter = (SessionConfigAdapter) this.receiver;
                    // The surface taken from the exception is reported to the adapter as invalid.
                    DeferrableSurface surface = ((SurfaceClosedException) this.argument).deferrableSurface;
                    adapter.reportSurfaceInvalid(surface);
                    return Unit.INSTANCE;
                }
                case 22:
                    // Kind 22 runs in the helper method, which wakes the diagnostics uploader.
                    return wakeDiagnosticsUploader(result);
                default: {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    ResultKt.throwOnFailure(result);
                    try {
                        ((PackageInstaller) this.receiver).abandonSession(((MutableInt) this.argument).value);
                    } catch (IllegalStateException | SecurityException e) {
                        // Failures to abandon the session are ignored.
                    }
                    // Unit is returned whether or not the session was abandoned, because
                    // IllegalStateException and SecurityException are swallowed above.
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // The helper throws the same throwable, so checked exceptions leave unwrapped. The
            // throw here only satisfies the compiler's return check.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to the type parameter means the compiler does not require the caller to
     * declare checked exceptions. The declared return type lets callers write throw in front of
     * the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
