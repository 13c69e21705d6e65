/*
 * Wraps the server calls for the main POI data and device registration: adding, deleting, editing
 * and rating a POI, sending device info, and fetching the country list. Each call opens its own
 * connection and sets headers and method before passObjectAndConnect sends the body. It then maps
 * the status code to a boolean or a parsed object and disconnects in finally. Adding, rating and
 * device info use only the base headers, while delete and edit sign the POI id followed by
 * Android. Only IOException is caught, so other exceptions propagate to the caller.
 */
package com.talvofen.speedcam.nework;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.talvofen.speedcam.export.CountryList;
import com.talvofen.speedcam.export.DeviceInfo;
import unnamed.Poi;
import com.talvofen.speedcam.export.POIDelete;
import com.talvofen.speedcam.export.POIEdit;
import com.talvofen.speedcam.export.POIRating;
import com.talvofen.speedcam.util.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class RemoteConnection extends BaseConnection {
    private final String TAG = "RemoteConnection";

    /**
     * Posts the whole Poi as the JSON body with the base headers only and no signed key.
     */
    public boolean addPOIToServer(Poi poi, Context context) {
        Log.d(TAG, "addPOIToServer");
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_ADD_POI));
            conn = createBaseConnection(url);
            addBaseHeaders(conn, context);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            passObjectAndConnect(conn, poi);

            int responseCode = conn.getResponseCode();
            Log.d(TAG, "addPOIToServer responseCode: " + responseCode);

            // Both 200 and 403 give true; any other status gives false.
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                return true;
            }
        } catch (IOException ex) {
            Log.e(TAG, "addPOIToServer error", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    /**
     * Sends the POIDelete as the body of a DELETE request signed with its poiId.
     */
    public boolean deletePoiOnServer(POIDelete poiDelete, Context context) {
        Log.d(TAG, "deletePoiOnServer");
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_DELETE_POI));
            conn = createBaseConnection(url);
            // For POI id 42 the signed input is 42Android.
            final String securityKey = poiDelete.poiId + "Android";
            addSecureHeaders(conn, context, securityKey, true);
            conn.setRequestMethod("DELETE");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            passObjectAndConnect(conn, poiDelete);

            int responseCode = conn.getResponseCode();
            Log.d(TAG, "deletePoiOnServer responseCode: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                final String server_response = readStream(conn.getInputStream());
                Log.d(TAG, "deletePoiOnServer server_response: " + server_response);
                POIDelete poiDeleteResponse = null;
                try {
                    // A 200 returns true whether or not the body parses as POIDelete.
                    poiDeleteResponse = mGson.fromJson(server_response, POIDelete.class);
                } catch (JsonParseException ex) {
                    Log.e(TAG, "JsonParseException ", ex);
                }
                if (poiDeleteResponse == null) {
                    Log.d(TAG, "deletePoiOnServer result is OK");
                }
                return true;
            } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN
                    || responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                final String server_error_response = readStream(conn.getErrorStream());
                Log.d(TAG, "deletePoiOnServer errors server response is: " + server_error_response);
                Log.d(TAG, "deletePoiOnServer responseCode is " + responseCode + ", allow to delete from local pending");
                return true;
            }
        } catch (IOException ex) {
            Log.e(TAG, "deletePoiOnServer error", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    public boolean editPoiOnServer(POIEdit poiEdit, final Context context) {
        Log.d(TAG, "editPoiOnServer");
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_EDIT_POI));
            conn = createBaseConnection(url);
            // Edit signs poi_id the same way delete signs poiId, so id 42 again gives 42Android.
            final String securityKey = poiEdit.poi_id + "Android";
            addSecureHeaders(conn, context, securityKey, true);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            passObjectAndConnect(conn, poiEdit);

            int responseCode = conn.getResponseCode();
            Log.d(TAG, "editPoiOnServer responseCode: " + responseCode);

            // Same status mapping as deletePoiOnServer: 200, 403 and 404 all give true, and the
            // parsed body does not change the result.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                final String server_response = readStream(conn.getInputStream());
                Log.d(TAG, "editPoiOnServer server_response: " + server_response);
                POIEdit poiEditResponse = null;
                try {
                    poiEditResponse = mGson.fromJson(server_response, POIEdit.class);
                } catch (JsonParseException ex) {
                    Log.e(TAG, "editPoiOnServer JsonParseException ", ex);
                }
                if (poiEditResponse == null) {
                    Log.d(TAG, "editPoiOnServer result is OK");
                }
                return true;
            } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN
                    || responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                final String server_error_response = readStream(conn.getErrorStream());
                Log.d(TAG, "editPoiOnServer errors server response is: " + server_error_response);
                Log.d(TAG, "editPoiOnServer responseCode is " + responseCode);
                return true;
            }
        } catch (IOException ex) {
            Log.e(TAG, "editPoiOnServer error", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    /**
     * Fetches the country list with no headers or body; returns null on any failure.
     */
    public CountryList getServerCountries() {
        Log.d(TAG, "getServerCountries");
        HttpURLConnection connection = null;
        try {
            // The gen parameter changes on every call and, together with setUseCaches(false),
            // keeps a cached copy of the list from being served.
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_GET_COUNTRIES_V51)
                    + "?gen=" + System.currentTimeMillis());
            connection = createBaseConnection(url);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            Log.d(TAG, "getServerCountries responseCode: " + responseCode);
            CountryList responseCountries = null;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                final String server_response = readStream(connection.getInputStream());
                Log.d(TAG, "getServerCountries server_response: " + server_response);
                try {
                    responseCountries = mGson.fromJson(server_response, CountryList.class);
                } catch (JsonParseException ex) {
                    Log.e(TAG, "JsonParseException ", ex);
                }
            }
            // Null when the status is not 200, when the JSON fails to parse, or when the body is
            // empty, for which Gson also yields null.
            return responseCountries;
        } catch (IOException ex) {
            Log.e(TAG, "getServerCountries error", ex);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Posts a DeviceInfo built from the given id, id type and build date plus the device's
     * standard GMT offset in hours.
     */
    public boolean sendDeviceIdToServer(Context context, String deviceId, String deviceIdType, long buildDate) {
        Log.d(TAG, "sendDeviceIdToServer");
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_DEVICE_INFO));
            conn = createBaseConnection(url);

            addBaseHeaders(conn, context);

            conn.setRequestMethod("POST");
            conn.setDoInput(true);

            // Raw zone offset in whole hours, truncated toward zero and excluding daylight saving:
            // +5:30 (19800000 ms) gives 5, and -3:30 gives -3.
            int gmtOffset = (int) TimeUnit.HOURS.convert(
                    TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS);

            DeviceInfo deviceInfo = new DeviceInfo(deviceId, deviceIdType, buildDate, gmtOffset);

            passObjectAndConnect(conn, deviceInfo);

            int responseCode = conn.getResponseCode();
            Log.d(TAG, "sendDeviceIdToServer responseCode: " + responseCode);

            // Unlike the add and rate calls, only 200 counts as success here, so a 403 gives
            // false.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return true;
            }
        } catch (IOException ex) {
            Log.e(TAG, "sendDeviceIdToServer error", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

    /**
     * Posts a POIRating with the base headers; 200 and 403 give true, and any other status or an
     * IOException gives false.
     */
    public boolean sendRatingPOIToURL(POIRating rating, Context context) {
        Log.d(TAG, "sendRatingPOIToURL");
        HttpURLConnection conn = null;
        try {
            final URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_RATING_POI));
            conn = createBaseConnection(url);
            addBaseHeaders(conn, context);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            passObjectAndConnect(conn, rating);

            int responseCode = conn.getResponseCode();
            Log.d(TAG, "sendRatingPOIToURL responseCode: " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                return true;
            }
        } catch (IOException ex) {
            Log.e(TAG, "sendRatingPOIToURL error", ex);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }
}
