package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.service.quicksettings.Tile;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import net.lanrario.onexray.MainActivity;
import net.lanrario.onexray.tile.VrubiQuickSettingsTileService;
import net.lanrario.onexray.vpn.OneVpnService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatusBarManager;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

/** The tile connects or hands the start to the app; the app's quick-settings channels answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuickSettingsTileTest.SystemUi.class)
public class QuickSettingsTileTest {
    private static final String QUICK_SETTINGS = "com.vrubivpn.android/quick-settings";

    /** The system UI's side of requestAddTileService: it keeps the callback for the test to answer. */
    @Implements(StatusBarManager.class)
    public static class SystemUi extends ShadowStatusBarManager {
        static Consumer<Integer> callback;

        @Implementation
        protected void requestAddTileService(ComponentName tile, CharSequence label, Icon icon, Executor executor, Consumer<Integer> result) {
            callback = code -> executor.execute(() -> result.accept(code));
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, List<Object>> fromPlatform = new HashMap<>();
    private final Map<Integer, Object> replies = new HashMap<>();
    private final int sdk = Build.VERSION.SDK_INT;
    private ActivityController<MainActivity> activity;
    private FlutterJNI jni;
    private int nextReply = 1;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        jni = activity.get().getFlutterEngine().getFlutterJNI();
        jni.setDartSide(new FlutterJNI.DartSide() {
            @Override
            public void onPlatformMessage(String channel, ByteBuffer message, int responseId) {
                fromPlatform.computeIfAbsent(channel, c -> new ArrayList<>()).add(channel.equals(QUICK_SETTINGS)
                        ? JSONMethodCodec.INSTANCE.decodeMethodCall(message).method : JSONMethodCodec.INSTANCE.decodeEnvelope(message));
            }

            @Override
            public void onPlatformReply(int replyId, ByteBuffer reply) {
                replies.put(replyId, reply == null ? "not-implemented" : JSONMethodCodec.INSTANCE.decodeEnvelope(reply));
            }
        });
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private Object call(String channel, String method) {
        int id = nextReply++;
        jni.handlePlatformMessage(channel, JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, null)), id);
        shadowOf(Looper.getMainLooper()).idle();
        return replies.get(id);
    }

    /** Runs the main looper, while the tile's connect does its IO, until done holds (at most 5 s). */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tapWithoutConsentHandsTheStartToTheAppOnce() throws Exception {
        ProfileStore.save(app, ConfigParser.INSTANCE.parse(app, VlessProfilesTest.LINK));
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.action.CONSENT"));
        // Below API 34 the tile opens the app with an Intent, which Robolectric's TileService starts.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        Robolectric.setupService(VrubiQuickSettingsTileService.class).onClick();
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(SystemClock.elapsedRealtime() < PendingStart.startedAt);
        activity.newIntent(open);
        assertEquals(List.of("startPending"), fromPlatform.get(QUICK_SETTINGS));
        assertEquals(true, call(QUICK_SETTINGS, "takeStart"));
        assertEquals(false, call(QUICK_SETTINGS, "takeStart"));
        assertEquals("not-implemented", call(QUICK_SETTINGS, "other"));
    }

    @Test
    public void addTileAsksTheSystemFromApi33() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        assertEquals("manual", call(QUICK_SETTINGS, "addTile"));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        assertEquals(null, call("com.vrubivpn.android/quick-settings/tile-presence", "listen"));
        int id = nextReply;
        assertEquals(null, call(QUICK_SETTINGS, "addTile"));
        // The system adds the tile, then answers with a code that says it did not.
        Robolectric.setupService(VrubiQuickSettingsTileService.class).onTileAdded();
        SystemUi.callback.accept(StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_NOT_ADDED);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("added", replies.get(id));
        assertEquals(List.of(false, true), fromPlatform.get("com.vrubivpn.android/quick-settings/tile-presence"));
    }
}
