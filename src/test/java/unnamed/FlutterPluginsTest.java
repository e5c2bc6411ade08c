package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.LocaleList;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowInsets;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.view.b;
import io.flutter.view.e;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import net.lanrario.onexray.AppHost;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;

/** The Flutter engine services, and the plugins through the running app's channels. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();
    private final FlutterEngine engine = new FlutterEngine(context);
    private final Map<Integer, Object> dart = new HashMap<>();

    {
        engine.getFlutterJNI().setDartSide(new FlutterJNI.DartSide() {
            @Override public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {
                dart.put(0, channel.equals("flutter/keydata") ? responseId : JSONMethodCodec.INSTANCE.decodeMethodCall(message).arguments);
            }

            @Override public void onPlatformReply(int replyId, ByteBuffer reply) {
                dart.put(replyId, JSONMethodCodec.INSTANCE.decodeEnvelope(reply));
            }
        });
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
    public void settingChangeReachesBridgeFlags() {
        e bridge = new e();
        String name = "high_text_contrast_enabled";
        SettingObserver observer = new SettingObserver(bridge, b.HIGH_CONTRAST) {
            @Override public boolean isEnabled() {
                return Settings.Secure.getInt(context.getContentResolver(), name, 0) == 1;
            }
        };
        context.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(name), false, observer);
        Settings.Secure.putInt(context.getContentResolver(), name, 1);
        context.getContentResolver().notifyChange(Settings.Secure.getUriFor(name), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.features.contains(b.HIGH_CONTRAST));
        // A released bridge hears no more.
        bridge.u = true;
        Settings.Secure.putInt(context.getContentResolver(), name, 0);
        observer.onChange(false);
        assertTrue(bridge.features.contains(b.HIGH_CONTRAST));
    }

    @Test
    public void keyEventRepliesTellHandled() throws Exception {
        ReplyCallback callback = answers::add;
        for (byte[] reply : new byte[][] {{1}, {0}, null}) {
            engine.getDartExecutor().send("flutter/keydata", ByteBuffer.allocateDirect(8), new KeyEventReplyHandler(callback));
            engine.getFlutterJNI().handlePlatformMessageResponse((Integer) dart.get(0), reply == null ? null : ByteBuffer.wrap(reply));
        }
        // The "flutter/keyevent" channel's JSON reply.
        CallbackAdapter keyEventReply = new CallbackAdapter(new CallbackAdapter(callback, (byte) 0), (byte) 0);
        keyEventReply.handleResponse(new JSONObject("{\"handled\":true}"));
        keyEventReply.handleResponse(new JSONObject("{}"));
        keyEventReply.handleResponse(null);
        assertEquals(Arrays.asList(true, false, false, true, false, false), answers);
    }

    private static final String SHARE = "dev.fluttercommunity.plus/share";
    private AppHost host;

    private AppHost start() {
        return host = new AppHost(new Intent(Intent.ACTION_MAIN));
    }

    @After
    public void close() {
        if (host != null) host.close();
    }

    /** The reply to a message on the shared_preferences Pigeon channel of method, with the DataStore's options. */
    private Object preference(String method, Object... arguments) {
        List<Object> message = new ArrayList<>(Arrays.asList(arguments));
        message.add(Arrays.asList(null, true));
        return host.send("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi." + method + ".data_store", message);
    }

    @Test
    public void preferencesSetReadAndClear() {
        start();
        preference("setDouble", "ratio", 2.5);
        preference("setDouble", "other", -1.5);
        preference("setDeprecatedStringList", "names", List.of("a", "b"));
        assertEquals(List.of(2.5), preference("getDouble", "ratio"));
        assertEquals(List.of(List.of("a", "b")), preference("getPlatformEncodedStringList", "names"));
        assertTrue(preference("getString", "names").toString().startsWith("[VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu"));
        preference("clear", List.of("ratio", "missing"));
        assertEquals(Arrays.asList((Object) null), preference("getBool", "ratio"));
        assertEquals(List.of(-1.5), preference("getDouble", "other"));
        preference("clear", (Object) null);
        assertEquals(Arrays.asList((Object) null), preference("getInt", "names"));
    }

    @Test
    public void shareStartsChooserOfCopiedFiles() throws Exception {
        start();
        File a = new File(context.getFilesDir(), "a.png");
        File b = new File(context.getFilesDir(), "b.jpg");
        Files.write(a.toPath(), new byte[] {1, 2});
        Files.write(b.toPath(), new byte[] {3});
        Map<String, Object> arguments = new HashMap<>(Map.of("text", "look", "paths", List.of(a.getPath(), b.getPath()),
                "mimeTypes", List.of("image/png", "image/jpeg")));
        assertEquals("dev.fluttercommunity.plus/share/unavailable", host.call(SHARE, "share", arguments));
        host.pump();
        String provider = "content://com.vrubivpn.android.flutter.share_provider/cache/";
        assertTrue(host.heard.containsAll(List.of("start android.intent.action.CHOOSER null",
                "  sharing android.intent.action.SEND_MULTIPLE image/* [" + provider + "a.png, " + provider + "b.jpg] \"look\"")));
        assertEquals(2, new File(context.getCacheDir(), "share_plus/a.png").length());

        arguments.put("paths", List.of(b.getPath()));
        arguments.remove("mimeTypes");
        host.call(SHARE, "share", arguments);
        host.pump();
        assertTrue(host.heard.contains("  sharing android.intent.action.SEND */* " + provider + "b.jpg \"look\""));
        assertFalse(new File(context.getCacheDir(), "share_plus/a.png").exists());
    }

    @Test
    public void saveWritesThePickedDocument() throws Exception {
        start();
        String filePicker = "miguelruivo.flutter.plugins.filepicker";
        Object path = host.call(filePicker, "save", Map.of("fileName", "out.bin", "bytes", List.of(7, 8, 9)));
        assertEquals(host.documents.get(0).getPath(), path);
        assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(host.documents.get(0).toPath()));

        FlutterException error = (FlutterException) host.call(filePicker, "save", Map.of("fileName", "none.bin"));
        assertEquals("Error while saving file: No file bytes were provided to the save operation.", error.code + ": " + error.getMessage());
    }

    @Test
    @Config(shadows = AppHost.ShadowMediaScanner.class)
    public void captureAnswersTheScannedPath() {
        start();
        File capture = new File((String) host.call("plugins.flutter.io/image_picker_android", "pickImage", Map.of("source", 0)));
        assertEquals(context.getCacheDir(), capture.getParentFile());
        assertEquals(4, capture.length());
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
