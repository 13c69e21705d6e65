/*
 * Fetches the ads permission set from the server with a POST carrying the request object and
 * parses the JSON reply into an AdsPermitV2. Any outcome other than a parsed 200 reply yields the
 * shared default instance, so network and parse failures reach the caller as a usable permit
 * rather than an exception.
 */
package com.talvofen.speedcam.nework;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.talvofen.speedcam.export.ads.AdsPermitRequest;
import com.talvofen.speedcam.export.ads.v2.AdsPermitV2;
import com.talvofen.speedcam.util.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdsPermitConnection extends BaseConnection {

    /**
     * Tag for logging
     */
    private final String TAG = "AdsPermitConnection";

    /**
     * Returned from many calls, which shares no mutable state because all its fields are final.
     */
    private final AdsPermitV2 DEFAULT_ADS_PERMIT = new AdsPermitV2();

    public AdsPermitConnection(){

    }

    /*
    * If server return something else then 200 the we will use
    * the DEFAULT_ADS_PERMIT object
    *
    * */
    public AdsPermitV2 performAdsPermit(AdsPermitRequest request, Context context){
        Log.d(TAG, "performAdsPermit request countryCode: "+ request.countryCode);
        AdsPermitV2 adsPermitV2 = DEFAULT_ADS_PERMIT;
        try {

            HttpURLConnection con = createBaseConnection(
                    new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_GET_ADS_PERMITION)));
            addBaseHeaders(con, context);
            con.setRequestMethod("POST");
            con.setDoInput(true);
            passObjectAndConnect(con,request);

            // This call can itself throw an IOException, which also leaves the default in place.
            int responseCode=con.getResponseCode();
            Log.d(TAG, "performAdsPermit responseCode: "+ responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                String responseString = readStream(con.getInputStream());

                Log.d(TAG, "performAdsPermit server_response: "+ responseString);

                try {
                    // A null result from parsing is passed through as is, which is why the worker
                    // checks for null before storing it.
                    adsPermitV2 = mGson.fromJson(responseString, AdsPermitV2.class);
                } catch (JsonParseException e) {
                    Log.e(TAG, "JsonParseException ", e);
                }

            }
        } catch (IOException e) {
            Log.e(TAG, "performAdsPermit error", e);
        }
        return adsPermitV2;
    }

}
