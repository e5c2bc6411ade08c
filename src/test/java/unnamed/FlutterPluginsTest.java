package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.LocaleList;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import androidx.datastore.preferences.core.PreferencesKt;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import net.lanrario.onexray.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;

/** The Flutter engine services and plugin fragments, each reached the way its caller reaches it. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    private final FlutterEngine engine = new FlutterEngine(context);
    private final Map<Integer, Object> dart = new HashMap<>();

    {
        engine.getFlutterJNI().setDartSide(new FlutterJNI.DartSide() {
            @Override public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {
                dart.put(0, JSONMethodCodec.INSTANCE.decodeMethodCall(message).arguments);
            }

            @Override public void onPlatformReply(int replyId, ByteBuffer reply) {
                dart.put(replyId, JSONMethodCodec.INSTANCE.decodeEnvelope(reply));
            }
        });
    }

    private static Object run(Function2<Object, Continuation, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static Object run(SuspendLambdaBase coroutine) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) coroutine);
    }

    @Test
    public void localizationSendsLocalesAndAnswersStrings() {
        Configuration config = new Configuration();
        config.setLocales(LocaleList.forLanguageTags("en-US,zh-Hant-TW"));
        engine.getLocalizationPlugin().sendLocales(config);
        assertEquals(Arrays.asList("en", "US", "", "", "zh", "TW", "Hant", ""), dart.get(0));
        Map<String, Object> arguments = new HashMap<>(Map.of("key", "vrubi_app_name", "locale", "zh_Hant_TW"));
        for (int id = 5; id <= 6; id++, arguments.put("key", "no_such_string")) {
            engine.getFlutterJNI().handlePlatformMessage("flutter/localization",
                    JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("Localization.getStringResource", arguments)), id);
        }
        assertEquals("Vrubi VPN", dart.get(5));
        assertTrue(dart.containsKey(6) && dart.get(6) == null);
    }

    @Test
    public void settingChangeReachesDart() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        host.pump();
        host.heard.clear();
        host.setting("high_text_contrast_enabled", "1");
        host.setting("transition_animation_scale", "0");
        host.pump();
        assertEquals(List.of("accessibility features [HIGH_CONTRAST]", "accessibility features [DISABLE_ANIMATIONS, HIGH_CONTRAST]"), host.heard);
        host.close();
    }

    @Test
    public void keyDartDidNotHandleGoesOnToTheActivity() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        // Handled as key data or as a key event message, the key stays with Dart.
        for (String handledOn : List.of("flutter/keydata", "flutter/keyevent")) {
            host.keysHandledOn = Set.of(handledOn);
            host.key(KeyEvent.KEYCODE_BACK);
            assertFalse(host.activity.isFinishing());
        }
        host.keysHandledOn = Set.of();
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.activity.isFinishing());
        assertEquals(12, host.heard.stream().filter(heard -> heard.matches("keydata (down|up) logical 0x1100000004|keyevent .*\"keyCode\":4,.*")).count());
        host.close();
    }

    @Test
    public void accessibilityMessagesReachTheScreenReader() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        host.pump();
        host.heard.clear();
        assertNull(host.message("flutter/accessibility", Map.of("type", "announce", "data", Map.of("message", "Connected"))));
        assertNull(host.message("flutter/accessibility", Map.of("type", "tap", "nodeId", 3)));
        host.pump();
        assertEquals(List.of("accessibility TYPE_ANNOUNCEMENT [Connected]", "accessibility TYPE_VIEW_CLICKED node 3"), host.heard);
        host.close();
    }

    @Test
    public void scribeAndCursorCallsReachTheFlutterView() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        View view = host.activity.getSupportFragmentManager().findFragmentByTag("flutter_fragment").getView();
        assertEquals(false, host.call("flutter/scribe", "Scribe.isFeatureAvailable", null));
        assertNull(host.call("flutter/scribe", "Scribe.startStylusHandwriting", null));
        assertEquals(List.of(view), shadowOf(context.getSystemService(InputMethodManager.class)).getStylusHandwritingViews());
        assertEquals(true, host.call("flutter/mousecursor", "activateSystemCursor", Map.of("device", 0, "kind", "click")));
        assertEquals(PointerIcon.TYPE_HAND, view.getPointerIcon().getType());
        host.close();
    }

    @Test
    public void captionBarGrowsThePaddingDartHears() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        int caption = WindowInsets.Type.captionBar();
        host.activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0)).setInsets(caption, Insets.of(0, 40, 0, 0))
                .setBoundingRects(caption, List.of(new Rect(0, 0, 100, 48))).build());
        assertTrue(host.heard.get(host.heard.size() - 1).endsWith(" padding [48, 0, 0, 0] insets [0, 0, 0, 0]"));
        host.close();
    }

    private Object get(SharedPreferencesAsyncApiRegistrar plugin, String key, int variant) throws Exception {
        return run((scope, c) -> new PreviewWorker(key, plugin, (byte) variant).invoke(null, c));
    }

    @Test
    public void preferencesSetGetAndClear() throws Exception {
        SharedPreferencesAsyncApiRegistrar plugin = new SharedPreferencesAsyncApiRegistrar(context);
        run((scope, c) -> plugin.setDouble("ratio", 2.5, null, c));
        run((scope, c) -> plugin.setDouble("other", -1.0, null, c));
        run((scope, c) -> plugin.setDeprecatedStringList("names", Arrays.asList("a", "b"), c));
        assertEquals(2.5, get(plugin, "ratio", 1));
        assertEquals(Arrays.asList("a", "b"), get(plugin, "names", 1));
        assertTrue(((String) get(plugin, "names", 0)).startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu"));

        androidx.datastore.core.DataStore store = StoreProvider.forContext(context).store;
        run((scope, c) -> PreferencesKt.edit(store, new SuspendTaskRunner(Arrays.asList("ratio", "missing"), null, (byte) 18), c));
        assertNull(get(plugin, "ratio", 2));
        assertEquals(-1.0, get(plugin, "other", 1));
        run((scope, c) -> PreferencesKt.edit(store, new SuspendTaskRunner((List) null, null, (byte) 18), c));
        assertNull(get(plugin, "names", 3));

        // The legacy plugin's remove (kind 11) and its map answer.
        android.content.SharedPreferences legacy = context.getSharedPreferences("FlutterSharedPreferences", 0);
        legacy.edit().putString("flutter.k", "v").commit();
        assertEquals(true, run(new SuspendTaskRunner((PreferenceHolder) () -> legacy, "flutter.k", null, (byte) 11)));
        assertFalse(legacy.contains("flutter.k"));
        HashMap<String, Object> all = new HashMap<>();
        run(new EntryCollectorCoroutine(result(), all, null, (byte) 0));
        assertSame(all, answers.get(0));
    }

    private MethodChannel.Result result() {
        return new MethodChannel.Result() {
            @Override public void success(Object value) { answers.add(value); }
            @Override public void error(String code, String message, Object details) {}
            @Override public void notImplemented() {}
        };
    }

    @Test
    public void shareCopiesFilesIntoChooser() throws Exception {
        ShareHandler share = new ShareHandler() {};
        share.context = context;
        share.authority = LazyKt.lazy(() -> "com.vrubivpn.android.flutter.share_provider");
        share.pendingFlags = LazyKt.lazy(() -> 0x2000000);
        File a = new File(context.getFilesDir(), "a.png");
        File b = new File(context.getFilesDir(), "b.jpg");
        Files.write(a.toPath(), new byte[] {1, 2});
        Files.write(b.toPath(), new byte[] {3});

        Map<String, Object> arguments = new HashMap<>(Map.of("text", "look", "paths", List.of(a.getPath(), b.getPath()),
                "mimeTypes", List.of("image/png", "image/jpeg")));
        Intent send = ((Intent) run(new SuspendTaskRunner(share, arguments, null, (byte) 17))).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE + " image/* look", send.getAction() + " " + send.getType() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("content://com.vrubivpn.android.flutter.share_provider/cache/a.png",
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class).get(0).toString());
        assertEquals(2, new File(share.getShareDirectory(), "a.png").length());

        arguments.put("paths", List.of(b.getPath()));
        arguments.remove("mimeTypes");
        send = ((Intent) run(new SuspendTaskRunner(share, arguments, null, (byte) 17))).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND + " */*", send.getAction() + " " + send.getType());
        assertFalse(new File(share.getShareDirectory(), "a.png").exists());
    }

    @Test
    public void saveFileWritesAndAnswersOnMainThread() throws Exception {
        FileSaveRequest request = new FileSaveRequest() {
            @Override public void finishWithSuccess(Object data) { answers.add(data); }
            @Override public void finishWithError(String code, String message) { answers.add(code + ": " + message); }
        };
        request.activity = Robolectric.buildActivity(Activity.class).setup().get();
        request.fileBytes = new byte[] {7, 8, 9};
        request.saveOptionA = "out.bin";
        File target = new File(context.getFilesDir(), "out.bin");
        run(new SuspendTaskRunner(request, Uri.fromFile(target), null, (byte) 8));
        assertTrue(answers.isEmpty()); // answered on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(target.getPath()), answers);
        assertEquals(3, target.length());

        request.fileBytes = null;
        run(new SuspendTaskRunner(request, Uri.fromFile(target), null, (byte) 8));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error while saving file: No file bytes were provided to the save operation.", answers.get(1));
    }

    /** The device's media scanner, which reports each scanned file back. */
    @Implements(MediaScannerConnection.class)
    public static class ShadowScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) callback.onScanCompleted(path, Uri.fromFile(new File(path)));
        }
    }

    @Test
    @Config(shadows = ShadowScanner.class)
    public void captureScansPendingUriAndAnswersPath() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePickerHandler picker = new ImagePickerHandler() {
            @Override public void finishWithPath(String path) { answers.add(path); }
        };
        picker.activityRef = new ActivityRef(activity);
        picker.scanActivityRef = new ActivityRef(activity);
        picker.pendingImageUri = Uri.parse("file:///data/pictures/cap.jpg");
        new ScanImageRunnable(picker, -1, (byte) 0).run();
        // After a restart the pending Uri comes from the plugin's preferences.
        picker.pendingImageUri = null;
        activity.getSharedPreferences("flutter_image_picker_shared_preference", 0).edit()
                .putString("flutter_image_picker_pending_image_uri", "file:///data/movies/cap.mp4").commit();
        new ScanImageRunnable(picker, -1, (byte) 1).run();
        new ScanImageRunnable(picker, 0, (byte) 0).run();
        run(new SuspendTaskRunner(result(), "/data/pictures/cap.jpg", null, (byte) 16));
        assertEquals(Arrays.asList("/data/pictures/cap.jpg", "/data/movies/cap.mp4", null, "/data/pictures/cap.jpg"), answers);
    }

    @Test
    public void pigeonDeepEqualityAndHash() {
        Object x = List.of(new double[] {0.0, Double.NaN}, Map.of(List.of(1L), new float[] {-0.0f}), 1.0);
        Object y = List.of(new double[] {-0.0, Double.NaN}, Map.of(List.of(1L), new float[] {0.0f}), 1.0);
        assertTrue(DeepEquality.deepEquals(x, y));
        assertEquals(DeepEquality.deepHashCode(x), DeepEquality.deepHashCode(y));
        assertFalse(DeepEquality.deepEquals(new int[] {1}, new long[] {1}));
        assertFalse(DeepEquality.deepEquals(1.0, 1.0f));
        assertFalse(DeepEquality.deepEquals(Map.of("k", 1), Map.of("j", 1)));
    }

    @Test
    public void insetsBuilderAndBoundingRects() {
        InsetsCompatBuilder builder = new InsetsCompatBuilder();
        Rect caption = new Rect(0, 0, 100, 40);
        int type = WindowInsets.Type.captionBar();
        builder.insetsBuilder.setInsets(type, Insets.of(0, 40, 0, 0)).setBoundingRects(type, List.of(caption));
        builder.mTypeMask = 4;
        WindowInsetsImpl impl = builder.build().impl;
        assertEquals(List.of(caption), impl.getBoundingRects(4));
        assertTrue(impl.getBoundingRects(1).isEmpty());
        assertEquals(4, impl.typeMask);
    }
}
