/*
 * Adapts many single-method callback interfaces (Play services task listeners, Guava and
 * CallbackToFutureAdapter futures, Flutter method channels, activity results, camera frame
 * analysis and others) onto one object that holds a target and a kind byte. onSuccess, construct,
 * analyze, onMethodCall and attachCompleter switch on kind to choose a behaviour; the other
 * methods ignore kind and cast target to the single type they expect, so a mismatched target fails
 * with ClassCastException only when that callback fires. Some paths create further adapters:
 * analyze builds a kind 18 instance as the scan success listener, and the camera shutdown path in
 * attachCompleter builds a kind 1 instance to capture the deinit completer.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.common.InputImage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;


import net.lanrario.onexray.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver, OnSuccessListener, OnFailureListener, ViewMatcher, AsyncFunction, InstanceConstructor, ActivityResultCallback, QueuedEventListener, OnCompleteListener, VoidTransform, ZoomSuggestionOptions.ZoomCallback, MessageReply, MethodChannel.MethodCallHandler {

    /**
     * Chooses the branch in the methods that switch on it; each interface method reads it on its
     * own, so a value only matters for the callbacks this instance is actually registered as.
     */
    public final byte kind;
    /**
     * The object each callback forwards to; its expected type depends on which method runs and,
     * for the switching methods, on kind.
     */
    public final Object target;

    public CallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 5 and 6 share one handler, and any kind not listed is treated as a Kotlin lambda.
        switch (kind) {
            case 5:
            case 6:
                ((Function1) target).invoke(result);
                return;
            // Kinds 7 to 9 hand both the lambda and the result to separate helper methods instead
            // of invoking the lambda here.
            case 7:
                CredentialProviderPlayServicesImpl.$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc((Function1) target, result);
                return;
            case 8:
                CredentialProviderPlayServicesImpl.$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8((Function1) target, result);
                return;
            case 9:
                CredentialProviderPlayServicesImpl.$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y((Function1) target, result);
                return;
            case 10:
                ((Function1) target).invoke(result);
                return;
            // Kind 18 is the listener that analyze attaches to a barcode scan task, so result is
            // whatever that scan produced.
            case 18:
                ((ScanSuccessHandler) target).invoke(result);
                return;
            default:
                ((Function1) target).invoke(result);
                return;
        }
    }

    @Override
    public ListenableFuture apply(Object input) {
        // The target lambda produces the next future from the input; a lambda that returns
        // anything other than a ListenableFuture fails at this cast.
        return (ListenableFuture) ((Function1) this.target).invoke(input);
    }

    @Override
    public boolean matches(View view) {
        Class<?>[] types = (Class[]) this.target;
        // isInstance also accepts subclasses; an empty array never matches and returns false.
        for (Class<?> type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEvent(QueuedEvent event) {
        QueuedEventDispatcher dispatcher = (QueuedEventDispatcher) this.target;
        // The count is raised under the dispatcher's lock and before dispatch, so the event is
        // already counted while it is being delivered.
        synchronized (dispatcher.lock) {
            dispatcher.pendingCount++;
        }
        dispatcher.dispatch(event);
    }

    @Override
    public Object construct() {
        int kind = this.kind;
        Object target = this.target;
        Object instance = null;
        switch (kind) {
            case 3:
                Constructor constructor = (Constructor) target;
                try {
                    // A null argument array is taken as no arguments, so this succeeds only for a
                    // constructor that takes none.
                    instance = constructor.newInstance(null);
                    break;
                } catch (IllegalAccessException e) {
                    ReflectionAccessor accessor = ReflectionHelper.accessor;
                    Failures.runtime("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                    break;
                } catch (InstantiationException e) {
                    Failures.runtime("Failed to invoke constructor '", ReflectionHelper.describe(constructor), "' with no args", e);
                    break;
                } catch (InvocationTargetException e) {
                    // InvocationTargetException wraps whatever the constructor itself threw, so
                    // its cause is reported rather than the wrapper.
                    Failures.runtime("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.getCause());
                    break;
                }
            default:
                // Every kind except 3 treats target as a Class and obtains the object from
                // InstanceAllocator.DEFAULT; any failure there is rethrown as a RuntimeException
                // naming the class.
                Class cls = (Class) target;
                try {
                    instance = InstanceAllocator.DEFAULT.allocate(cls);
                    break;
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
        return instance;
    }

    @Override
    public void handleResponse(Object reply) {
        // The target is itself an adapter whose own target receives the verdict, so two levels of
        // unwrapping are needed.
        CallbackAdapter adapter = (CallbackAdapter) this.target;
        boolean handled = false;
        // A null reply, a missing "handled" key or a value that is not a boolean all leave handled
        // false, so the event is reported as unhandled.
        if (reply != null) {
            try {
                handled = ((JSONObject) reply).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((OnKeyEventHandledCallback) adapter.target).onKeyEventHandled(handled);
    }

    public void analyze(ImageProxy imageProxy) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11:
                ((CallbackAdapter) target).analyze(imageProxy);
                return;
            default:
                boolean converted = true;
                ImageInfoData imageInfo = imageProxy.imageInfo;
                BarcodeScannerController controller = (BarcodeScannerController) target;
                Image mediaImage = imageProxy.source.toMediaImage();
                // A frame without a media image can't be converted, so it is closed straight away
                // to hand the buffer back.
                if (mediaImage == null) {
                    imageProxy.close();
                } else {
                    DetectionSpeed speed = controller.detectionSpeed;
                    ErrorCallback errorCallback = controller.errorCallback;
                    // The frame is processed when speed is not NORMAL or when no timeout window is
                    // open; a NORMAL frame arriving during a window falls through to the close at
                    // the end.
                    if (speed != DetectionSpeed.NORMAL || !controller.throttled) {
                        // In normal speed only one frame is analyzed per timeout window.
                        if (speed == DetectionSpeed.NORMAL && !controller.throttled) {
                            controller.throttled = true;
                            Looper mainLooper = Looper.getMainLooper();
                            // The delayed RunnableAdapter (kind 23) holds the controller and runs
                            // after detectionTimeoutMs on the main thread.
                            new Handler(mainLooper).postDelayed(new RunnableAdapter(controller, (byte) 23), controller.detectionTimeoutMs);
                        }
                        // These two holders are shared with the success, failure and complete
                        // handlers and with releaseFrame, so every path that ends this frame works
                        // on the same flag and bitmap.
                        AtomicBoolean released = new AtomicBoolean(false);
                        Ref.ObjectRef frameBitmap = new Ref.ObjectRef();
                        InputImage inputImage = null;
                        try {
                            if (controller.invertImage) {
                                Bitmap bitmap = ImageBitmaps.toBitmap(imageProxy);
                                try {
                                    frameBitmap.element = BitmapTransforms.transform(bitmap);
                                } finally {
                                    // The intermediate bitmap is recycled in finally, so it is
                                    // freed even when the transform throws.
                                    bitmap.recycle();
                                }
                                // Rotation is passed along so the detector sees the frame the
                                // right way up.
                                inputImage = InputImage.fromBitmap((Bitmap) frameBitmap.element, imageInfo.getRotationDegrees());
                            } else {
                                inputImage = (InputImage) controller.imageConverter.invoke(mediaImage, imageInfo.getRotationDegrees());
                            }
                        } catch (Exception e) {
                            // A conversion failure frees the frame first, then reports the
                            // localized message, or toString when there is none, and skips
                            // scanning.
                            BarcodeScannerController.releaseFrame(released, frameBitmap, imageProxy);
                            String localizedMessage = e.getLocalizedMessage();
                            errorCallback.onError(localizedMessage != null ? localizedMessage : e.toString());
                            converted = false;
                        }
                        if (converted) {
                            inputImage.getClass();
                            BarcodeScanner barcodeScanner = controller.barcodeScanner;
                            if (barcodeScanner == null) {
                                // Without a scanner the frame is released silently; no error is
                                // reported.
                                BarcodeScannerController.releaseFrame(released, frameBitmap, imageProxy);
                            } else {
                                try {
                                    Task task = barcodeScanner.process(inputImage);
                                    ScanSuccessHandler successHandler = new ScanSuccessHandler(controller, imageProxy, inputImage, released, frameBitmap);
                                    CallbackAdapter successListener = new CallbackAdapter(successHandler, (byte) 18);
                                    // All three listeners run on the main thread.
                                    Executor executor = TaskExecutors.MAIN_THREAD;
                                    task.addOnSuccessListener(executor, successListener);
                                    task.addOnFailureListener(executor, new ScanFailureHandler(controller, released, frameBitmap, imageProxy, (byte) 1));
                                    task.addOnCompleteListener(executor, new ScanCompleteHandler(released, frameBitmap, imageProxy));
                                } catch (Exception e) {
                                    BarcodeScannerController.releaseFrame(released, frameBitmap, imageProxy);
                                    String message = e.getLocalizedMessage();
                                    errorCallback.onError(message != null ? message : e.toString());
                                }
                            }
                        }
                    } else {
                        imageProxy.close();
                    }
                }
                return;
        }
    }

    // Removes the first registered entry equal to the target.
    public void removeObserver() {
        ObserverHandle observer = (ObserverHandle) this.target;
        synchronized (ObserverRegistry.LOCK) {
            Iterable observers = ObserverRegistry.observers;
            observers.getClass();
            // A fresh list replaces the shared one instead of being edited in place, so code still
            // holding the previous list sees it unchanged; the capacity hint falls back to 10 when
            // the size is unknown.
            ArrayList remaining = new ArrayList(CollectionsKt.collectionSizeOrDefault(observers, 10));
            Iterator iterator = observers.iterator();
            boolean removed = false;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                // After the first match is dropped, removed stays true and later equal entries are
                // kept; areEqual compares with equals and accepts null.
                if (removed || !Intrinsics.areEqual(next, observer)) {
                    remaining.add(next);
                } else {
                    removed = true;
                }
            }
            ObserverRegistry.observers = remaining;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        MainActivity mainActivity = (MainActivity) this.target;
        ActivityResult outcome = (ActivityResult) result;
        int resultCode = outcome.getResultCode();
        CompletableDeferred permissionGate = mainActivity.vpnPermissionGate;
        if (permissionGate != null) {
            // Any code other than RESULT_OK, including a cancelled dialog, completes the gate with
            // false; with no gate set the result is ignored.
            permissionGate.complete(resultCode == Activity.RESULT_OK);
        }
    }

    /**
     * Closes the scanner when the task ends, whether it succeeded, failed or was cancelled.
     */
    @Override
    public void onComplete(Task task) {
        ((BarcodeScanner) this.target).close();
    }

    @Override
    public void onFailure(Exception exc) {
        ErrorCallback callback = (ErrorCallback) this.target;
        String localizedMessage = exc.getLocalizedMessage();
        // Falls back to toString when the exception carries no message, so the callback always
        // receives a non-null string.
        callback.onError(localizedMessage != null ? localizedMessage : exc.toString());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 27:
                TelegramGoogleAuthHelper googleAuthHelper = (TelegramGoogleAuthHelper) target;
                call.getClass();
                // Kinds 27 and 28 answer from a coroutine launched in the target's scope, so this
                // method returns before result is replied to.
                CoroutineUtil.launch(googleAuthHelper.scope, null, null, new CabinetCommandHandler(call, result, googleAuthHelper), 3);
                break;
            case 28:
                VpnController vpnController = (VpnController) target;
                call.getClass();
                CoroutineUtil.launch(vpnController.scope, null, null, new BridgeCallCoroutine(call, result, vpnController, null), 3);
                break;
            default:
                AudioPlayer player = (AudioPlayer) target;
                call.getClass();
                // Every kind other than 27 and 28 treats target as an audio player and recognises
                // only "play".
                String method = call.method;
                if (method.equals("play")) {
                    try {
                        Object argument = call.arguments;
                        // A non-string argument is turned into null rather than failing the cast.
                        if (!(argument instanceof String)) {
                            argument = null;
                        }
                        player.play((String) argument);
                    } catch (RuntimeException unused) {
                    }
                    // "play" always reports success, even when play threw a RuntimeException that
                    // was caught above.
                    result.success(null);
                    break;
                } else {
                    result.notImplemented();
                    break;
                }
        }
    }

    @Override
    public boolean setZoom(float zoomRatio) {
        // Returns true once the zoom ratio has been sent to the camera control and false when no
        // camera is bound; the missing camera goes through NoCameraException to reach that false.
        ScannerPreviewView previewView = (ScannerPreviewView) this.target;
        try {
            BarcodeScannerController controller = previewView.controller;
            controller.getClass();
            CameraHandle camera = controller.camera;
            if (camera != null) {
                CameraControls controls = camera.getControl();
                controls.setZoomRatio(zoomRatio);
                return true;
            }
            throw new NoCameraException();
        } catch (NoCameraException unused) {
            return false;
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                ((Job) target).invokeOnCompletion(new LambdaAdapter(completer, (byte) 2));
                // CallbackToFutureAdapter uses the returned object as a debug tag for the future.
                return "Job.asListenableFuture";
            case 1:
                CameraRegistry deinitRegistry = (CameraRegistry) target;
                synchronized (deinitRegistry.lock) {
                    // Kind 1 only records the completer under the registry lock; the shutdown
                    // branch below creates this adapter and the completer is held there for later
                    // completion.
                    deinitRegistry.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
            default:
                CameraSystem cameraSystem = (CameraSystem) target;
                cameraSystem.shutdownStep.perform();
                // The rotation tracker is cleaned up only if it was already created, so shutdown
                // never creates one just to tear it down; rotation -1 marks that no rotation is
                // known.
                if (cameraSystem.rotationTracker.isInitialized()) {
                    final RotationTracker tracker = (RotationTracker) cameraSystem.rotationTracker.getValue();
                    synchronized (tracker.lock) {
                        tracker.orientationListener.disable();
                        tracker.listeners.clear();
                        tracker.rotation = -1;
                    }
                }
                CameraRegistry registry = cameraSystem.cameraRegistry;
                ListenableFuture deinitFuture;
                synchronized (registry.lock) {
                    boolean empty = registry.cameras.isEmpty();
                    deinitFuture = registry.deinitFuture;
                    // With no cameras, an existing deinit future is reused, or an
                    // already-completed one stands in when none exists.
                    if (empty) {
                        if (deinitFuture == null) {
                            deinitFuture = Futures.immediateVoidFuture();
                        }
                    } else {
                        // The deinit future is created once and stored, so repeated shutdowns
                        // while cameras are still releasing share it.
                        if (deinitFuture == null) {
                            deinitFuture = CallbackToFutureAdapter.getFuture(new CallbackAdapter(registry, (byte) 1));
                            registry.deinitFuture = deinitFuture;
                        }
                        // Cameras move to the releasing set before their release listeners are
                        // attached, and the map is cleared only after the loop because the loop
                        // iterates a live view of it.
                        registry.releasingCameras.addAll(registry.cameras.values());
                        for (CameraInternalHandle camera : (Collection<CameraInternalHandle>) registry.cameras.values()) {
                            camera.release().addListener(new DeferredAction(registry, camera, (byte) 7), MoreExecutors.directExecutor());
                        }
                        registry.cameras.clear();
                    }
                }
                // Completion of the outer shutdown (via DeferredAction kind 9 on the camera
                // system's executor) waits for the deinit future.
                deinitFuture.addListener(new DeferredAction(cameraSystem, completer, (byte) 9), cameraSystem.executor);
                return "CameraX shutdownInternal";
        }
    }

    @Override
    public Object applyVoid(Object input) {
        // The lambda's result must be a Void, in practice null, or this cast fails.
        return (Void) ((Function1) this.target).invoke(input);
    }
}
