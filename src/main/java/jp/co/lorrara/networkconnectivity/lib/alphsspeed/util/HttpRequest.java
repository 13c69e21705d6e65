package jp.co.lorrara.networkconnectivity.lib.alphsspeed.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/** One HTTP request of SpmsTools: its URL, method, headers and body. */
public final class HttpRequest {

    private final String url;
    private final String method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    public byte[] body;

    public HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Sends the request; the open connection, or null when it can't be sent. */
    public HttpURLConnection connect() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            headers.forEach(connection::setRequestProperty);
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            return connection;
        } catch (Exception e) {
            return null;
        }
    }
}
