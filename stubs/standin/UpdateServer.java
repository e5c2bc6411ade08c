// Stand-in for the app's update server: https://updates.example/android/latest.json describes the
// release it offers, an APK it serves from https://corvid.example/android/, with that APK's real
// size and SHA-256. With nothing offered the manifest answers 404.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateServer implements AutoCloseable {
    private final HttpsServer manifests;
    private final HttpsServer downloads;
    /** The manifest served, as is; null answers 404. */
    public volatile String manifest;
    /** The APK served at the manifest's downloadUrl. */
    public volatile byte[] apk;

    private UpdateServer() throws IOException {
        manifests = StandIn.https("updates.example");
        manifests.createContext("/android/latest.json", exchange -> reply(exchange, manifest == null ? null : manifest.getBytes(StandardCharsets.UTF_8)));
        manifests.start();
        downloads = StandIn.https("corvid.example");
        downloads.createContext("/android/", exchange -> reply(exchange, apk));
        downloads.start();
    }

    public static UpdateServer start() throws IOException {
        return new UpdateServer();
    }

    /** Offers this APK as the app's release versionCode/versionName for Android 7 (API 24) and up. */
    public void offer(byte[] apk, long versionCode, String versionName) throws JSONException, NoSuchAlgorithmException {
        this.apk = apk;
        manifest = new JSONObject().put("version", 1).put("packageName", "com.vrubivpn.android")
                .put("versionCode", versionCode).put("versionName", versionName).put("minSdkVersion", 24)
                .put("size", apk.length).put("sha256", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)))
                .put("downloadUrl", "https://corvid.example/android/vrubi-" + versionCode + ".apk")
                .put("notes", "Release " + versionName).toString();
    }

    @Override
    public void close() {
        manifests.stop(0);
        downloads.stop(0);
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        try (exchange) {
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
