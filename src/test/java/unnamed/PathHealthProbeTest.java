package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import libXray.LibXray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.HealthCheckHost;
import standin.StandIn;

/** The path probe through the core's health inbound to the health host, and where it stops when a step fails. */
@RunWith(RobolectricTestRunner.class)
public class PathHealthProbeTest {
    final PathHealthProbe probe = newProbe();

    static PathHealthProbe newProbe() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return new PathHealthProbe(socket.getLocalPort(), "secret");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the core (the libXray stand-in) on a profile's config with the probe's routes; healthOutbound overrides the health rule's target. */
    static void runCore(PathHealthProbe probe, String healthOutbound) throws Exception {
        TunnelLaunchRequest launch = VlessProfilesTest.decode(ConfigParser.INSTANCE.parse(RuntimeEnvironment.getApplication(), VlessProfilesTest.LINK));
        JSONObject config = new JSONObject(probe.addHealthRoutes(VlessProfilesTest.xrayConfig(launch).toString()));
        config.getJSONObject("env").put("xray.tun.fd", "3");
        if (healthOutbound != null) config.getJSONObject("routing").getJSONArray("rules").getJSONObject(0).put("outboundTag", healthOutbound);
        String answer = LibXray.invoke(new JSONObject().put("action", "RUN_XRAY").put("payload", new JSONObject().put("config", config.toString())).toString());
        assertEquals("{\"success\":true}", answer);
    }

    static ProxyEvent check(PathHealthProbe probe) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> probe.checkPath(5000L, true, cont));
    }

    @After
    public void stopCore() {
        LibXray.invoke("{\"action\":\"STOP_XRAY\"}");
    }

    @Test
    public void passesThroughTheTunnelToTheHealthHost() throws Exception {
        runCore(probe, null);
        try (HealthCheckHost host = HealthCheckHost.start()) {
            ProxyEvent event = check(probe);
            assertEquals(ProxyVerificationResult.VERIFIED, event.getOutcome());
            assertEquals(ProxyState.HTTP_REPLY, event.getStage());
        }
    }

    @Test
    public void failsAtTheStepThatFails() throws Exception {
        // No core: nothing listens on the inbound.
        assertEquals(new ProxyEvent(ProxyState.LOCAL_CONNECT, ProxyVerificationResult.IO_FAILURE, 0), zeroTime(check(probe)));

        // A proxy (on a port of its own) that turns the probe away: the probe stops there and hangs up.
        PathHealthProbe turnedAway = newProbe();
        try (ServerSocket proxy = new ServerSocket(turnedAway.getPort(), 1, InetAddress.getByName("127.0.0.1"))) {
            Thread server = answerOnce(proxy, "HTTP/1.1 407 Proxy Authentication Required\r\n\r\n");
            assertEquals(new ProxyEvent(ProxyState.PROXY_REPLY, ProxyVerificationResult.PROXY_REJECTED, 0), zeroTime(check(turnedAway)));
            server.join();
            assertTrue(hungUp);
        }

        // The health rule names an outbound the config lacks (the old "vrubi" slip): the core drops the CONNECT.
        runCore(probe, "vrubi");
        try (HealthCheckHost host = HealthCheckHost.start()) {
            assertEquals(new ProxyEvent(ProxyState.PROXY_REPLY, ProxyVerificationResult.INVALID_RESPONSE, 0), zeroTime(check(probe)));
        }
        stopCore();
        runCore(probe, null);

        // The host speaks no TLS.
        try (ServerSocket plain = new ServerSocket(443, 1, InetAddress.getByName("health-check.example"))) {
            Thread server = answerOnce(plain, "hello\r\n");
            assertEquals(new ProxyEvent(ProxyState.TLS_HANDSHAKE, ProxyVerificationResult.IO_FAILURE, 0), zeroTime(check(probe)));
            server.join();
        }
        // The host answers TLS with no HTTP status.
        try (ServerSocket tls = StandIn.sslContext().getServerSocketFactory().createServerSocket(443, 1, InetAddress.getByName("health-check.example"))) {
            Thread server = answerOnce(tls, "hello\r\n");
            assertEquals(new ProxyEvent(ProxyState.HTTP_REPLY, ProxyVerificationResult.INVALID_RESPONSE, 0), zeroTime(check(probe)));
            server.join();
        }
    }

    private static ProxyEvent zeroTime(ProxyEvent event) {
        return new ProxyEvent(event.getStage(), event.getOutcome(), 0);
    }

    /** Whether the probe hung up on the last answerOnce. */
    private volatile boolean hungUp;

    /** Takes one connection, reads what comes first, answers answer and waits for the probe to hang up. */
    private Thread answerOnce(ServerSocket server, String answer) {
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                socket.getInputStream().read(new byte[4096]);
                OutputStream out = socket.getOutputStream();
                out.write(answer.getBytes(StandardCharsets.US_ASCII));
                out.flush();
                socket.setSoTimeout(5000);
                hungUp = socket.getInputStream().read() == -1;
            } catch (Exception ignored) {
                // The probe closes first.
            }
        });
        thread.start();
        return thread;
    }
}
