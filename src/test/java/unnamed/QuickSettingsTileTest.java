/*
 * Tests the quick-settings tile and the app's quick-settings method channel through AppHost, which
 * records what it sees in host.heard. When a tap cannot connect, because VPN consent is missing or
 * the service denies access despite a kept profile, the tile stays inactive and hands the start to
 * the app by invoking startPending. takeStart then answers true once. addTile answers "manual"
 * below API 33 and otherwise asks StatusBarManager, whose SystemUi shadow holds the result
 * callback so the test decides when and what it answers. Setup saves an account for device-1
 * through the account channel, and teardown restores SDK_INT because tests change it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.SystemClock;
import android.service.quicksettings.Tile;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import net.lanrario.onexray.AppHost;
import net.lanrario.onexray.MainActivity;
import net.lanrario.onexray.tile.VrubiQuickSettingsTileService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatusBarManager;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;
import standin.ProfileService;

/** The tile connects or hands the start to the app; the app's quick-settings channels answer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QuickSettingsTileTest.SystemUi.class)
public class QuickSettingsTileTest {
    /**
     * Channel name used both for calls and for matching entries in host.heard.
     */
    private static final String QUICK_SETTINGS = "com.vrubivpn.android/quick-settings";

    /** The system UI's side of requestAddTileService: it keeps the callback for the test to answer. */
    @Implements(StatusBarManager.class)
    public static class SystemUi extends ShadowStatusBarManager {
        /**
         * Static so the test can reach it after the shadow instance took the request; a later
         * request replaces it.
         */
        static Consumer<Integer> callback;

        @Implementation
        protected void requestAddTileService(ComponentName tile, CharSequence label, Icon icon, Executor executor, Consumer<Integer> result) {
            // The code is delivered through the executor the caller passed, not on the test's
            // thread.
            callback = code -> executor.execute(() -> result.accept(code));
        }
    }

    /**
     * Captured at construction so stop() can put SDK_INT back after a test lowers it.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private AppHost host;
    private ProfileService profiles;

    /** The app runs with an account whose device the profile service knows. */
    @Before
    public void startApp() throws Exception {
        profiles = ProfileService.start();
        profiles.addDevice("device-1", "device-token-0123456789");
        host = new AppHost(new Intent(Intent.ACTION_MAIN));
        host.call("com.vrubivpn.android/account", "save",
                "{\"device\":{\"deviceId\":\"device-1\",\"deviceToken\":\"device-token-0123456789\",\"deviceName\":\"Pixel\"}}");
    }

    @After
    public void stop() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        host.close();
        profiles.close();
    }

    @Test
    public void tapWithoutConsentHandsTheStartToTheAppOnce() throws Exception {
        profiles.grantAccess("device-1", VlessProfilesTest.LINK);
        // A non-null prepare result means VPN consent still has to be asked for, so the tile
        // cannot connect by itself.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.action.CONSENT"));
        assertEquals(Tile.STATE_INACTIVE, host.tapTile());

        assertTrue(host.heard.contains("start " + MainActivity.class.getName() + " null"));
        assertTrue(SystemClock.elapsedRealtime() < PendingStart.startedAt);
        assertTrue(host.heard.contains("invoke " + QUICK_SETTINGS + " startPending null"));
        // takeStart consumes the pending start: true the first time, false once it is taken.
        assertEquals(true, host.call(QUICK_SETTINGS, "takeStart", null));
        assertEquals(false, host.call(QUICK_SETTINGS, "takeStart", null));
        // Methods the channel does not know answer NOT_IMPLEMENTED.
        assertEquals(AppHost.NOT_IMPLEMENTED, host.call(QUICK_SETTINGS, "other", null));
    }

    @Test
    public void tapWithAKeptProfileAndExpiredAccessHandsTheStartToTheApp() throws Exception {
        // Consent and a profile kept from an earlier connect; the service now answers that access expired (409).
        ShadowVpnService.setPrepareResult(null);
        // The profile is written straight into ProfileStore from the parsed link, and no access is
        // granted to device-1.
        ProfileStore.save(RuntimeEnvironment.getApplication(), ConfigParser.INSTANCE.parse(RuntimeEnvironment.getApplication(), VlessProfilesTest.LINK));
        assertEquals(Tile.STATE_INACTIVE, host.tapTile());
        assertTrue(host.heard.contains("invoke " + QUICK_SETTINGS + " startPending null"));
        // The kept profile did not start the tunnel while access was refused.
        assertEquals("disconnected", host.call("com.vrubivpn.android/tunnel", "status", null));
    }

    @Test
    public void addTileAsksTheSystemFromApi33() {
        // Below API 33 no system request is made and the app is told to add the tile by hand.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        assertEquals("manual", host.call(QUICK_SETTINGS, "addTile", null));

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // The presence listener is attached before the request so the events from both onTileAdded
        // and the listen call are recorded.
        host.call("com.vrubivpn.android/quick-settings/tile-presence", "listen", null);
        // send, not call: the reply arrives only after the system callback runs and the host is
        // pumped.
        host.send(QUICK_SETTINGS, "addTile", null);
        // The system adds the tile, then answers with a code that says it did not.
        Robolectric.setupService(VrubiQuickSettingsTileService.class).onTileAdded();
        SystemUi.callback.accept(StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_NOT_ADDED);
        host.pump();

        // The reply is "added" even though the result code says the tile was not added, because
        // onTileAdded already ran.
        assertTrue(host.heard.contains("reply " + QUICK_SETTINGS + " addTile \"added\""));
        String presence = "event com.vrubivpn.android/quick-settings/tile-presence ";
        // Presence reads false when the listener attaches and true after onTileAdded.
        assertEquals(List.of(presence + "false", presence + "true"), host.heard.stream().filter(h -> h.startsWith(presence)).collect(Collectors.toList()));
    }
}
