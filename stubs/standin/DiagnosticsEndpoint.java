// Stand-in for the app's backend endpoint that takes connection diagnostics:
// POST https://vpn.example/api/miniapp/android/connection-diagnostics. It checks each batch the
// way DiagnosticsUploader builds it and answers 204 (taken), 400 (malformed), 413 (too large),
// 415 (not JSON), or 500 while the test has set it failing.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiagnosticsEndpoint {
    private static final List<String> NETWORKS = Arrays.asList("unknown", "offline", "wifi", "cellular", "other");
    private static final List<String> FLOWS = Arrays.asList("manual");
    private static final List<String> OUTCOMES = Arrays.asList("failure", "canceled");
    private static final List<String> STAGES = Arrays.asList(
        "login", "device", "permission", "profile", "native", "local_connect", "proxy_reply", "tls_handshake", "http_reply");
    private static final List<String> REASONS = Arrays.asList(
        "none", "user_canceled", "revoked", "timeout", "internal", "permission_denied", "invalid_response");
    private static final String UUID_V4 = "[a-f0-9]{8}-[a-f0-9]{4}-4[a-f0-9]{3}-[89ab][a-f0-9]{3}-[a-f0-9]{12}";

    /** The events of every batch taken, in order. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /** The number of requests answered, whatever the answer. */
    public volatile int requests;
    /** While set, every request is answered 500. */
    public volatile boolean failing;
    private final HttpsServer server;

    private DiagnosticsEndpoint() throws IOException {
        server = StandIn.https("vpn.example");
        server.createContext("/api/miniapp/android/connection-diagnostics", this::handle);
    }

    public static DiagnosticsEndpoint start() throws IOException {
        DiagnosticsEndpoint endpoint = new DiagnosticsEndpoint();
        endpoint.server.start();
        return endpoint;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readNBytes(8193);
            if (failing) {
                status = 500;
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else if (!"application/json".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
                status = 415;
            } else if (body.length > 8192) {
                status = 413;
            } else {
                List<JSONObject> events = parse(new String(body, StandardCharsets.UTF_8));
                if (events == null) {
                    status = 400;
                } else {
                    received.addAll(events);
                    status = 204;
                }
            }
        }
        requests++;
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /** The batch's events, or null unless it is {"events": [1 to 16 well-formed events]}. */
    private static List<JSONObject> parse(String text) {
        try {
            JSONObject batch = new JSONObject(text);
            JSONArray events = batch.getJSONArray("events");
            if (batch.length() != 1 || events.length() < 1 || events.length() > 16) {
                return null;
            }
            List<JSONObject> result = new ArrayList<>();
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                boolean valid = event.length() == 11
                    && event.getString("id").matches(UUID_V4)
                    && event.getInt("versionCode") >= 1
                    && inRange(event.getLong("androidApi"), 21, 100)
                    && NETWORKS.contains(event.getString("network"))
                    && FLOWS.contains(event.getString("flow"))
                    && OUTCOMES.contains(event.getString("outcome"))
                    && STAGES.contains(event.getString("stage"))
                    && REASONS.contains(event.getString("reason"))
                    && inRange(event.getLong("durationMs"), 0, 86400000L)
                    && inRange(event.getLong("probeCount"), 0, 255)
                    && inRange(event.getLong("ageMs"), 0, 604800000L);
                if (!valid) {
                    return null;
                }
                result.add(event);
            }
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean inRange(long value, long min, long max) {
        return value >= min && value <= max;
    }
}
