/*
 * Sends and fetches user-reported points of interest over HTTP: adding one, listing those around a
 * coordinate, and rating one. Each method opens a fresh connection through the shared base helpers
 * and sets headers and method before anything connects. passObjectAndConnect sends the JSON body,
 * then the status code is judged and the connection is disconnected in finally. Every exception is
 * caught and logged, so callers see only false or null and never a thrown error. The signed inputs
 * differ per request: the user's firebaseId, the coordinate pair, or the POI id with its rating,
 * each followed by Android.
 */
package com.talvofen.speedcam.nework;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import unnamed.OnlinePoi;
import com.talvofen.speedcam.export.RateOnlinePoiRequest;
import unnamed.UserProfile;
import com.talvofen.speedcam.util.NetworkUtils;
import com.talvofen.speedcam.util.SecureUtils;
import com.talvofen.speedcam.util.SharedPreferences;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OnlinePoiConnection extends BaseConnection{
    public static final String TAG = "OnlinePoiConnection";

    /**
     * Err: returns false on network error, returns true on HTTP 200 or 403
     */
    public boolean addOnlinePoiToServer(final OnlinePoi onlinePoi, final Context context) {
        Log.d(TAG, "addOnlinePoiToServer");
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_ADD_ONLINE_POI));
            conn = createBaseConnection(url);
            // The stored profile may be null or lack a firebaseId. In that case the POST is still
            // sent, only without the secure headers.
            final UserProfile userProfile = SharedPreferences.getUserProfileLiveData(context).getValue();
            if (userProfile != null && !TextUtils.isEmpty(userProfile.firebaseId)) {
                //only if user registered
                Log.d(TAG, "addOnlinePoiToServer addSecureHeaders " + userProfile.firebaseId);
                String securityKey = userProfile.firebaseId + "Android";
                addSecureHeaders(conn, context, securityKey, false);
            }

            // Method and output flag must be set before passObjectAndConnect, because
            // HttpURLConnection refuses these changes once it is connected.
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            passObjectAndConnect(conn, onlinePoi);

            int responseCode = conn.getResponseCode();
            Log.d(TAG, "addOnlinePoiToServer responseCode: " + responseCode);

            // A 403 returns true exactly like a 200, so the caller cannot tell them apart; every
            // other status falls through to false.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                return true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "addOnlinePoiToServer error", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    /**
     * Err: returns NULL if Network error
     */
    public List<OnlinePoi> getOnlinePois(Context context, double lat, double lng) {
        Log.d(TAG, "getOnlinePois");
        HttpURLConnection conn = null;
        try {
            // Coordinates are joined with a semicolon in Java's default double formatting: 52.5
            // and 13.4 give 52.5;13.4, which is signed as 52.5;13.4Android and placed into the
            // query string without URL encoding.
            String latlon = lat + ";" + lng;
            String securityKey = SecureUtils.INSTANCE.createSecureString(context, latlon + "Android", true);
            // Without a key no request is made, and the null returned is indistinguishable from a
            // network failure.
            if (securityKey == null) {
                Log.d(TAG, "getOnlinePois skipped because securityKey is NULL");
                return null;
            }
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_GET_ONLINE_POIS_AROUND)
                    + "?latlon=" + latlon
                    + "&secure_key=" + securityKey
                    + "&user_agent=Android");
            Log.d(TAG, "getOnlinePois url: " + url);
            conn = createBaseConnection(url);
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();
            Log.d(TAG, "getOnlinePois responseCode: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final String server_response = readStream(conn.getInputStream());
                Log.d(TAG, "getOnlinePois server_response: " + server_response);
                // The anonymous TypeToken subclass keeps the generic ArrayList<OnlinePoi> type at
                // runtime, so Gson builds OnlinePoi elements rather than maps.
                final Type type = new TypeToken<ArrayList<OnlinePoi>>() {
                }.getType();
                try {
                    // Gson returns null for an empty body, so null can also come from a 200 with
                    // no content.
                    return mGson.fromJson(server_response, type);
                } catch (JsonParseException ex) {
                    Log.e(TAG, "JsonParseException ", ex);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "getOnlinePois error", ex);
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return null;
    }

    /**
     * Err: returns false if errors
     */
    public boolean rateOnlinePoi(RateOnlinePoiRequest rateOnlinePoiRequest, final Context context) {
        Log.d(TAG, "rateOnlinePoi");
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_RATE_ONLINE_POI));
            conn = createBaseConnection(url);

            // For POI id 7 rated 1 the signed input is 7;1Android. Secure headers are always added
            // here, unlike adding a POI, where they depend on the profile.
            String securityKey = rateOnlinePoiRequest.onlinePoiId + ";" + rateOnlinePoiRequest.rating + "Android";
            addSecureHeaders(conn, context, securityKey, true);

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            passObjectAndConnect(conn, rateOnlinePoiRequest);

            int responseCode = conn.getResponseCode();
            Log.d(TAG, "rateOnlinePoi responseCode: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                return true;
            }
        } catch (Exception ex) {
            Log.e(TAG, "rateOnlinePoi error", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }
}
