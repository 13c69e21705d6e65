/*
 * Activates a promo code with a signed POST and turns the reply into a PromoCodeResponse. The code
 * followed by Android is the signed input, and the same code is wrapped in a PromoCodeRequest as
 * the JSON body. Both a 200 and a 400 carry a body that is parsed into the same type, so a
 * rejected code can still yield an object rather than null.
 */
package com.talvofen.speedcam.nework;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.talvofen.speedcam.entity.promo.PromoCodeRequest;
import com.talvofen.speedcam.entity.promo.PromoCodeResponse;
import com.talvofen.speedcam.util.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class PromoCodeConnection extends BaseConnection {
    private static final String TAG = "PromoCodeConnection";

    /**
     * Err: returns null
     */
    public PromoCodeResponse activatePromoCode(Context context, String promoCode) {
        Log.d(TAG, "activatePromoCode");
        // Stays null for any status other than 200 or 400, for JSON that fails to parse, for an
        // empty body, and after an IOException.
        PromoCodeResponse promoCodeResponse = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_ACTIVATE_PROMO));

            final HttpURLConnection conn = createBaseConnection(url);
            String securityKey = promoCode + "Android";
            addSecureHeaders(conn, context, securityKey, true);

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            PromoCodeRequest promoCodeRequest = new PromoCodeRequest(promoCode);
            passObjectAndConnect(conn, promoCodeRequest);

            int responseCode = conn.getResponseCode();
            Log.d(TAG, "activatePromoCode responseCode: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final String server_response = readStream(conn.getInputStream());
                Log.d(TAG, "activatePromoCode server_response: " + server_response);
                try {
                    promoCodeResponse = mGson.fromJson(server_response, PromoCodeResponse.class);
                } catch (JsonParseException ex) {
                    Log.e(TAG, "JsonParseException ", ex);
                }
            } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                Log.d(TAG, "handleActivatePromo http 400");
                // The 400 body is read from getErrorStream, because HttpURLConnection's
                // getInputStream throws for status codes of 400 and above.
                final String server_error_response = readStream(conn.getErrorStream());
                Log.d(TAG, "activatePromoCode server_error_response: " + server_error_response);
                try {
                    promoCodeResponse = mGson.fromJson(server_error_response, PromoCodeResponse.class);
                } catch (JsonParseException ex) {
                    Log.e(TAG, "JsonParseException ", ex);
                }
            }
        } catch (IOException ex) {
            Log.e(TAG, "activatePromoCode error", ex);
        }
        return promoCodeResponse;
    }
}
