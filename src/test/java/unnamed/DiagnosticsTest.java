/*
 * Checks how diagnostic events are built, stored and uploaded: NetworkEventTracker turns a session
 * and an outcome into a ten-key JSON report, and DiagnosticsUploader keeps reports in its pending
 * SQLite table and sends them to an endpoint that can be told to fail. Storing and uploading
 * happen off the test thread, so each test polls with await until the table or the uploader
 * reaches the expected state. The tracker's uploader is a static field, cleared before every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import kotlin.Pair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;
import standin.DiagnosticsEndpoint;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {
    /**
     * A profile-stage failure with an invalid response; the report built from it shows probeCount
     * 0.
     */
    private static final DiagnosticSource PROFILE_REJECTED =
        new DiagnosticSource(Outcome.FAILURE, ProbeStage.PROFILE, FailureReason.INVALID_RESPONSE, 0);

    private Application app;
    private ConnectivityManager connectivity;
    private DiagnosticsEndpoint endpoint;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        connectivity = app.getSystemService(ConnectivityManager.class);
        // Otherwise an uploader left by an earlier test would satisfy the await below at once.
        NetworkEventTracker.uploader = null;
    }

    @After
    public void tearDown() {
        if (endpoint != null) endpoint.stop();
    }

    @Test
    public void aReportLandsAsOneRowWithTheTenKeys() throws Exception {
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network reports Wi-Fi transport, which the report records as "wifi".
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        NetworkEventTracker.start(app);
        // start creates the uploader off the test thread.
        await(() -> NetworkEventTracker.uploader != null);
        DiagnosticRecord session = NetworkEventTracker.createSession(null, 0);

        NetworkEventTracker.report(app, session, FlowType.MANUAL, PROFILE_REJECTED, null);

        DiagnosticsUploader uploader = NetworkEventTracker.uploader;
        // The insert is asynchronous too, so the test waits for the row.
        await(() -> rows(uploader) == 1);
        try (Cursor row = uploader.dbHelper.getReadableDatabase().query("pending", null, null, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The row's id column and the report's "id" both carry the session's event id.
            assertEquals(session.eventId, row.getString(row.getColumnIndexOrThrow("id")));
            JSONObject report = new JSONObject(row.getString(row.getColumnIndexOrThrow("report")));
            assertEquals(10, report.length());
            assertEquals(session.eventId, report.getString("id"));
            assertEquals(1, report.getInt("versionCode"));
            assertEquals(35, report.getInt("androidApi"));
            assertEquals("wifi", report.getString("network"));
            assertEquals("manual", report.getString("flow"));
            assertEquals("failure", report.getString("outcome"));
            assertEquals("profile", report.getString("stage"));
            assertEquals("invalid_response", report.getString("reason"));
            assertTrue(report.getLong("durationMs") >= 0);
            assertEquals(0, report.getInt("probeCount"));
        }
    }

    @Test
    public void uploadBacksOffOn500ThenANetworkChangeSendsAndDeletesOn204() throws Exception {
        endpoint = DiagnosticsEndpoint.start();
        // The endpoint answers with failures until this is turned off.
        endpoint.failing = true;
        DiagnosticsUploader uploader = new DiagnosticsUploader(app);
        String id = insert(uploader, System.currentTimeMillis());

        // One failed upload sets a backoff time and keeps the row.
        await(() -> uploader.backoffUntil > 0);
        assertEquals(1, endpoint.requests);
        assertEquals(1, rows(uploader));

        endpoint.failing = false;
        // Moves the clock 61 seconds, past the backoff set by the failure, before the network
        // callbacks fire.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        // Fires onAvailable on every registered callback, which includes the one that starts the
        // uploader's retry.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }

        // A successful upload deletes the row, and the endpoint holds exactly the one report with
        // the inserted id.
        await(() -> rows(uploader) == 0);
        assertEquals(1, endpoint.received.size());
        assertEquals(id, endpoint.received.get(0).getString("id"));
    }

    @Test
    public void insertKeepsSevenDaysAndTheNewest64Rows() throws Exception {
        DiagnosticsUploader uploader = new DiagnosticsUploader(app);
        long start = System.currentTimeMillis();
        // One row stamped now; the next 70 are stamped seven days and one millisecond later
        // (604,800,001 ms).
        String old = insert(uploader, start);
        String[] ids = new String[70];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = insert(uploader, start + 604800001L);
        }

        // The old row falls out by age, and of the 70 new rows only the last 64 inserted stay:
        // ids[0] to ids[5] are dropped, ids[6] onward remain.
        assertEquals(64, rows(uploader));
        assertFalse(stored(uploader, old));
        assertFalse(stored(uploader, ids[5]));
        assertTrue(stored(uploader, ids[6]));
    }

    @Test
    public void parseEventTakesOnlyWellFormedAppStages() {
        String id = "0f8fad5b-d9cb-469f-a165-70867728950e";
        // A lowercase UUID, a fractional duration of 1.9 and the reason "revoked" are accepted,
        // and the reason maps to CANCELED.
        Pair<DiagnosticRecord, DiagnosticSource> parsed =
            NetworkEventTracker.parseEvent(event(id, 1.9, "login", "revoked"));
        assertEquals(id, parsed.getFirst().eventId);
        assertEquals(Outcome.CANCELED, parsed.getSecond().outcome);
        assertEquals(ProbeStage.LOGIN, parsed.getSecond().stage);

        // Each of these returns null: an uppercase id, a duration of one day plus one millisecond,
        // a stage that is not an app stage, and the reason "none".
        assertNull(NetworkEventTracker.parseEvent(event(id.toUpperCase(), 1, "login", "timeout")));
        assertNull(NetworkEventTracker.parseEvent(event(id, 86400001L, "login", "timeout")));
        assertNull(NetworkEventTracker.parseEvent(event(id, 1, "tls_handshake", "timeout")));
        assertNull(NetworkEventTracker.parseEvent(event(id, 1, "login", "none")));
    }

    private static Map<String, Object> event(String id, Number durationMs, String stage, String reason) {
        Map<String, Object> event = new HashMap<>();
        event.put("id", id);
        event.put("durationMs", durationMs);
        event.put("stage", stage);
        event.put("reason", reason);
        return event;
    }

    private static String insert(DiagnosticsUploader uploader, long recordedAt) throws Exception {
        // Each insert gets a fresh event id from a new session.
        String id = NetworkEventTracker.createSession(null, 0).eventId;
        // Every report carries a 1200 ms duration and API 35; only recordedAt differs between
        // calls.
        uploader.insertEvent(id, NetworkEventTracker.toJson(
            id, uploader.appVersionCode, 35, NetworkType.WIFI, FlowType.MANUAL, 1200, PROFILE_REJECTED), recordedAt);
        return id;
    }

    private static long rows(DiagnosticsUploader uploader) {
        // Counts every row in the pending table.
        return DatabaseUtils.queryNumEntries(uploader.dbHelper.getReadableDatabase(), "pending");
    }

    private static boolean stored(DiagnosticsUploader uploader, String id) {
        return DatabaseUtils.queryNumEntries(uploader.dbHelper.getReadableDatabase(), "pending", "id = ?", new String[]{id}) == 1;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about ten seconds, then asserts so that a condition
        // never met fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
