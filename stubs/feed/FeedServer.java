/*
 * Stand-in for the app's feed server, which can't be had here: an HTTP server on this machine
 * that serves the files of a folder. A request names a file by its URL's path, so the proxy form
 * that the app sends when http.proxyHost and http.proxyPort point here is answered too.
 *
 * Run: java stubs/feed/FeedServer.java PORT DIR   (PORT 0 takes a free port; it prints the port)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[1]);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("FeedServer on port " + server.getAddress().getPort());
    }
}
