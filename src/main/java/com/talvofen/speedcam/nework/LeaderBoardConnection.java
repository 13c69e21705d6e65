/*
 * Posts a leaderboard request to the server and parses the JSON reply. getLeaderBoard opens a
 * connection with the standard timeouts and signs it with a secure key built from the request's
 * type and portion. It then sends the request as JSON and reads either the body or the error
 * stream. A non-200 status, a JSON parse error or an I/O error is logged and leaves the result
 * null.
 */
package com.talvofen.speedcam.nework;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.talvofen.speedcam.export.ErrorBean;
import com.talvofen.speedcam.export.leaderboard.LBRequest;
import com.talvofen.speedcam.export.leaderboard.LBResponse;
import com.talvofen.speedcam.util.NetworkUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Responsible of connection to server DB and request LB
 */
public class LeaderBoardConnection extends BaseConnection {

    private static final String TAG = "LeaderBoardConnection";

    /**
     * Requests the leader board from the server
     * @return - response, or null on error
     */
    public LBResponse getLeaderBoard(final Context context, final LBRequest request) {
        Log.d(TAG, "getLeaderBoard");

        LBResponse result = null;
        try {
            // Standard timeouts of 10 s for both connect and read.
            HttpURLConnection connection = createBaseConnection(new URL(NetworkUtils.getUrlForEndPoint(ApiEndPoint.ACTION_LEADERBOARD)));

            // The key input joins the type name, the portion number and "Android" with no
            // separator, so a type named X with portion 50 gives X50Android; onlyMonth is true
            // here.
            final String distinction = request.lbType.name() + request.portion + "Android";
            addSecureHeaders(connection, context, distinction, true);

            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);

            passObjectAndConnect(connection, request);

            int responseCode = connection.getResponseCode();
            Log.d(TAG, "getLeaderBoard responseCode: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final String jsonRaw = readStream(connection.getInputStream());

                try {
                    result = mGson.fromJson(jsonRaw, LBResponse.class);
                    Log.d(TAG, "getLeaderBoard result.list.size(): " + result.list.size());
                } catch (JsonParseException jsonException) {
                    Log.e(TAG, "JsonParseException ", jsonException);
                }
            } else {
                // On a non-200 status the server's error body is read into an ErrorBean only for
                // logging; the result stays null.
                final ErrorBean resultError = getError(connection.getErrorStream());

                if (resultError != null) {
                    Log.d(TAG, "getLeaderBoard resultError: " + resultError.code + ", " + resultError.message);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "getLeaderBoard error", e);
        }

        return result;
    }
}
