/*
 * Runs ConnectionVerifier against a real path-health probe and collects its state changes and
 * reports in blocking queues. The verifier's coroutines share one executor thread with the calls
 * that start and stop it, so starting, stopping and its own work run one at a time. One test runs
 * the core with a health-check host and expects VERIFIED, then a re-check after a network appears;
 * the other runs no core and expects FAILED.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import libXray.LibXray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import standin.HealthCheckHost;

/** The verifier's first check and re-checks, with the real probe through the core's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionVerifierTest {
    final PathHealthProbe probe = PathHealthProbeTest.newProbe();
    final BlockingQueue<ValidationState> states = new LinkedBlockingQueue<>();
    final BlockingQueue<ValidationReport> reports = new LinkedBlockingQueue<>();
    final ExecutorService thread = Executors.newSingleThreadExecutor();
    final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(thread));
    final ConnectionVerifier verifier = new ConnectionVerifier(RuntimeEnvironment.getApplication(), scope, probe, reports::add, states::add);

    @After
    public void stop() throws Exception {
        // Stops the verifier on its own thread and waits, then cancels the scope, frees the thread
        // and stops the core so the next test starts without one.
        thread.submit(verifier::stop).get();
        CoroutineScopeKt.cancel(scope, null);
        thread.shutdown();
        LibXray.invoke("{\"action\":\"STOP_XRAY\"}");
    }

    private ValidationState next() throws InterruptedException {
        // A twenty-second poll; a timeout yields null and fails the comparison instead of
        // blocking.
        return states.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void networkChangeTriggersReverification() throws Exception {
        PathHealthProbeTest.runCore(probe, null);
        try (HealthCheckHost host = HealthCheckHost.start()) {
            thread.submit(verifier::start).get();
            assertEquals(ValidationState.VERIFIED, next());
            // A new network makes the verifier check again, passing through RECONNECTING before it
            // is VERIFIED once more.
            verifier.getNetworkCallback().onAvailable(ShadowNetwork.newInstance(7));
            assertEquals(List.of(ValidationState.RECONNECTING, ValidationState.VERIFIED), List.of(next(), next()));
            assertEquals(ValidationReason.INITIAL, reports.take().getReason());
            ValidationReport recheck = reports.take();
            assertEquals(List.of(ValidationReason.RECOVERY, true), List.of(recheck.getReason(), recheck.getOk()));
        }
    }

    @Test
    public void retryEndsInFailed() throws Exception {
        // No core runs, so each of the three probes fails at the local connect.
        thread.submit(verifier::start).get();
        assertEquals(ValidationState.FAILED, next());
        // A poll without waiting, since the report is already queued when FAILED arrives.
        ValidationReport report = reports.poll();
        assertEquals(false, report.getOk());
        assertEquals(3, report.getCount());
        assertEquals(ProxyState.LOCAL_CONNECT, report.getLastEvent().getStage());
    }
}
