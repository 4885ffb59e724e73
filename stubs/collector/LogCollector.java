/*
 * Stand-in for the log collector that the log SDK (NeloConnector) posts to. A loopback HTTP server:
 * POST <url> stores one JSON log entry (400 when the body is no entry), GET <url> lists the stored
 * entries as a JSON array. Point the SDK at url() through the system property nelo.collector.url.
 */
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogCollector {
    private final HttpServer server;
    private final List<JSONObject> entries = new CopyOnWriteArrayList<JSONObject>();

    public LogCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/_store", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int code = 200;
                String answer = "OK";
                if ("POST".equals(exchange.getRequestMethod())) {
                    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    try {
                        JSONObject entry = new JSONObject(body);
                        if (!entry.has("projectName") || !entry.has("body")) throw new IllegalArgumentException("no log entry");
                        entries.add(entry);
                    } catch (Exception e) {
                        code = 400;
                        answer = e.getMessage();
                    }
                } else {
                    answer = new JSONArray(entries).toString();
                }
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(code, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/_store";
    }

    public List<JSONObject> entries() {
        return entries;
    }

    public void stop() {
        server.stop(0);
    }
}
