package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowInsets;
import androidx.datastore.preferences.core.PreferencesKt;
import com.vrubivpn.android.R;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApiRegistrar;
import io.flutter.view.b;
import io.flutter.view.e;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The Flutter engine services and plugin fragments, each reached the way its caller reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FlutterPluginsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override public void success(Object value) { answers.add(value); }
        @Override public void error(String code, String message, Object details) { answers.add(code); }
        @Override public void notImplemented() { answers.add("notImplemented"); }
    };

    private static Object run(Function2<Object, Continuation, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static Object run(SuspendLambdaBase coroutine) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) coroutine);
    }

    /** Messages and replies the Dart side receives from the engine. */
    private static final class Dart implements FlutterJNI.DartSide {
        final Map<String, Object> calls = new HashMap<>();
        final Map<Integer, ByteBuffer> replies = new HashMap<>();
        int lastResponseId;

        @Override public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {
            lastResponseId = responseId;
            if (channel.equals("flutter/localization")) {
                MethodCall call = JSONMethodCodec.INSTANCE.decodeMethodCall(message);
                calls.put(call.method, call.arguments);
            }
        }

        @Override public void onPlatformReply(int replyId, ByteBuffer reply) {
            replies.put(replyId, reply);
        }
    }

    @Test
    public void localizationSendsLocalesAndAnswersStrings() {
        FlutterEngine engine = new FlutterEngine(context);
        Dart dart = new Dart();
        engine.getFlutterJNI().setDartSide(dart);
        Configuration config = new Configuration();
        config.setLocales(LocaleList.forLanguageTags("en-US,zh-Hant-TW"));
        engine.getLocalizationPlugin().sendLocales(config);
        assertEquals(Arrays.asList("en", "US", "", "", "zh", "TW", "Hant", ""), dart.calls.get("setLocale"));

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("key", "vrubi_app_name");
        arguments.put("locale", "zh_Hant_TW");
        engine.getFlutterJNI().handlePlatformMessage("flutter/localization",
                JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("Localization.getStringResource", arguments)), 5);
        assertEquals("Vrubi VPN", JSONMethodCodec.INSTANCE.decodeEnvelope(dart.replies.get(5)));
        arguments.put("key", "no_such_string");
        arguments.remove("locale");
        engine.getFlutterJNI().handlePlatformMessage("flutter/localization",
                JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("Localization.getStringResource", arguments)), 6);
        assertNull(JSONMethodCodec.INSTANCE.decodeEnvelope(dart.replies.get(6)));
        assertEquals("Hant", LocaleChannelHandler.parseLocale("zh-Hant-TW").getScript());
        assertEquals("", LocaleChannelHandler.parseLocale("en_U").getCountry());
    }

    @Test
    public void settingChangeReachesBridgeFlags() {
        e bridge = new e();
        SettingObserver observer = new SettingObserver(bridge, b.HIGH_CONTRAST) {
            @Override public boolean isEnabled() {
                return Settings.Secure.getInt(context.getContentResolver(), "high_text_contrast_enabled", 0) == 1;
            }
        };
        Uri uri = Settings.Secure.getUriFor("high_text_contrast_enabled");
        context.getContentResolver().registerContentObserver(uri, false, observer);
        Settings.Secure.putInt(context.getContentResolver(), "high_text_contrast_enabled", 1);
        context.getContentResolver().notifyChange(uri, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.features.contains(b.HIGH_CONTRAST));

        bridge.u = true;
        Settings.Secure.putInt(context.getContentResolver(), "high_text_contrast_enabled", 0);
        observer.onChange(false);
        assertTrue(bridge.features.contains(b.HIGH_CONTRAST));
    }

    @Test
    public void keyEventRepliesTellHandled() throws Exception {
        FlutterEngine engine = new FlutterEngine(context);
        Dart dart = new Dart();
        engine.getFlutterJNI().setDartSide(dart);
        List<Boolean> handled = new ArrayList<>();
        ReplyCallback callback = handled::add;
        for (ByteBuffer reply : new ByteBuffer[] {ByteBuffer.wrap(new byte[] {1}), ByteBuffer.wrap(new byte[] {0}), null}) {
            engine.getDartExecutor().send("flutter/keydata", ByteBuffer.allocateDirect(8), new KeyEventReplyHandler(callback));
            engine.getFlutterJNI().handlePlatformMessageResponse(dart.lastResponseId, reply);
        }
        // The "flutter/keyevent" channel's JSON reply.
        CallbackAdapter keyEventReply = new CallbackAdapter(new CallbackAdapter(callback, (byte) 0), (byte) 0);
        keyEventReply.handleResponse(new JSONObject("{\"handled\":true}"));
        keyEventReply.handleResponse(new JSONObject("{}"));
        keyEventReply.handleResponse(null);
        assertEquals(Arrays.asList(true, false, false, true, false, false), handled);
    }

    @Test
    public void preferencesSetGetAndClear() throws Exception {
        SharedPreferencesAsyncApiRegistrar plugin = new SharedPreferencesAsyncApiRegistrar(context);
        run((scope, c) -> plugin.setDouble("ratio", 2.5, null, c));
        run((scope, c) -> plugin.setDeprecatedStringList("names", Arrays.asList("a", "b"), c));
        run((scope, c) -> plugin.setDouble("other", -1.0, null, c));
        assertEquals(2.5, run((scope, c) -> new PreviewWorker("ratio", plugin, (byte) 1).invoke(null, c)));
        assertEquals(Arrays.asList("a", "b"), run((scope, c) -> new PreviewWorker("names", plugin, (byte) 1).invoke(null, c)));
        assertTrue(((String) run((scope, c) -> new PreviewWorker("names", plugin, (byte) 0).invoke(null, c))).startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu"));

        androidx.datastore.core.DataStore store = StoreProvider.forContext(context).store;
        run((scope, c) -> PreferencesKt.edit(store, new SuspendTaskRunner(Arrays.asList("ratio", "missing"), null, (byte) 18), c));
        assertNull(run((scope, c) -> new PreviewWorker("ratio", plugin, (byte) 2).invoke(null, c)));
        assertEquals(-1.0, run((scope, c) -> new PreviewWorker("other", plugin, (byte) 1).invoke(null, c)));
        run((scope, c) -> PreferencesKt.edit(store, new SuspendTaskRunner((List) null, null, (byte) 18), c));
        assertNull(run((scope, c) -> new PreviewWorker("names", plugin, (byte) 3).invoke(null, c)));

        // The legacy plugin's remove (kind 11) and its getAll answer.
        android.content.SharedPreferences legacy = context.getSharedPreferences("FlutterSharedPreferences", 0);
        legacy.edit().putString("flutter.k", "v").commit();
        PreferenceHolder holder = () -> legacy;
        assertEquals(true, run(new SuspendTaskRunner(holder, "flutter.k", null, (byte) 11)));
        assertFalse(legacy.contains("flutter.k"));
        HashMap<String, Object> all = new HashMap<>();
        run(new EntryCollectorCoroutine(result, all, null, (byte) 0));
        assertEquals(Arrays.asList(all), answers);
    }

    @Test
    public void shareCopiesFilesIntoChooser() throws Exception {
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.vrubivpn.android.flutter.share_provider";
        provider.name = "dev.fluttercommunity.plus.share.ShareFileProvider";
        provider.packageName = context.getPackageName();
        provider.metaData = new Bundle();
        provider.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.flutter_share_file_paths);
        shadowOf(context.getPackageManager()).addOrUpdateProvider(provider);
        ShareHandler share = new ShareHandler() {};
        share.context = context;
        share.authority = LazyKt.lazy(() -> provider.authority);
        share.pendingFlags = LazyKt.lazy(() -> PendingIntent.FLAG_MUTABLE);
        File a = new File(context.getFilesDir(), "a.png");
        File b = new File(context.getFilesDir(), "b.jpg");
        Files.write(a.toPath(), new byte[] {1, 2});
        Files.write(b.toPath(), new byte[] {3});

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("paths", Arrays.asList(a.getPath(), b.getPath()));
        arguments.put("mimeTypes", Arrays.asList("image/png", "image/jpeg"));
        arguments.put("text", "look");
        Intent chooser = (Intent) run(new SuspendTaskRunner(share, arguments, null, (byte) 17));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("look", send.getStringExtra(Intent.EXTRA_TEXT));
        List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://com.vrubivpn.android.flutter.share_provider/cache/a.png", uris.get(0).toString());
        assertEquals(2, new File(share.getShareDirectory(), "a.png").length());

        arguments.put("paths", Arrays.asList(b.getPath()));
        arguments.put("mimeTypes", null);
        send = ((Intent) run(new SuspendTaskRunner(share, arguments, null, (byte) 17))).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("*/*", send.getType());
        assertFalse(new File(share.getShareDirectory(), "a.png").exists());

        arguments.remove("paths");
        arguments.put("uri", "https://service.example/");
        send = ((Intent) run(new SuspendTaskRunner(share, arguments, null, (byte) 17))).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("text/plain", send.getType());
        assertEquals("https://service.example/", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveFileWritesAndAnswersOnMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileSaveRequest request = new FileSaveRequest() {
            @Override public void finishWithSuccess(Object data) { answers.add(data); }
            @Override public void finishWithError(String code, String message) { answers.add(code + ": " + message); }
        };
        request.activity = activity;
        request.fileBytes = new byte[] {7, 8, 9};
        request.saveOptionA = "out.bin";
        File target = new File(context.getFilesDir(), "out.bin");
        run(new SuspendTaskRunner(request, Uri.fromFile(target), null, (byte) 8));
        assertTrue(answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(target.getPath()), answers);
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
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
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
        picker.pendingImageUri = null;
        activity.getSharedPreferences("flutter_image_picker_shared_preference", 0).edit()
                .putString("flutter_image_picker_pending_image_uri", "file:///data/movies/cap.mp4").commit();
        new ScanImageRunnable(picker, -1, (byte) 1).run();
        new ScanImageRunnable(picker, 0, (byte) 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("/data/pictures/cap.jpg", "/data/movies/cap.mp4", null), answers);

        run(new SuspendTaskRunner(result, "/data/pictures/cap.jpg", null, (byte) 16));
        assertEquals("/data/pictures/cap.jpg", answers.get(3));
    }

    @Test
    public void pigeonDeepEqualityAndHash() {
        Object a = Arrays.asList(new double[] {0.0, Double.NaN}, mapOf(Arrays.asList(1L), new float[] {-0.0f}), 1.0);
        Object c = Arrays.asList(new double[] {-0.0, Double.NaN}, mapOf(Arrays.asList(1L), new float[] {0.0f}), 1.0);
        assertTrue(DeepEquality.deepEquals(a, c));
        assertEquals(DeepEquality.deepHashCode(a), DeepEquality.deepHashCode(c));
        assertTrue(DeepEquality.deepEquals(new Object[] {-0.0, null}, new Object[] {0.0, null}));
        assertFalse(DeepEquality.deepEquals(new int[] {1}, new long[] {1}));
        assertFalse(DeepEquality.deepEquals(1.0, 1.0f));
        assertFalse(DeepEquality.deepEquals(new double[] {1}, new double[] {1, 2}));
        assertFalse(DeepEquality.deepEquals(mapOf("k", 1), mapOf("j", 1)));
        assertFalse(DeepEquality.deepEquals(Arrays.asList(1), Arrays.asList(2)));
    }

    private static Map<Object, Object> mapOf(Object key, Object value) {
        Map<Object, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void insetsBuilderAndBoundingRects() {
        InsetsCompatBuilder builder = new InsetsCompatBuilder();
        Rect caption = new Rect(0, 0, 100, 40);
        builder.insetsBuilder.setInsets(WindowInsets.Type.captionBar(), Insets.of(0, 40, 0, 0))
                .setBoundingRects(WindowInsets.Type.captionBar(), Arrays.asList(caption))
                .setInsetsIgnoringVisibility(WindowInsets.Type.captionBar(), Insets.of(0, 40, 0, 0))
                .setBoundingRectsIgnoringVisibility(WindowInsets.Type.captionBar(), Arrays.asList(caption));
        builder.mTypeMask = 4;
        WindowInsetsImpl impl = builder.build().impl;
        assertEquals(Arrays.asList(caption), impl.getBoundingRects(4));
        assertEquals(Arrays.asList(caption), impl.getBoundingRectsIgnoringVisibility(4));
        assertTrue(impl.getBoundingRects(1).isEmpty());
        assertEquals(4, impl.typeMask);
        assertNull(impl.systemInsets);
    }
}
