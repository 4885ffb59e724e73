/*
 * Posts one log entry to the collector as a single HTTP POST per send call. The JSON body comes
 * from LogJsonCodec in the given charset, and the same charset is named in the Content-Type
 * header. Each call opens its own connection and disconnects it in the finally block, and the open
 * flag is only changed by close and dispose.
 */
package model;

import com.navercorp.nelo2.android.exception.Nelo2Exception;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import app.diagnostics.LogJsonCodec;

/**
 * Posts one log entry as a JSON object to the collector URL. A URL without a port gets the
 * options' port. A failed post or a non-2xx answer throws Nelo2Exception, which makes
 * SessionSender retry once.
 */
public class NeloConnector {
    private static final int TIMEOUT_MILLIS = 10000;
    private final String collectorUrl;
    private final int port;
    private final Charset charset;
    private boolean open = true;

    public NeloConnector(String collectorUrl, int port, Charset charset) {
        this.collectorUrl = collectorUrl;
        this.port = port;
        this.charset = charset;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        open = false;
    }

    public void dispose() {
        open = false;
    }

    public void send(LogEntry entry, boolean retry) throws Nelo2Exception {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(collectorUrl);
            if (url.getPort() < 0) {
                url = new URL(url.getProtocol(), url.getHost(), port, url.getFile());
            }
            byte[] body = LogJsonCodec.toJson(entry).getBytes(charset);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=" + charset.name());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // HttpURLConnection.getInputStream throws for status 400 and above, so the error
            // stream is read instead. getErrorStream may be null, which the null check and
            // try-with-resources both allow. The body is read to the end and discarded.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                while (in != null && in.read() >= 0) { }
            }
            // Integer division picks the status class: 204 gives 2 and passes, while 304 gives 3
            // and 500 gives 5 and both throw.
            if (code / 100 != 2) {
                throw new Nelo2Exception("collector answered " + code);
            }
        } catch (Nelo2Exception e) {
            // Rethrown as is, so the status message is not wrapped again as "send failed" by the
            // catch below.
            throw e;
        } catch (Exception e) {
            // Malformed URLs, I/O errors and timeouts all become a Nelo2Exception carrying the
            // original exception's text.
            throw new Nelo2Exception("send failed", e.toString());
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
