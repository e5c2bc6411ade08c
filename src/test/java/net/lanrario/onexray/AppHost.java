package net.lanrario.onexray;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.quicksettings.IQSTileService;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import com.vrubivpn.android.R;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMessageCodec;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.view.AccessibilityBridge.AccessibilityFeature;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as it runs on a device, under Robolectric: MainActivity through its whole start, the
 * services it starts, the VPN consent screen (DeviceVpn), and the Dart side, which sends calls
 * through the engine's messenger and hears every event and call the app sends back.
 */
public final class AppHost implements FlutterJNI.DartSide {
    /**
     * What the Dart side hears: "event <channel> <value>" or "invoke <channel> <method> <args>", keys and
     * the app's other engine calls; and what the device's screen reader hears ("accessibility ...").
     */
    public final List<String> heard = new ArrayList<>();
    /** The documents the device's user picked to save to, in the device's Documents folder. */
    public final List<File> documents = new ArrayList<>();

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
    private int nextWidgetId = 1;
    private long lastPump = System.nanoTime();
    private int accessibilityEventsHeard;

    /** The key channels on which Dart's framework answers that it handled a key (a focused widget took it). */
    public Set<String> keysHandledOn = Set.of();

    public AppHost(Intent launch) {
        // The device has no framework credential service, so Credential Manager reaches the
        // app's Google provider.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        // Each run is a fresh process: the process-wide diagnostics uploader and WorkManager start anew.
        NetworkEventTracker.uploader = null;
        // The device's user has a screen reader on, which hears the app's accessibility events.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager.class)).setEnabled(true);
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
     * The launcher adds the app's widget: the system lists the widget providers the manifest
     * declares, the launcher binds a new widget to the app's and the system sends it the update.
     * Returns the widget's id.
     */
    public int addWidget() {
        Application application = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(application);
        if (widgets.getInstalledProviders().isEmpty()) {
            Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(application.getPackageName());
            for (ResolveInfo receiver : application.getPackageManager().queryBroadcastReceivers(update, PackageManager.GET_META_DATA)) {
                if (receiver.activityInfo.metaData == null || !receiver.activityInfo.metaData.containsKey(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)) continue;
                AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
                provider.provider = new ComponentName(receiver.activityInfo.packageName, receiver.activityInfo.name);
                shadowOf(widgets).addInstalledProvider(provider);
            }
        }
        ComponentName provider = widgets.getInstalledProviders().get(0).provider;
        int id = nextWidgetId++;
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        widgets.bindAppWidgetIdIfAllowed(id, provider);
        application.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        pump();
        return id;
    }

    /** The text the widget shows, null until it is drawn. */
    public String widgetText(int id) {
        View widget = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id);
        return widget == null ? null : ((TextView) widget.findViewById(R.id.vrubi_widget_state)).getText().toString();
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

    /** Dart's message on a message channel (JSON; Pigeon's among them): the app's reply, or null. */
    public Object message(String channel, Object message) {
        int replyId = nextReplyId++;
        jni.handlePlatformMessage(channel, JSONMessageCodec.INSTANCE.encodeMessage(message), replyId);
        pumpUntil(() -> replies.containsKey(replyId) || emptyReplies.contains(replyId), 60_000);
        if (emptyReplies.remove(replyId)) return null;
        ByteBuffer reply = replies.remove(replyId);
        if (reply == null) throw new IllegalStateException("No reply on " + channel);
        return JSONMethodCodec.unwrap(JSONMessageCodec.INSTANCE.decodeMessage(reply));
    }

    /** The device's user presses and releases the key keyCode, which the device hands the window. */
    public void key(int keyCode) {
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        pump();
    }

    /** The device's user changes a system setting: in Settings.Global where Android keeps it, else in Settings.Secure. */
    public void setting(String name, String value) {
        boolean global = false;
        for (Field field : Settings.Global.class.getFields()) {
            try {
                global |= name.equals(field.get(null));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // not a name
            }
        }
        if (global) Settings.Global.putString(activity.getContentResolver(), name, value);
        else Settings.Secure.putString(activity.getContentResolver(), name, value);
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
        List<AccessibilityEvent> events = shadowOf(activity.getSystemService(AccessibilityManager.class)).getSentAccessibilityEvents();
        for (; accessibilityEventsHeard < events.size(); accessibilityEventsHeard++) {
            AccessibilityEvent event = events.get(accessibilityEventsHeard);
            // What a view tells of itself is left out; what the app tells of a Dart node or announces is heard.
            int node = AccessibilityNodeInfo.getVirtualDescendantId(event.getSourceNodeId());
            if (node == AccessibilityNodeProvider.HOST_VIEW_ID && event.getText().isEmpty()) continue;
            heard.add("accessibility " + AccessibilityEvent.eventTypeToString(event.getEventType()) + (node == AccessibilityNodeProvider.HOST_VIEW_ID ? " " + event.getText() : " node " + node));
        }
        for (int round = 0; round < 100; round++) {
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - lastPump));
            lastPump = now;
            if (!openActivities() && !startServices() && !answerScreens() && !answerPicker()) return;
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
            Intent shared = opened.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            if (shared != null) {
                String text = shared.getStringExtra(Intent.EXTRA_TEXT);
                heard.add("  sharing " + shared.getAction() + " " + shared.getType() + " " + shared.getExtras().get(Intent.EXTRA_STREAM) + (text == null ? "" : " " + show(text)));
            }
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

    /**
     * The device's user in a picker: picks a document in the Documents folder, under the name the
     * app suggests, to save to; or takes a picture or video, which the camera writes where the app
     * asked.
     */
    private boolean answerPicker() {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        if (request == null) return false;
        Intent result = new Intent();
        String action = String.valueOf(request.intent.getAction());
        if (action.equals(Intent.ACTION_CREATE_DOCUMENT)) {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
            folder.mkdirs();
            File document = new File(folder, String.valueOf(request.intent.getStringExtra(Intent.EXTRA_TITLE)));
            documents.add(document);
            result.setData(Uri.fromFile(document));
            heard.add("the device's user picks " + result.getData());
        } else if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals(MediaStore.ACTION_VIDEO_CAPTURE)) {
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
            try (OutputStream capture = activity.getContentResolver().openOutputStream(output)) {
                capture.write(CAPTURE);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            heard.add("the camera writes " + CAPTURE.length + " bytes to " + output);
        } else {
            return false;
        }
        shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
        return true;
    }

    /** What the camera writes: a JPEG's start and end markers. */
    private static final byte[] CAPTURE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};

    /** The device's media scanner, which reports each file it scanned. */
    @Implements(MediaScannerConnection.class)
    public static class ShadowMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }

    @Override
    public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {
        if (channel.equals("flutter/keydata") || channel.equals("flutter/keyevent")) {
            answerKey(channel, message, responseId);
            return;
        }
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

    /** Dart hears a key and answers whether its framework handled it. */
    private void answerKey(String channel, ByteBuffer message, int responseId) {
        ByteBuffer answer;
        boolean keysHandled = keysHandledOn.contains(channel);
        if (channel.equals("flutter/keydata")) {
            ByteBuffer data = message.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            heard.add("keydata " + new String[] {"down", "up", "repeat"}[(int) data.getLong(16)] + " logical 0x" + Long.toHexString(data.getLong(32)));
            answer = ByteBuffer.wrap(new byte[] {(byte) (keysHandled ? 1 : 0)});
        } else {
            heard.add("keyevent " + JSONMessageCodec.INSTANCE.decodeMessage(message));
            answer = JSONMessageCodec.INSTANCE.encodeMessage(Map.of("handled", keysHandled));
        }
        jni.handlePlatformMessageResponse(responseId, answer);
    }

    @Override
    public void onAccessibilityFeatures(int flags) {
        List<String> on = new ArrayList<>();
        for (AccessibilityFeature feature : AccessibilityFeature.values()) if ((flags & feature.value) != 0) on.add(feature.name());
        heard.add("accessibility features " + on);
    }

    @Override
    public void onViewportMetrics(float devicePixelRatio, int width, int height, int[] viewPadding, int[] viewInsets) {
        heard.add("metrics " + width + "x" + height + " padding " + Arrays.toString(viewPadding) + " insets " + Arrays.toString(viewInsets));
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
