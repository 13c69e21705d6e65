package jp.co.lorrara.networkconnectivity.lib.alphsspeed.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/** The answer to an HttpRequest. */
public final class HttpResponse {

    public HttpURLConnection connection;

    /** The body of a 200 answer, else null. */
    public String readBody() {
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name()).trim();
            }
        } catch (Exception e) {
            return null;
        } finally {
            connection.disconnect();
        }
    }
}
