// Stand-in for libXray, the Go build of the Xray core (no registry serves it). It takes the same
// JSON requests, checks the config it is given, keeps the running state and stops on request. It
// carries no traffic through the TUN device; where the config names a local HTTP inbound (the
// app's health check), it listens there, routes each CONNECT by the config's rules and outbounds,
// and connects allowed targets directly, so the app's own probe code runs against it.
package libXray;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LibXray {
    private static final Object lock = new Object();
    private static final List<ServerSocket> listeners = new ArrayList<>();
    private static final List<Thread> acceptors = new ArrayList<>();
    private static boolean running;
    private static volatile DialerController dialerController;

    private LibXray() {}

    /** The core protects each socket it opens through controller. */
    public static void registerDialerController(DialerController controller) {
        dialerController = controller;
    }

    /** Runs one request, {"action": ..., "payload": {"config": ...}}; answers {"success": ...}. */
    public static String invoke(String request) {
        try {
            JSONObject json = new JSONObject(request);
            switch (json.getString("action")) {
                case "RUN_XRAY":
                    run(new JSONObject(json.getJSONObject("payload").getString("config")));
                    return answer(null);
                case "STOP_XRAY":
                    stop();
                    return answer(null);
                case "GET_XRAY_STATE":
                    synchronized (lock) {
                        return new JSONObject().put("success", true).put("data", running).toString();
                    }
                default:
                    return answer("unknown action " + json.getString("action"));
            }
        } catch (JSONException | IOException | IllegalArgumentException | IllegalStateException e) {
            return answer(e.getMessage());
        }
    }

    private static String answer(String error) {
        try {
            JSONObject json = new JSONObject().put("success", error == null);
            return (error == null ? json : json.put("error", error)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void run(JSONObject config) throws JSONException, IOException {
        JSONArray inbounds = config.getJSONArray("inbounds");
        JSONArray outbounds = config.getJSONArray("outbounds");
        if (outbounds.length() == 0) throw new IllegalArgumentException("no outbound");
        boolean tun = false;
        for (int i = 0; i < inbounds.length(); i++) tun |= "tun".equals(inbounds.getJSONObject(i).optString("protocol"));
        if (!tun) throw new IllegalArgumentException("no tun inbound");
        JSONObject env = config.optJSONObject("env");
        if (env == null || Integer.parseInt(env.optString("xray.tun.fd", "-1")) < 0) {
            throw new IllegalArgumentException("no tun file descriptor");
        }
        synchronized (lock) {
            if (running) throw new IllegalStateException("Xray is already running");
            try {
                for (int i = 0; i < inbounds.length(); i++) {
                    JSONObject inbound = inbounds.getJSONObject(i);
                    if (!"http".equals(inbound.optString("protocol"))) continue;
                    ServerSocket server = new ServerSocket(inbound.getInt("port"), 16, InetAddress.getByName(inbound.optString("listen", "127.0.0.1")));
                    listeners.add(server);
                    Thread thread = new Thread(() -> accept(server, inbound, config), "xray-" + inbound.optString("tag"));
                    thread.setDaemon(true);
                    thread.start();
                    acceptors.add(thread);
                }
            } catch (IOException | JSONException e) {
                closeListeners();
                throw e;
            }
            running = true;
        }
    }

    private static void stop() {
        synchronized (lock) {
            closeListeners();
            running = false;
        }
    }

    private static void closeListeners() {
        for (ServerSocket server : listeners) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
        listeners.clear();
        // A listener is only let go once the thread blocked in its accept has left it, so wait for
        // them: a run that follows at once can then take the same ports.
        for (Thread thread : acceptors) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        acceptors.clear();
    }

    private static void accept(ServerSocket server, JSONObject inbound, JSONObject config) {
        while (!server.isClosed()) {
            Socket client;
            try {
                client = server.accept();
            } catch (IOException e) {
                return;
            }
            Thread thread = new Thread(() -> serve(client, inbound, config));
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** One HTTP proxy connection: CONNECT host:port with the inbound's Basic credentials. */
    private static void serve(Socket client, JSONObject inbound, JSONObject config) {
        try (Socket clientSocket = client) {
            InputStream in = clientSocket.getInputStream();
            OutputStream out = clientSocket.getOutputStream();
            String[] requestLine = readLine(in).split(" ");
            String authorization = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.regionMatches(true, 0, "Proxy-Authorization:", 0, 20)) authorization = line.substring(20).trim();
            }
            // Only CONNECT is served in this stub, unlike Xray's HTTP inbound, which also forwards
            // plain proxy requests such as GET with an absolute URL.
            if (requestLine.length != 3 || !requestLine[0].equals("CONNECT")) {
                reply(out, "405 Method Not Allowed");
                return;
            }
            if (!authorized(inbound, authorization)) {
                // The 407 here has no Proxy-Authenticate header, unlike Xray, which asks for Basic
                // credentials in one.
                reply(out, "407 Proxy Authentication Required");
                return;
            }
            int colon = requestLine[1].lastIndexOf(':');
            String host = requestLine[1].substring(0, colon);
            int port = Integer.parseInt(requestLine[1].substring(colon + 1));
            JSONObject outbound = route(config, inbound.optString("tag"), host, port);
            // Xray drops what has no outbound, and what goes to a blackhole.
            if (outbound == null || "blackhole".equals(outbound.optString("protocol"))) return;
            Socket target = new Socket();
            target.bind(null);
            DialerController controller = dialerController;
            // In this stub protectFd gets descriptorOf's number, unlike the Go core, which gives
            // the host each outgoing socket's real file descriptor.
            if (controller != null && !controller.protectFd(descriptorOf(target))) {
                target.close();
                return;
            }
            try (Socket targetSocket = target) {
                targetSocket.connect(new InetSocketAddress(host, port), 5000);
                reply(out, "200 Connection established");
                Thread upstream = new Thread(() -> pipe(in, targetSocket));
                upstream.setDaemon(true);
                upstream.start();
                pipe(targetSocket.getInputStream(), clientSocket);
            }
        } catch (IOException | JSONException | RuntimeException ignored) {
            // The client sees the connection close, as with the real core.
        }
    }

    private static boolean authorized(JSONObject inbound, String authorization) throws JSONException {
        JSONObject settings = inbound.optJSONObject("settings");
        JSONArray accounts = settings == null ? null : settings.optJSONArray("accounts");
        if (accounts == null || accounts.length() == 0) return true;
        if (authorization == null || !authorization.startsWith("Basic ")) return false;
        String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (credentials.equals(account.optString("user") + ":" + account.optString("pass"))) return true;
        }
        return false;
    }

    /** The outbound of the first rule that matches, or the first outbound when none does. */
    private static JSONObject route(JSONObject config, String inboundTag, String host, int port) throws JSONException {
        JSONObject routing = config.optJSONObject("routing");
        JSONArray rules = routing == null ? null : routing.optJSONArray("rules");
        String tag = config.getJSONArray("outbounds").getJSONObject(0).optString("tag");
        for (int i = 0; rules != null && i < rules.length(); i++) {
            JSONObject rule = rules.getJSONObject(i);
            if (matches(rule, inboundTag, host, port)) {
                tag = rule.optString("outboundTag");
                break;
            }
        }
        JSONArray outbounds = config.getJSONArray("outbounds");
        for (int i = 0; i < outbounds.length(); i++) {
            if (tag.equals(outbounds.getJSONObject(i).optString("tag"))) return outbounds.getJSONObject(i);
        }
        return null;
    }

    private static boolean matches(JSONObject rule, String inboundTag, String host, int port) throws JSONException {
        JSONArray inboundTags = rule.optJSONArray("inboundTag");
        if (inboundTags != null && !contains(inboundTags, inboundTag)) return false;
        JSONArray domains = rule.optJSONArray("domain");
        // In this stub a domain entry matches only the exact host, plain or after full:, unlike
        // Xray, where a plain entry matches any part of the name and domain:, regexp: and geosite:
        // entries also work.
        if (domains != null && !contains(domains, "full:" + host) && !contains(domains, host)) return false;
        // In this stub the port is compared as exact text, unlike Xray, which also takes ranges
        // such as 1000-2000 and comma-separated lists.
        if (rule.has("port") && !rule.getString("port").equals(Integer.toString(port))) return false;
        // A rule with an ip field never matches in this stub, unlike Xray, which tests the
        // target's address against it.
        if (rule.has("ip")) return false;
        return !rule.has("network") || rule.getString("network").contains("tcp");
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) if (value.equals(array.getString(i))) return true;
        return false;
    }

    private static int descriptorOf(Socket socket) {
        // The JDK keeps no public descriptor number; a socket's own identity serves the hook here.
        return System.identityHashCode(socket);
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int read = in.read(); read != '\n'; read = in.read()) {
            if (read < 0) throw new IOException("closed");
            if (read != '\r') line.append((char) read);
        }
        return line.toString();
    }

    private static void reply(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }
}
