/*
 * Fetches points of interest near one coordinate from the server on a worker thread and stores
 * them in the shared controller. run() builds a query from the coordinates, encrypts it into a
 * key, sends a GET request and parses the JSON body into a list of Poi. The fetch time and
 * position are written back whatever the outcome, but pois is replaced only when parsing yields a
 * list. isFetching is set before any network work and cleared at the end.
 */
package unnamed

import android.util.Base64
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.talvofen.speedcam.nework.RadarNetwork
import com.talvofen.speedcam.util.NetworkUtils
import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class OnlinePoiFetcher(
    val controller: OnlinePoiController,
    val latitude: Double, val longitude: Double
) : Runnable {

    override fun run() {
        Log.d("OnlinePoiController", "getOnlinePois thread run()")
        controller.isFetching = true
        val holder = ResponseHolder(2)
        val context = controller.context
        Log.d("OnlinePoiConnection", "getOnlinePois")
        var resultList: List<Poi>? = null
        var connection: HttpURLConnection? = null

        try {
            // Example: latitude 48.1 and longitude 11.5 give "48.1;11.5", sent as the latlon
            // parameter, while url_query becomes "48.1;11.5Android".
            val latLon = "$latitude;$longitude"
            val url_query = "$latLon${"Android"}"
            // The secure key is the encrypted query, Base64- and URL-encoded; any failure leaves it null
            var securityKey: String? = null
            try {
                val encryptedHeader = CryptoUtils.encryptHttpHeaderValue(context, url_query)
                if (encryptedHeader != null) {
                    securityKey = Base64.encodeToString(encryptedHeader, Base64.NO_WRAP)
                    securityKey = URLEncoder.encode(securityKey, "UTF-8")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                securityKey = null
            }
            // Without a key no request is made, so resultList stays null and pois keeps its old
            // contents.
            if (securityKey != null) {
                val urlStr = (
                    NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_GET_ONLINE_POIS_AROUND)
                        + "?latlon=" + latLon
                        + "&secure_key=" + securityKey
                        + "&user_agent=Android")
                val url = URL(urlStr)
                Log.d("OnlinePoiConnection", "getOnlinePois url: $url")
                connection = ResponseHolder.createBaseConnection(url)
                connection.requestMethod = "GET"
                val responseCode = connection.responseCode
                Log.d("OnlinePoiConnection", "getOnlinePois responseCode: $responseCode")
                // Any other response code leaves resultList null without reading the body.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val serverResponse = ResponseHolder.readStream(connection.inputStream)
                    Log.d("OnlinePoiConnection", "getOnlinePois server_response: $serverResponse")
                    // A malformed body is logged and treated like no result.
                    resultList = try {
                        (holder.state as Gson).fromJson(
                            serverResponse, PoiListTypeToken()
                        ) as List<Poi>?
                    } catch (e: JsonParseException) {
                        Log.e("OnlinePoiConnection", "JsonParseException ", e)
                        null
                    }
                }
            } else {
                Log.d("OnlinePoiConnection", "getOnlinePois skipped because securityKey is NULL")
            }
        } catch (e: Exception) {
            // Network or URL failures end here, and the bookkeeping below still runs.
            Log.e("OnlinePoiConnection", "getOnlinePois error", e)
        } finally {
            connection?.disconnect()
        }
        Log.d("OnlinePoiController", "getOnlinePois result from server size:" + (resultList?.size ?: "null"))
        // These are recorded even after a failed fetch, so they mark the last attempt rather than
        // the last success.
        controller.lastFetchTime = System.currentTimeMillis()
        controller.lastLatLng = LatLng(latitude, longitude)
        // An empty list from the server still empties pois, while null keeps the previous entries.
        if (resultList != null) {
            controller.pois.clear()
            controller.pois.addAll(resultList)
        }
        controller.isFetching = false
    }
}
