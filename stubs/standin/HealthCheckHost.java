// Stand-in for the health-check host (https://health-check.example) that the app's path probe
// reaches through the core's health inbound: it answers HEAD /robots.txt (any other path: 404).
package standin;

import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;

public final class HealthCheckHost implements AutoCloseable {
    private final HttpsServer server;

    private HealthCheckHost() throws IOException {
        server = StandIn.https("health-check.example");
        server.createContext("/robots.txt", exchange -> {
            try (exchange) {
                exchange.sendResponseHeaders(200, -1);
            }
        });
        server.start();
    }

    public static HealthCheckHost start() throws IOException {
        return new HealthCheckHost();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
