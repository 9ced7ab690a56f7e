package engineserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Replacement of the engine server, on loopback: stores tokens, serves the master data and notifications by id of the files given at its start. */
public class EngineServer {

    private final HttpServer server;
    private final List<String> tokens = new ArrayList<>();

    private EngineServer(int port, File masterData, File notifications) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        route("/master", request -> read(masterData));
        route("/notification", request -> {
            JsonElement notification = JsonParser.parseString(read(notifications)).getAsJsonObject()
                    .get(request.get("notification_id").getAsString());
            return notification == null ? null : notification.toString();
        });
        route("/token", request -> {
            String token = request.get("tokens").getAsString();
            synchronized (tokens) {
                tokens.add(token);
            }
            return "{\"status\":\"0\"}";
        });
        server.start();
    }

    private interface Answer {
        /** The answer to the request, or null when there is none (404). */
        String to(JsonObject request) throws Exception;
    }

    private void route(String path, Answer answer) {
        server.createContext(path, exchange -> {
            String text;
            int code = 200;
            try {
                text = answer.to(body(exchange));
            } catch (Exception e) {
                text = e.toString();
                code = 500;
            }
            reply(exchange, text == null ? 404 : code, text == null ? "" : text);
        });
    }

    /** Starts the server on port (0: any free one) of the loopback address. */
    public static EngineServer start(int port, File masterData, File notifications) throws IOException {
        return new EngineServer(port, masterData, notifications);
    }

    /** Arguments: port, master-data file, notifications file. */
    public static void main(String[] args) throws IOException {
        EngineServer server = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("Engine server on port " + server.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<String> tokens() {
        synchronized (tokens) {
            return new ArrayList<>(tokens);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
