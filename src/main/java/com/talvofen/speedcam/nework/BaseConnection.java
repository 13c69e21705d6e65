package com.talvofen.speedcam.nework;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.talvofen.speedcam.export.ErrorBean;
import unnamed.UserProfile;
import com.talvofen.speedcam.util.SecureUtils;
import com.talvofen.speedcam.util.SharedPreferences;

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
 * Base connection. Contains common elements for network calls
 */
public class BaseConnection implements RadarNetwork {

    private static final String TAG = "BaseConnection";
    // Parser
    protected Gson mGson;

    {
        // Gson is built per instance with default settings, so JSON field names match Java field
        // names exactly.
        final GsonBuilder builder = new GsonBuilder();
        // No special settings for this time
        mGson = builder.create();
    }

    /**
     * Add base headers to request
     *
     * @param connection - connection
     * @param context    - application context
     */
    protected void addBaseHeaders(HttpURLConnection connection, final Context context) {
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-type", "application/json");

        // The deviceid header is sent only when an ads id is stored.
        String deviceId = SharedPreferences.getAdsId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            connection.setRequestProperty("deviceid", deviceId);
        }

        connection.setRequestProperty("user_agent", "Android");
        // Reads the live data's current value, which may still be null. In that case no user_id
        // header is added.
        final UserProfile currentUser = SharedPreferences.getUserProfileLiveData(context).getValue();

        if (currentUser != null && !TextUtils.isEmpty(currentUser.firebaseId)) {
            connection.setRequestProperty("user_id", currentUser.firebaseId);
        }
    }

    /**
     * Add base and secure headers to request
     *
     * @param connection - connection
     * @param context    - application context
     */
    protected void addSecureHeaders(HttpURLConnection connection, final Context context, final String distinction, final boolean onlyMonth) {
        // Base headers come first. secure_key is then computed from distinction and onlyMonth, so
        // callers must pass the same distinction the server expects.
        addBaseHeaders(connection, context);
        String securedKey = SecureUtils.INSTANCE.createSecureString(context, distinction, onlyMonth);
        connection.setRequestProperty("secure_key", securedKey);
    }

    /**
     * Creates base connection with standard time outs
     *
     * @param url - URL from where to load data
     * @return - connection
     * @throws IOException in case of any error
     */
    protected HttpURLConnection createBaseConnection(URL url) throws IOException {
        Log.d(TAG, "createBaseConnection url: " + url);

        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Both limits are 10 s. A hung server causes a SocketTimeoutException, which callers
        // catch.
        connection.setReadTimeout(10000);
        connection.setConnectTimeout(10000);

        return connection;
    }

    /**
     * Creates base connection with extended time outs
     *
     * @param url - URL from where to load data
     * @return - connection
     * @throws IOException in case of any error
     */
    protected HttpURLConnection createBaseConnectionWithExtendedTimeOuts(URL url) throws IOException {
        Log.d(TAG, "createBaseConnectionWithExtendedTimeOuts url: " + url);

        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(25000);

        return connection;
    }

    /**
     * Extract error from error stream
     * @param errorStream error stream
     * @return null if error not found. Otherwise error
     */
    protected ErrorBean getError(InputStream errorStream) {
        // readStream returns an empty string rather than null for an empty stream. Empty or
        // unparseable error bodies give null.
        final String errIS = readStream(errorStream);

        if (!TextUtils.isEmpty(errIS)) {

            try {
                return mGson.fromJson(errIS, ErrorBean.class);
            } catch (JsonParseException jsonException) {
                Log.e(TAG, "JsonParseException ", jsonException);
            }
        }

        return null;
    }

    /**
     * Adds object to connection stream
     * @param connection - connection
     * @throws IOException in case of exception - handled by callers
     */
    protected void passObjectAndConnect(final HttpURLConnection connection, final Object object) throws IOException {
        connection.setDoOutput(true);
        final OutputStream os = connection.getOutputStream();
        // The body is written as UTF-8 JSON to match the Content-type header.
        final BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        try {
            writer.write(mGson.toJson(object));
            writer.flush();
        } finally {
            writer.close();
            os.close();
        }

        connection.connect();
    }

    /**
     * Helps to read incoming stream data
     * @param is - input stream
     * @return String from incoming data, or null if reading fails
     */
    protected String readStream(InputStream is) {

        StringBuffer sb = new StringBuffer();
        BufferedReader bufReader = null;
        try {
            bufReader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
