// Stand-in servers for the app's back ends, run on this machine. One HTTPS server on port 443 serves
// every host name in stubs/hosts (which runs map to 127.0.0.1 through -Djdk.net.hosts.file); each
// part's stub (stubs.<part>.Server) registers the hosts it serves. The certificate is made by the
// build (target/stubs/server.jks) and trusted through -Djavax.net.ssl.trustStore.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** The parts whose stubs are started, as stubs.<part>.Server classes with a static register(). */
    private static final String[] PARTS = {"host", "scheduling", "vuc", "elroro", "portal"};
    private static final Map<String, HttpHandler> HOSTS = new ConcurrentHashMap<>();
    private static HttpsServer server;

    private StubServer() {}

    public static void route(String host, HttpHandler handler) {
        HOSTS.put(host.toLowerCase(), handler);
    }

    /**
     * The routes that answer, one map for the JVM: each Robolectric sandbox has its own copy of the
     * stubs and their data, and the copy of the sandbox that started the stubs last answers, so a
     * test reads and resets the data that its requests reach.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, HttpHandler> serving() {
        return (Map<String, HttpHandler>) System.getProperties().computeIfAbsent("stubs.routes", k -> new ConcurrentHashMap<String, HttpHandler>());
    }

    public static synchronized void start() throws Exception {
        // the device's key store comes with the stubs, for runs and tests alike
        stubs.elroro.AndroidKeyStoreStandIn.install();
        if (HOSTS.isEmpty()) {
            for (String part : PARTS) {
                try {
                    Class.forName("stubs." + part + ".Server").getMethod("register").invoke(null);
                } catch (ClassNotFoundException absent) {
                    // that part has no stub yet
                }
            }
        }
        serving().putAll(HOSTS);
        if (server != null) return;
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/stubs/server.jks"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(System.getProperty("stubs.address", "127.0.0.1"), Integer.getInteger("stubs.port", 443)), 0);
        } catch (java.net.BindException inUse) {
            // already served in this JVM by the copy of this class in another Robolectric sandbox
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StubServer::dispatch);
        server.start();
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
        HttpHandler handler = serving().get(host);
        try {
            if (handler == null) send(exchange, 404, "{\"error\":\"no stub for " + host + "\"}");
            else handler.handle(exchange);
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":\"" + e + "\"}");
        } finally {
            exchange.close();
        }
    }

    /** Sends a JSON (or other text) answer. */
    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A data file of a part's stub: stubs/<part>/data/<name>. */
    public static String data(String part, String name) throws IOException {
        Path path = Paths.get("stubs", part, "data", name);
        return Files.readString(path, StandardCharsets.UTF_8);
    }
}
