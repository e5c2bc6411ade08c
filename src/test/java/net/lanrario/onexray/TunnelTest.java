/*
 * Runs the tunnel channel under Robolectric with DeviceVpn's shadows standing in for consent, the
 * TUN device and socket protection, and reads tunnel-state events back from host.heard as text.
 * Setup resets DeviceVpn's static flags, starts a HealthCheckHost, builds the app and subscribes
 * to tunnel-state, in that order, so each test starts disconnected with consent still to be asked
 * and an accepting user. Some tests go below the channel, to the activity's VpnController and its
 * status provider, to set up bindings or races the channel alone cannot create.
 */
package net.lanrario.onexray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.service.quicksettings.Tile;
import io.flutter.plugin.common.FlutterException;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import net.lanrario.onexray.vpn.OneVpnService;
import net.lanrario.onexray.widget.VrubiStatusWidgetReceiver;
import org.robolectric.util.ReflectionHelpers;
import standin.DiagnosticsEndpoint;
import standin.HealthCheckHost;
import standin.ProfileService;
import unnamed.ConnectionState;
import unnamed.VpnController;
import unnamed.VpnStatusHolder;

/** The tunnel channel, as the Dart side uses it, with the VPN service running under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceVpn.ShadowVpnService.class, DeviceVpn.ShadowBuilder.class})
public class TunnelTest {
    // A link connect accepts; the shorter link in badCallsAreRefusedAndARejectedLinkIsRecorded is
    // answered failed.
    static final String LINK = "vless://0f2c7a4e-2d54-4c4a-9d35-6a1e2b3c4d5e@corvid.example:443"
            + "?encryption=none&security=tls&type=xhttp&sni=corvid.example&alpn=h2&host=corvid.example&path=%2F_vpn%2Fxhttp%2F&mode=auto";
    static final String TUNNEL = "com.vrubivpn.android/tunnel";

    // A state event is heard as this prefix followed by the JSON-encoded state, so a state appears
    // quoted, as in STATE + "\"connected\"".
    static final String STATE = "event com.vrubivpn.android/tunnel-state ";

    private AppHost host;
    private HealthCheckHost healthCheck;

    @Before
    public void start() throws Exception {
        // DeviceVpn's fields are static and outlive a test, so a prior test's consent or refusal
        // would carry over without this.
        DeviceVpn.reset();
        // Started before the app so the tunnel's path check can reach it;
        // aFailingPathCheckEndsTheTunnelAsFailedAndIsRecordedAtItsStage closes it to make that
        // check fail.
        healthCheck = HealthCheckHost.start();
        host = new AppHost(new Intent(Intent.ACTION_MAIN));
        // Subscribes to tunnel-state so the state events the tests look for are recorded in
        // host.heard.
        host.call("com.vrubivpn.android/tunnel-state", "listen", null);
    }

    @After
    public void stop() {
        host.close();
        healthCheck.close();
    }

    @Test
    public void connectStatusAndDisconnect() {
        // connect replies with the state it reaches, and both the connecting and the connected
        // events must be heard along the way.
        assertEquals("connected", host.call(TUNNEL, "connect", Map.of("url", LINK)));
        assertEquals("connected", host.call(TUNNEL, "status", null));
        assertTrue(host.heard.contains(STATE + "\"connecting\""));
        assertTrue(host.heard.contains(STATE + "\"connected\""));
        assertEquals("disconnected", host.call(TUNNEL, "disconnect", null));
        assertEquals("disconnected", host.call(TUNNEL, "status", null));
    }

    /**
     * Two disconnects at once, while the app binds to the running service anew (as when it reopens
     * on a running tunnel): one runs, the other answers the tunnel's state.
     */
    @Test
    public void twoDisconnectsAtOnceRunOneCommand() {
        assertEquals("connected", host.call(TUNNEL, "connect", Map.of("url", LINK)));
        // Drops the status binding, so the disconnects below find the app binding to the running
        // service anew.
        tunnel().getStatusProvider().unbind();
        // send does not wait for a reply, so both disconnects are pending at once.
        host.send(TUNNEL, "disconnect", null);
        host.send(TUNNEL, "disconnect", null);
        // Only the main thread runs until both have their state: the service takes the stop after.
        for (long end = System.currentTimeMillis() + 10_000; disconnecting() < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (host.heard.contains("reply " + TUNNEL + " disconnect \"disconnecting\"")) break;
        }
        assertEquals(1, disconnecting());
        // Now the service is pumped too, so the disconnect that ran completes with disconnected
        // while the other has already answered disconnecting.
        host.pumpUntil(() -> host.heard.contains("reply " + TUNNEL + " disconnect \"disconnected\""), 10_000);
        assertTrue(host.heard.contains("reply " + TUNNEL + " disconnect \"disconnecting\""));
    }

    /** A newer run (another connect's, such as the tile's) fails while a connect waits for its own run. */
    @Test
    public void aNewerRunsFailureEndsAWaitingConnect() {
        VpnController controller = tunnel();
        // Starts a transition to CONNECTED on the controller's own scope, as a connect waiting for
        // its run, with an action that does nothing.
        Deferred<ConnectionState> connect = BuildersKt.async(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> controller.getStatusProvider().transitionTo(ConnectionState.CONNECTED, () -> Unit.INSTANCE, cont));
        host.pump();
        assertTrue(host.heard.contains(STATE + "\"connecting\""));
        // A status broadcast stamped one past the last stamp counts as a newer run, and it carries
        // the path-check error.
        host.activity.sendBroadcast(new Intent(OneVpnService.ACTION_VPN_STATUS).setPackage(host.activity.getPackageName())
                .putExtra(OneVpnService.EXTRA_TIMESTAMP, VpnStatusHolder.lastStamp.get() + 1)
                .putExtra(OneVpnService.EXTRA_ERROR, "VPN path check failed"));
        host.pump();
        // The waiting connect completes exceptionally with the newer run's error text, and the
        // state event turns failed.
        assertEquals("VPN path check failed", connect.getCompletionExceptionOrNull().getMessage());
        assertTrue(host.heard.contains(STATE + "\"failed\""));
    }

    private long disconnecting() {
        // Counts exact matches, so a disconnecting reply is not counted, only the state event.
        return host.heard.stream().filter((STATE + "\"disconnecting\"")::equals).count();
    }

    /** The app's tunnel channel. */
    private VpnController tunnel() {
        // Read by reflection, so the field name must match the activity's.
        return ReflectionHelpers.getField(host.activity, "vpnController");
    }

    @Test
    public void dartHasTheWidgetRedrawnWithTheTunnelsState() {
        int widget = host.addWidget();
        // A newly added widget shows the tunnel's state before any connect.
        assertEquals("disconnected", host.widgetText(widget));
        host.call(TUNNEL, "connect", Map.of("url", LINK));
        // Dart asks for a redraw through the home_widget plugin's updateWidget, naming the
        // receiver class; the redraw lands later, hence the pump below.
        assertEquals(true, host.call("home_widget", "updateWidget", Map.of("qualifiedAndroidName", VrubiStatusWidgetReceiver.class.getName())));
        host.pumpUntil(() -> "connected".equals(host.widgetText(widget)), 5_000);
        assertEquals("connected", host.widgetText(widget));
    }

    @Test
    public void refusedConsentAnswersPermissionDenied() {
        // The consent screen is refused, so connect answers permission-denied and the tunnel stays
        // disconnected.
        DeviceVpn.userAccepts = false;
        assertEquals("permission-denied", host.call(TUNNEL, "connect", Map.of("url", LINK)));
        assertEquals("disconnected", host.call(TUNNEL, "status", null));
    }

    @Test
    public void aTileTapFetchesTheAccountsProfileAndConnects() throws Exception {
        ProfileService profiles = ProfileService.start();
        try {
            // The profile service knows this device and token and grants it LINK, which the tile's
            // fetch then returns.
            profiles.addDevice("device-1", "device-token-0123456789");
            profiles.grantAccess("device-1", LINK);
            // The account is saved as a JSON string holding the same device id and token the
            // profile service expects.
            host.call("com.vrubivpn.android/account", "save",
                    "{\"device\":{\"deviceId\":\"device-1\",\"deviceToken\":\"device-token-0123456789\",\"deviceName\":\"Pixel\"}}");
            // With consent already given, DeviceVpn's establish hands out a descriptor instead of
            // null, so the tile can connect without the consent screen.
            DeviceVpn.consentGiven = true;
            // tapTile returns the tile's state after the tap: active once connected, inactive once
            // disconnected by the second tap.
            assertEquals(Tile.STATE_ACTIVE, host.tapTile());
            assertEquals("connected", host.call(TUNNEL, "status", null));
            assertEquals(Tile.STATE_INACTIVE, host.tapTile());
            assertEquals("disconnected", host.call(TUNNEL, "status", null));
        } finally {
            profiles.close();
        }
    }

    @Test
    public void aFailingPathCheckEndsTheTunnelAsFailedAndIsRecordedAtItsStage() throws Exception {
        // With the health-check host down, connect still answers connected, and the path check
        // then fails within 60 seconds.
        healthCheck.close();
        DiagnosticsEndpoint endpoint = DiagnosticsEndpoint.start();
        try {
            assertEquals("connected", host.call(TUNNEL, "connect", Map.of("url", LINK)));
            host.pumpUntil(() -> host.heard.contains(STATE + "\"failed\""), 60_000);
            assertEquals("failed", host.call(TUNNEL, "status", null));
            host.pumpUntil(() -> !endpoint.received.isEmpty(), 30_000);
            // The diagnostics report names proxy_reply as the stage where the check failed.
            assertEquals("proxy_reply", endpoint.received.get(0).getString("stage"));
            // Reassigned to the field so the After hook closes this host; a new connect from the
            // failed state then succeeds.
            healthCheck = HealthCheckHost.start();
            assertEquals("connected", host.call(TUNNEL, "connect", Map.of("url", LINK)));
        } finally {
            endpoint.stop();
        }
    }

    @Test
    public void badCallsAreRefusedAndARejectedLinkIsRecorded() throws Exception {
        DiagnosticsEndpoint endpoint = DiagnosticsEndpoint.start();
        try {
            // A connect without url comes back as a FlutterException with code bad-args, returned
            // by call rather than thrown.
            assertEquals("bad-args", ((FlutterException) host.call(TUNNEL, "connect", Map.of())).code);
            assertEquals("failed", host.call(TUNNEL, "connect", Map.of("url", "vless://nope@corvid.example:443")));
            assertEquals(AppHost.NOT_IMPLEMENTED, host.call(TUNNEL, "reconnect", null));
            host.pumpUntil(() -> !endpoint.received.isEmpty(), 30_000);
            // The rejected link is reported to diagnostics with reason invalid_response.
            assertEquals("invalid_response", endpoint.received.get(0).getString("reason"));
        } finally {
            endpoint.stop();
        }
    }
}
