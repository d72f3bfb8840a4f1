package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's servers (remote database, ads config, more-apps list, photo API), on
 * 127.0.0.1. Each endpoint answers from the data files in stubs/data; /files/ serves the images
 * they name.
 */
public class StubServer {
    public static File dataDir = new File(System.getProperty("stubs.data", "stubs/data"));

    public final HttpServer server;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/files/", exchange -> {
            File file = new File(dataDir, exchange.getRequestURI().getPath().substring(1));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
            } else {
                send(exchange, 404, "not found", "text/plain");
            }
        });
        server.createContext("/photos", new PhotosHandler());
        server.createContext("/search/photos", new PhotosHandler());
        server.createContext("/Ads/", new AdsConfigHandler());
        server.createContext("/", new FirebaseDbHandler());
        server.createContext("/apps/Web-services/More_App.php", new MoreAppsHandler());
        server.start();
    }

    /** The address the app's server settings are pointed at, e.g. http://127.0.0.1:1234 */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    public static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    public static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + stub.baseUrl());
    }
}
