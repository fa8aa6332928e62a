/*
 * Stand-in for the app's promo server: serves promo.json, the banner images it names and the
 * privacy policy page from a folder (stubs/promo/) over HTTP on this machine (127.0.0.1 only).
 * When promo.json is served, each "{base}" in it becomes this server's base URL
 * (http://127.0.0.1:<port>/), so the same files work on any port.
 */
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class PromoServer {

    private static final String BASE_TOKEN = "{base}";
    private static final Map<String, String> CONTENT_TYPES = Map.of(
            "json", "application/json; charset=utf-8",
            "png", "image/png",
            "html", "text/html; charset=utf-8");

    private final HttpServer server;
    private final File dir;

    private PromoServer(HttpServer server, File dir) {
        this.server = server;
        this.dir = dir;
    }

    /** Starts serving the files of dir on 127.0.0.1:port (0 picks a free port). */
    public static PromoServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PromoServer promoServer = new PromoServer(server, dir);
        server.createContext("/", promoServer::handle);
        server.start();
        return promoServer;
    }

    /** http://127.0.0.1:<port>/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            // Only files lying directly in dir, with a known type.
            String name = exchange.getRequestURI().getPath().substring(1);
            String contentType = CONTENT_TYPES.get(name.substring(name.lastIndexOf('.') + 1));
            File file = new File(dir, name);
            if (name.isEmpty() || name.contains("/") || name.contains("\\") || contentType == null || !file.isFile()) {
                byte[] body = "Not found".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(404, body.length);
                exchange.getResponseBody().write(body);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (name.equals("promo.json")) {
                body = new String(body, StandardCharsets.UTF_8).replace(BASE_TOKEN, getBaseUrl()).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** Args: port (default 8765), folder (default stubs/promo). Runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = new File(args.length > 1 ? args[1] : "stubs/promo");
        PromoServer promoServer = start(port, dir);
        System.out.println("Promo server on " + promoServer.getBaseUrl() + " serving " + dir.getAbsolutePath());
    }
}
