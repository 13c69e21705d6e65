package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talvofen.speedcam.util.SecureUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds one object for its subclasses (state). Its static part is what every call to the app's
 * server shares, as BaseConnection has it: the connection, its headers and the body.
 */
public class ResponseHolder {

    /** Kind 2: a server connection, whose state is its JSON parser. */
    public final Object state;

    public ResponseHolder(Object state) {
        this.state = state;
    }

    public ResponseHolder(int kind) {
        this(kind == 2 ? new Gson() : null);
    }

    /** A connection with the standard time-outs: 10 s to connect and to read. */
    public static HttpURLConnection createBaseConnection(URL url) throws IOException {
        Log.d("BaseConnection", "createBaseConnection url: " + url);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setReadTimeout(10000);
        connection.setConnectTimeout(10000);
        return connection;
    }

    public static HttpURLConnection openConnection(URL url) throws IOException {
        return createBaseConnection(url);
    }

    /** JSON headers, the device's ads id and the signed-in user, when there are ones. */
    public static void setCommonHeaders(HttpURLConnection connection, Context context) {
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-type", "application/json");
        String deviceId = UserPreferences.getAdsId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            connection.setRequestProperty("deviceid", deviceId);
        }
        connection.setRequestProperty("user_agent", "Android");
        UserProfile currentUser = UserPreferences.getUserProfileLiveData(context).getValue();
        if (currentUser != null && !TextUtils.isEmpty(currentUser.firebaseId)) {
            connection.setRequestProperty("user_id", currentUser.firebaseId);
        }
    }

    public static void addDefaultHeaders(HttpURLConnection connection, Context context) {
        setCommonHeaders(connection, context);
    }

    /** The common headers and secure_key, made from distinction. */
    public static void setSecureKeyHeader(HttpURLConnection connection, Context context, String distinction, boolean onlyMonth) {
        setCommonHeaders(connection, context);
        connection.setRequestProperty("secure_key", SecureUtils.INSTANCE.createSecureString(context, distinction, onlyMonth));
    }

    public static void addSignedHeaders(HttpURLConnection connection, Context context, String distinction, boolean onlyMonth) {
        setSecureKeyHeader(connection, context, distinction, onlyMonth);
    }

    /** Writes the object as the JSON body, then connects. */
    public final void bodyMethod(HttpURLConnection connection, Object object) throws IOException {
        connection.setDoOutput(true);
        OutputStream os = connection.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        try {
            writer.write(((Gson) state).toJson(object));
            writer.flush();
        } finally {
            writer.close();
            os.close();
        }
        connection.connect();
    }

    public static String readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return sb.toString();
    }
}
