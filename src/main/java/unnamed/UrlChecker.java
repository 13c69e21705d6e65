package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Whether an address answers: a HEAD request that gets 200.
 */
public final class UrlChecker {

    private UrlChecker() {
    }

    public static boolean isAvailable(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(10000);
            return connection.getResponseCode() == 200;
        } catch (IOException e) {
            Log.d("NetworkUtils", "not available: " + url, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
