// Stand-in for the app's profile service (the backend behind
// https://service.example/api/miniapp/android/profile): it answers a device's profile request from
// its own accounts. VPN access is paid, so a device's access stays expired until a test grants it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileService implements AutoCloseable {
    /** A device's account: its bearer token and, once access is paid, its profile link. */
    private static final class Device {
        final String id;
        final String token;
        volatile String vlessUri;

        Device(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final HttpsServer server;

    private ProfileService() throws IOException {
        server = StandIn.https("service.example");
        server.createContext("/api/miniapp/android/profile", this::answer);
        server.start();
    }

    public static ProfileService start() throws IOException {
        return new ProfileService();
    }

    /** A device whose account has no paid access yet. */
    public void addDevice(String deviceId, String token) {
        devices.put(deviceId, new Device(deviceId, token));
    }

    /** Pays the device's access: from now on it is given this profile link. */
    public void grantAccess(String deviceId, String vlessUri) {
        devices.get(deviceId).vlessUri = vlessUri;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try (exchange) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            Device device = devices.get(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).optString("deviceId"));
            if (!exchange.getRequestMethod().equals("POST")) {
                reply(exchange, 405, new JSONObject().put("error", "METHOD_NOT_ALLOWED"));
            } else if (authorization == null || !authorization.startsWith("Bearer ")) {
                reply(exchange, 401, new JSONObject().put("error", "UNAUTHORIZED"));
            } else if (device == null || !device.token.equals(authorization.substring(7))) {
                reply(exchange, 404, new JSONObject().put("error", "DEVICE_UNAVAILABLE"));
            } else if (device.vlessUri == null) {
                reply(exchange, 409, new JSONObject().put("error", "VPN_ACCESS_EXPIRED"));
            } else {
                reply(exchange, 200, new JSONObject().put("deviceId", device.id).put("vlessUri", device.vlessUri));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void reply(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
