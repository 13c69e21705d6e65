/*
 * Requests a secure token: posts the TokenRequest as JSON with the base headers and, on a 200,
 * parses the body into TokenInfo. Any other status, a parse failure or an IOException leaves the
 * result null; other exceptions reach the caller.
 */
package com.talvofen.speedcam.nework;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.talvofen.speedcam.util.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.TokenInfo;
import unnamed.TokenRequest;

public class TokenConnection extends BaseConnection {
    private final String TAG = "TokenConnection";

    public TokenInfo perform(final TokenRequest tokenRequest, final Context context) {
        Log.d(TAG, "perform");
        // Null unless a 200 arrives with a body that Gson can read as TokenInfo; an empty body
        // also gives null.
        TokenInfo tokenResponse = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_GET_SECURE_TOKEN));
            final HttpURLConnection conn = createBaseConnection(url);
            addBaseHeaders(conn, context);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            passObjectAndConnect(conn, tokenRequest);

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String serverResponseStr = readStream(conn.getInputStream());
                try {
                    tokenResponse = mGson.fromJson(serverResponseStr, TokenInfo.class);
                } catch (JsonParseException ex) {
                    Log.e(TAG, "JsonParseException ", ex);
                }
            }
        } catch (IOException ex) {
            Log.e(TAG, "perform error", ex);
        }
        return tokenResponse;
    }
}
