package net.lanrario.onexray;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.service.quicksettings.IQSTileService;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import libXray.LibXray;
import net.lanrario.onexray.tile.VrubiQuickSettingsTileService;
import net.lanrario.onexray.vpn.OneVpnService;
import org.json.JSONObject;
import unnamed.NetworkEventTracker;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as it runs on a device, under Robolectric: MainActivity through its whole start, the
 * services it starts, the VPN consent screen (DeviceVpn), and the Dart side, which sends calls
 * through the engine's messenger and hears every event and call the app sends back.
 */
public final class AppHost implements FlutterJNI.DartSide {
    /** What the Dart side hears: "event <channel> <value>" or "invoke <channel> <method> <args>". */
    public final List<String> heard = new ArrayList<>();

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final FlutterJNI jni;
    private final Map<Integer, ByteBuffer> replies = new HashMap<>();
    private final Set<Integer> emptyReplies = new HashSet<>();
    private final Set<String> listening = new HashSet<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** The calls sent without waiting: "<channel> <method>" by reply id. */
    private final Map<Integer, String> sent = new HashMap<>();
    private ServiceController<VrubiQuickSettingsTileService> tile;
    private IQSTileService tileBinder;
    private int nextReplyId = 1;
    private int nextStartId = 1;
    private long lastPump = System.nanoTime();

    public AppHost(Intent launch) {
        // The device has no framework credential service, so Credential Manager reaches the
        // app's Google provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        // Each run is a fresh process: the process-wide diagnostics uploader and WorkManager start anew.
        NetworkEventTracker.sink = null;
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Application application = RuntimeEnvironment.getApplication();
        try {
            // The installed app holds the signing certificate that the build signs its release with.
            shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).signingInfo =
                    DeviceInstaller.signingInfo(DeviceInstaller.RELEASE);
            // The process start creates the manifest's content providers, before any activity.
            for (ProviderInfo provider : application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        jni = activity.getFlutterEngine().getFlutterJNI();
        jni.setDartSide(this);
    }

    /** The answer to one call: its value, a FlutterException for an error, or NOT_IMPLEMENTED. */
    public Object call(String channel, String method, Object arguments) {
        int replyId = dispatch(channel, method, arguments);
        pumpUntil(() -> replies.containsKey(replyId) || emptyReplies.contains(replyId), 60_000);
        if (emptyReplies.remove(replyId)) return NOT_IMPLEMENTED;
        ByteBuffer reply = replies.remove(replyId);
        if (reply == null) throw new IllegalStateException("No reply to " + channel + " " + method);
        return decode(reply);
    }

    /** Sends a call without waiting: its answer reaches heard as "reply <channel> <method> <value>". */
    public void send(String channel, String method, Object arguments) {
        sent.put(nextReplyId, channel + " " + method);
        dispatch(channel, method, arguments);
    }

    private int dispatch(String channel, String method, Object arguments) {
        int replyId = nextReplyId++;
        if (method.equals("listen")) listening.add(channel);
        if (method.equals("cancel")) listening.remove(channel);
        jni.handlePlatformMessage(channel, JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), replyId);
        return replyId;
    }

    private static Object decode(ByteBuffer reply) {
        if (reply == null) return NOT_IMPLEMENTED;
        try {
            return JSONMethodCodec.INSTANCE.decodeEnvelope(reply);
        } catch (FlutterException e) {
            return e;
        }
    }

    public static final Object NOT_IMPLEMENTED = new Object() {
        @Override
        public String toString() {
            return "not implemented";
        }
    };

    /** Ends the run: the services, then the activity. */
    public void close() {
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        services.clear();
        controller.pause().stop().destroy();
        pump();
        // The core's hook would outlive the run in this process otherwise.
        LibXray.registerDialerController(null);
    }

    /** The device's user taps a link in the web page of platform view viewId; true if the page kept it. */
    public boolean tap(int viewId, String url) {
        View view = activity.getFlutterEngine().getPlatformViewsController().getPlatformViewById(viewId).getView();
        WebView page = (WebView) (view instanceof WebView ? view : ((ViewGroup) view).getChildAt(0));
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        boolean kept = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request);
        pump();
        return kept;
    }

    /**
     * The device's user taps the quick-settings tile: the system UI binds the tile (once), which
     * starts listening and is clicked. The tile's state (Tile.STATE_*) once the tap is done.
     */
    public int tapTile() throws RemoteException {
        if (tile == null) {
            tile = Robolectric.buildService(VrubiQuickSettingsTileService.class).create();
            tileBinder = DeviceSystemUi.bind(tile.get());
        }
        tileBinder.onStartListening();
        tileBinder.onClick(new Binder());
        Job taps = ((CoroutineScope) ReflectionHelpers.getField(tile.get(), "scope")).getCoroutineContext().get(Job.Key);
        pump();
        pumpUntil(() -> !taps.getChildren().iterator().hasNext(), 60_000);
        return tile.get().getQsTile().getState();
    }

    /** Hands the running activity a new intent, as the system does for a link. */
    public void newIntent(Intent intent) {
        controller.newIntent(intent);
        pump();
    }

    /** Lets the app run until condition holds or timeoutMillis pass. */
    public void pumpUntil(BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            pump();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs what the main thread has queued, the services started meanwhile and the consent screen.
     * The device's clock keeps pace with the real one, so the app's delays pass as they would.
     */
    public void pump() {
        for (int round = 0; round < 100; round++) {
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastPump));
            lastPump = now;
            if (!openActivities() && !startServices() && !answerScreens()) return;
        }
    }

    /** Notes each activity started; the user confirms the installer's, the app's own takes what opens it. */
    private boolean openActivities() {
        boolean started = false;
        Intent opened;
        while ((opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started = true;
            heard.add("start " + (opened.getAction() == null ? opened.getComponent().getClassName() : opened.getAction()) + " " + opened.getData()
                    + (opened.getPackage() == null ? "" : " in " + opened.getPackage()));
            if (PackageInstaller.ACTION_CONFIRM_INSTALL.equals(opened.getAction())) DeviceInstaller.userConfirms(opened);
            else if (opened.getComponent() != null && opened.getComponent().getClassName().equals(MainActivity.class.getName())) controller.newIntent(opened);
        }
        return started;
    }

    private boolean startServices() {
        Application application = RuntimeEnvironment.getApplication();
        boolean started = false;
        while (true) {
            ServiceController<? extends Service> service = services.get(OneVpnService.class);
            // A service that stopped itself is destroyed; the next start creates it anew.
            if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                services.remove(OneVpnService.class);
                service = null;
            }
            Intent intent = shadowOf(application).getNextStartedService();
            if (intent == null) break;
            started = true;
            // Robolectric lists bindings with the started services; a binding starts nothing.
            if (!OneVpnService.class.getName().equals(intent.getComponent().getClassName())
                    || OneVpnService.ACTION_STATUS.equals(intent.getAction())) continue;
            if (service == null) {
                service = Robolectric.buildService(OneVpnService.class, intent).create();
                services.put(OneVpnService.class, service);
                Intent status = new Intent(application, OneVpnService.class).setAction(OneVpnService.ACTION_STATUS);
                shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                        status, new ComponentName(application, OneVpnService.class), service.get().onBind(status));
            }
            service.withIntent(intent).startCommand(0, nextStartId++);
        }
        return started;
    }

    /** The VPN consent screen, and the settings screen where the user allows the app to install apps. */
    private boolean answerScreens() {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        if (request == null) return false;
        boolean accepted = true;
        if (DeviceVpn.CONSENT_ACTION.equals(request.intent.getAction())) {
            accepted = DeviceVpn.consentGiven = DeviceVpn.userAccepts;
        } else if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(request.intent.getAction())) {
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        } else {
            return false;
        }
        shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, accepted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        return true;
    }

    @Override
    public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {
        if (listening.contains(channel)) {
            Object event;
            try {
                event = message == null ? "end of stream" : JSONMethodCodec.INSTANCE.decodeEnvelope(message);
            } catch (FlutterException e) {
                event = e;
            }
            heard.add("event " + channel + " " + show(event));
        } else {
            MethodCall call = JSONMethodCodec.INSTANCE.decodeMethodCall(message);
            heard.add("invoke " + channel + " " + call.method + " " + show(call.arguments));
        }
        // The Dart side answers no call of the app's: not implemented.
        if (responseId != 0) jni.handlePlatformMessageResponse(responseId, null);
    }

    @Override
    public void onPlatformReply(int replyId, ByteBuffer reply) {
        String call = sent.remove(replyId);
        if (call != null) heard.add("reply " + call + " " + show(decode(reply)));
        else if (reply == null) emptyReplies.add(replyId);
        else replies.put(replyId, reply);
    }

    /** A value as the console prints it: JSON, or the error's code and message. */
    public static String show(Object value) {
        if (value instanceof FlutterException) {
            FlutterException error = (FlutterException) value;
            return "error " + error.code + (error.getMessage() == null ? "" : " " + error.getMessage());
        }
        if (value == NOT_IMPLEMENTED) return "not implemented";
        Object json = JSONMethodCodec.wrap(value);
        return json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    }
}
