// Stand-in for the speed-test server: ping, download of a requested number of bytes, upload that counts what it receives.
package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * Listens on loopback only. GET /ping answers at once; GET /download?bytes=N sends N bytes;
 * POST /upload reads the body and answers with the number of bytes it received.
 */
public class SpeedTestServer {

    /** The port of R.string.speed_server_url. */
    public static final int DEFAULT_PORT = 8766;

    private final HttpServer server;

    private SpeedTestServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on port (0: any free port). */
    public static SpeedTestServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ping", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/download", SpeedTestServer::download);
        server.createContext("/upload", exchange -> {
            long count = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = exchange.getRequestBody()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    count += n;
                }
            }
            byte[] answer = Long.toString(count).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "speed-test-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return new SpeedTestServer(server);
    }

    private static void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long bytes;
        try {
            bytes = Long.parseLong(query.substring(query.indexOf("bytes=") + 6).split("&")[0]);
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, bytes);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = bytes; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SpeedTestServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Speed test server on http://localhost:" + server.getPort());
    }
}
