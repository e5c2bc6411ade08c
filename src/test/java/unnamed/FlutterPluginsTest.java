/*
 * Exercises engine services and plugins from the Java side through their channels. Some tests give
 * a bare FlutterEngine a Dart side that keeps the latest platform message's arguments under key 0
 * and each reply under its reply id, then read that map. The others start the app through AppHost
 * and drive it with calls, messages, setting changes, keys or window insets. They then compare the
 * lines AppHost reports having heard. Tests that start the app with start() leave closing it to
 * the @After method, while the earlier tests close their own host.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.LocaleList;
import android.view.KeyEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.view.AccessibilityBridge.AccessibilityFeature;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import net.lanrario.onexray.AppHost;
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
                // Every platform message is decoded as a method call and only its arguments are
                // kept. They always go under key 0, so a later message overwrites an earlier one.
                dart.put(0, JSONMethodCodec.INSTANCE.decodeMethodCall(message).arguments);
            }

            @Override public void onPlatformReply(int replyId, ByteBuffer reply) {
                // Replies are keyed by reply id, and a reply that decodes to null still creates
                // its key. Reply ids used here are nonzero, so they stay clear of the message slot
                // at key 0.
                dart.put(replyId, JSONMethodCodec.INSTANCE.decodeEnvelope(reply));
            }
        });
    }

    @Test
    public void localizationSendsLocalesAndAnswersStrings() {
        Configuration config = new Configuration();
        config.setLocales(LocaleList.forLanguageTags("en-US,zh-Hant-TW"));
        engine.getLocalizationPlugin().sendLocales(config);
        // Each locale becomes four strings: language, country, script, variant. So en-US gives en,
        // US, "", "" and zh-Hant-TW gives zh, TW, Hant, "".
        assertEquals(Arrays.asList("en", "US", "", "", "zh", "TW", "Hant", ""), dart.get(0));
        Map<String, Object> arguments = new HashMap<>(Map.of("key", "vrubi_app_name", "locale", "zh_Hant_TW"));
        // The first pass sends id 5 with the real key. The update clause then swaps in an unknown
        // key, so the second pass sends id 6 with it.
        for (int id = 5; id <= 6; id++, arguments.put("key", "no_such_string")) {
            engine.getFlutterJNI().handlePlatformMessage("flutter/localization",
                    JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("Localization.getStringResource", arguments)), id);
        }
        assertEquals("Vrubi VPN", dart.get(5));
        // containsKey separates a null reply for the unknown key from no reply arriving at all.
        assertTrue(dart.containsKey(6) && dart.get(6) == null);
    }

    @Test
    public void settingChangeReachesDart() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        host.pump();
        // Clearing after the first pump leaves only what the two setting changes cause.
        host.heard.clear();
        host.setting("high_text_contrast_enabled", "1");
        host.setting("transition_animation_scale", "0");
        host.pump();
        // Each change is heard as the full feature list at that moment. Turning on high contrast
        // gives [HIGH_CONTRAST], then an animation scale of 0 adds DISABLE_ANIMATIONS to it.
        assertEquals(List.of("accessibility features [HIGH_CONTRAST]", "accessibility features [DISABLE_ANIMATIONS, HIGH_CONTRAST]"), host.heard);
        host.close();
    }

    @Test
    public void keyDartDidNotHandleGoesOnToTheActivity() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        // Handled as key data or as a key event message, the key stays with Dart.
        for (String handledOn : List.of("flutter/keydata", "flutter/keyevent")) {
            // With the back key marked handled on either channel, the activity must not finish.
            host.keysHandledOn = Set.of(handledOn);
            host.key(KeyEvent.KEYCODE_BACK);
            assertFalse(host.activity.isFinishing());
        }
        // With no channel handling keys, the back key falls through to the activity and finishes
        // it.
        host.keysHandledOn = Set.of();
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.activity.isFinishing());
        // The filter matches back-key lines on both channels: key data with logical id
        // 0x1100000004, or a key event whose JSON has keyCode 4. The three presses must produce 12
        // such lines in all.
        assertEquals(12, host.heard.stream().filter(heard -> heard.matches("keydata (down|up) logical 0x1100000004|keyevent .*\"keyCode\":4,.*")).count());
        host.close();
    }

    @Test
    public void accessibilityMessagesReachTheScreenReader() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        host.pump();
        host.heard.clear();
        // Both accessibility messages are expected to get a null reply, and their effect is read
        // from heard after the pump.
        assertNull(host.message("flutter/accessibility", Map.of("type", "announce", "data", Map.of("message", "Connected"))));
        assertNull(host.message("flutter/accessibility", Map.of("type", "tap", "nodeId", 3)));
        host.pump();
        assertEquals(List.of("accessibility TYPE_ANNOUNCEMENT [Connected]", "accessibility TYPE_VIEW_CLICKED node 3"), host.heard);
        host.close();
    }

    @Test
    public void scribeAndCursorCallsReachTheFlutterView() {
        AppHost host = new AppHost(new Intent(Intent.ACTION_MAIN));
        // The Flutter view is found through its fragment's tag, so its pointer icon and
        // handwriting state can be checked directly.
        View view = host.activity.getSupportFragmentManager().findFragmentByTag("flutter_fragment").getView();
        assertEquals(false, host.call("flutter/scribe", "Scribe.isFeatureAvailable", null));
        // Although the feature reports as unavailable, starting handwriting still registers this
        // view with the input method manager.
        assertNull(host.call("flutter/scribe", "Scribe.startStylusHandwriting", null));
        assertEquals(List.of(view), shadowOf(context.getSystemService(InputMethodManager.class)).getStylusHandwritingViews());
        // The cursor kind "click" must turn into the platform's hand pointer icon.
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
        // The expected top padding is 48, the caption's bounding rect bottom, rather than the 24
        // status bar or 40 caption inset. Only the last heard line is checked, since the dispatch
        // is expected to be the most recent thing reported.
        assertTrue(host.heard.get(host.heard.size() - 1).endsWith(" padding [48, 0, 0, 0] insets [0, 0, 0, 0]"));
        host.close();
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
        // The last list element carries the store options, null then true. The method name and a
        // ".data_store" suffix complete the channel name.
        message.add(Arrays.asList(null, true));
        return host.message("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi." + method + ".data_store", message);
    }

    @Test
    public void preferencesSetReadAndClear() {
        start();
        preference("setDouble", "ratio", 2.5);
        preference("setDouble", "other", -1.5);
        // The list is stored through the deprecated setter yet read back below through the
        // platform-encoded getter.
        preference("setDeprecatedStringList", "names", List.of("a", "b"));
        // Pigeon replies arrive as a list wrapping the result, hence List.of around each expected
        // value.
        assertEquals(List.of(2.5), preference("getDouble", "ratio"));
        assertEquals(List.of(List.of("a", "b")), preference("getPlatformEncodedStringList", "names"));
        // Read as a plain string, the stored list shows its encoded form, which must begin with
        // this fixed prefix.
        assertTrue(preference("getString", "names").toString().startsWith("[VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu"));
        // Clearing a named set removes ratio, ignores the absent key "missing" and, as the next
        // check shows, keeps other.
        preference("clear", List.of("ratio", "missing"));
        assertEquals(Arrays.asList((Object) null), preference("getBool", "ratio"));
        assertEquals(List.of(-1.5), preference("getDouble", "other"));
        // A null allow-list clears every key, so names is gone afterwards.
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
        // The share call is expected to answer with this error code, yet the chooser is still
        // started, as heard after the pump shows.
        assertEquals("dev.fluttercommunity.plus/share/unavailable", host.call(SHARE, "share", arguments));
        host.pump();
        // Shared files are handed out as content URIs under this provider's cache path, one per
        // copied file.
        String provider = "content://com.vrubivpn.android.flutter.share_provider/cache/";
        assertTrue(host.heard.containsAll(List.of("start android.intent.action.CHOOSER null",
                "  sharing android.intent.action.SEND_MULTIPLE image/* [" + provider + "a.png, " + provider + "b.jpg] \"look\"")));
        // The 2-byte a.png must have been copied into the share_plus cache folder.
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
        // The reply path must be the first document AppHost recorded, and that file holds exactly
        // the bytes sent.
        assertEquals(host.documents.get(0).getPath(), path);
        assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(host.documents.get(0).toPath()));

        // Without bytes, save replies with an error whose code and message are both fixed.
        FlutterException error = (FlutterException) host.call(filePicker, "save", Map.of("fileName", "none.bin"));
        assertEquals("Error while saving file: No file bytes were provided to the save operation.", error.code + ": " + error.getMessage());
    }

    @Test
    @Config(shadows = AppHost.ShadowMediaScanner.class)
    public void captureAnswersTheScannedPath() {
        start();
        // With the media scanner shadowed, a camera pick (source 0) is expected to return a 4-byte
        // file placed directly in the cache directory.
        File capture = new File((String) host.call("plugins.flutter.io/image_picker_android", "pickImage", Map.of("source", 0)));
        assertEquals(context.getCacheDir(), capture.getParentFile());
        assertEquals(4, capture.length());
    }

    @Test
    public void pigeonDeepEqualityAndHash() {
        // The two values differ only in the sign of zero, in an array and in a map value, while
        // NaN sits at the same place in both.
        Object x = List.of(new double[] {0.0, Double.NaN}, Map.of(List.of(1L), new float[] {-0.0f}), 1.0);
        Object y = List.of(new double[] {-0.0, Double.NaN}, Map.of(List.of(1L), new float[] {0.0f}), 1.0);
        // Deep equality treats 0.0 and -0.0 as equal and NaN as equal to NaN, and the hash must
        // agree so equal values hash alike.
        assertTrue(DeepEquality.deepEquals(x, y));
        assertEquals(DeepEquality.deepHashCode(x), DeepEquality.deepHashCode(y));
        // Element equality is not enough: array type, boxed number type and map keys must each
        // match too.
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
        // The mask is set directly to 4, so build takes its bounding rects from the caption entry
        // under that mask. Mask 1 has none and yields an empty list.
        builder.mTypeMask = 4;
        WindowInsetsImpl impl = builder.build().impl;
        assertEquals(List.of(caption), impl.getBoundingRects(4));
        assertTrue(impl.getBoundingRects(1).isEmpty());
    }
}
