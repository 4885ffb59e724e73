// Stand-in for the patch server: serves the version manifest and the patch archives from a folder
// on loopback, with the ETag, Range and If-Range handling that app.download.Downloader relies on.
package patchserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatchServer {
    private final File root;
    private final HttpServer server;
    private final List<String> served = Collections.synchronizedList(new ArrayList<String>());

    public PatchServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** The address of a file under the served folder. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** One "status path" line per answered request, in order. */
    public List<String> getServed() {
        return served;
    }

    public void stop() {
        server.stop(0);
    }

    /** The entity tag of a file: a hash of its content, quoted as HTTP writes it. */
    public static String etag(File file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()));
            StringBuilder hex = new StringBuilder("\"");
            for (int i = 0; i < 8; i++) {
                hex.append(String.format("%02x", digest[i]));
            }
            return hex.append('"').toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path).getCanonicalFile();
        if (!file.getPath().startsWith(root.getCanonicalPath()) || !file.isFile()) {
            answer(exchange, path, 404, new byte[0], 0, 0);
            return;
        }
        byte[] content = Files.readAllBytes(file.toPath());
        String etag = etag(file);
        exchange.getResponseHeaders().set("ETag", etag);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        String ifRange = exchange.getRequestHeaders().getFirst("If-Range");
        if (range != null && range.startsWith("bytes=") && (ifRange == null || ifRange.equals(etag))) {
            String[] bounds = range.substring(6).split("-", -1);
            int start = Integer.parseInt(bounds[0]);
            int end = bounds[1].isEmpty() ? content.length - 1 : Math.min(Integer.parseInt(bounds[1]), content.length - 1);
            if (start >= content.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
                answer(exchange, path, 416, new byte[0], 0, 0);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + content.length);
            answer(exchange, path, 206, content, start, end + 1);
            return;
        }
        answer(exchange, path, 200, content, 0, content.length);
    }

    private void answer(HttpExchange exchange, String path, int status, byte[] content, int start, int end) throws IOException {
        served.add(status + " " + path);
        exchange.sendResponseHeaders(status, end - start == 0 ? -1 : end - start);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content, start, end - start);
        }
    }
}
