/*
 * Robospice request that fetches a text document over HTTP and returns its body as a UTF-8 string.
 * The constructor turns off retries, so one timeout, one I/O error or one non-2xx status ends the
 * request.
 */
package com.dorvira.spicedownloader;

import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the version manifest; any failure reaches the listener as a request failure.
 */
public class VersionRequest extends SpiceRequest<String> {
    private final String url;

    public VersionRequest(String url) {
        super(String.class);
        this.url = url;
        // Zero retries, zero delay and no backoff: the first failure is final.
        setRetryPolicy(new DefaultRetryPolicy(0, 0, 0.0f));
    }

    @Override
    public String loadDataFromNetwork() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Allows 30 seconds to connect and 30 seconds for each read; exceeding either one
            // throws and fails the request.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            int statusCode = connection.getResponseCode();
            // Integer division accepts every status from 200 to 299. For example, 304 gives 3 and
            // 404 gives 4, so both are rejected.
            if (statusCode / 100 != 2) {
                throw new IOException(String.format("http response %d : %s", statusCode, url));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream is = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            // The bytes are decoded only after the whole stream is read, so a multi-byte character
            // split across two buffers is still decoded correctly.
            return body.toString("UTF-8");
        } finally {
            // Runs after success and after any exception, releasing the connection in both cases.
            connection.disconnect();
        }
    }
}
