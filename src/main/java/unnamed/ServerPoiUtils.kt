/*
 * Collects top-level helpers for several jobs: turning small integer state codes into names,
 * applying visibility states to fragment views, building strings and hash steps, and pushing
 * locally queued POI additions, ratings, deletions and edits to the server. Each push function
 * reads its pending list from RadarRepository with runBlocking. It then sends one HTTP request per
 * entry through ResponseHolder, and removes an entry from local storage only when the response
 * code is accepted. Entries that hit an IOException or any other code stay queued for a later
 * call. The push functions block on both the database and the network, so they need a background
 * thread.
 */
@file:JvmName("ServerPoiUtils")

package unnamed

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.talvofen.speedcam.export.POIDelete
import com.talvofen.speedcam.export.POIEdit
import com.talvofen.speedcam.export.POIRating
import com.talvofen.speedcam.nework.RadarNetwork
import com.talvofen.speedcam.util.NetworkUtils
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

/**
 * Any code outside 1..3 yields the literal text "null", not a null reference.
 */
fun operationStateName(i: Int): String {
    return when (i) {
        1 -> "NONE"
        2 -> "ADDING"
        3 -> "REMOVING"
        else -> "null"
    }
}

/**
 * These codes match mapVisibilityToState and getViewState below: 2 is VISIBLE, 3 is GONE and 4 is
 * INVISIBLE.
 */
fun finalStateName(i: Int): String {
    return when (i) {
        1 -> "REMOVED"
        2 -> "VISIBLE"
        3 -> "GONE"
        4 -> "INVISIBLE"
        else -> "null"
    }
}

fun syncTypeName(i: Int): String {
    return when (i) {
        1 -> "SYNC_USER_SETTINGS"
        2 -> "UPDATE_USER"
        else -> "null"
    }
}

/**
 * Codes 3, 4 and 6 here are the ones isWorkFinished treats as finished.
 */
fun workStateName(i: Int): String {
    return when (i) {
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }
}

/**
 * The code is first turned into an index by BillingLogger.toIndex. Index 0 detaches the view from
 * its parent, and 1, 2 and 3 set VISIBLE, GONE and INVISIBLE. Any other index leaves the view
 * untouched.
 */
fun applyVisibility(i: Int, view: View) {
    when (BillingLogger.toIndex(i)) {
        0 -> {
            // A view with no parent is left as is, and nothing is logged.
            val container = view.getParent() as ViewGroup?
            if (container != null) {
                // The log text is built only when FragmentManager has verbose logging enabled.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $container")
                }
                container.removeView(view)
            }
        }
        1 -> {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
            }
            view.setVisibility(View.VISIBLE)
        }
        2 -> {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
            }
            view.setVisibility(View.GONE)
        }
        3 -> {
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
            }
            view.setVisibility(View.INVISIBLE)
        }
    }
}

/**
 * Converts an Android View visibility constant into the state codes of finalStateName: VISIBLE (0)
 * gives 2, INVISIBLE (4) gives 4 and GONE (8) gives 3. Any other value throws, so 5 gives the
 * message "Unknown visibility 5".
 */
fun mapVisibilityToState(i: Int): Int {
    return when (i) {
        0 -> 2
        4 -> 4
        8 -> 3
        else -> throw IllegalArgumentException(buildWithInt(i, "Unknown visibility "))
    }
}

fun getViewState(view: View): Int {
    // A view that is VISIBLE but fully transparent counts as state 4 (INVISIBLE). For example,
    // alpha 0.0 with visibility 0 returns 4 rather than 2.
    return if (view.alpha == 0.0f && view.visibility == 0) {
        4
    } else {
        mapVisibilityToState(view.getVisibility())
    }
}

/**
 * True only for codes 3, 4 and 6, which workStateName names SUCCEEDED, FAILED and CANCELLED.
 * ENQUEUED, RUNNING and BLOCKED count as unfinished.
 */
fun isWorkFinished(i: Int): Boolean {
    return i == 3 || i == 4 || i == 6
}

/**
 * Posts one pending POI and, if the server accepts it, removes it from the local pending store by
 * its mId. On an IOException or any other response code the entry stays pending. Exceptions other
 * than IOException propagate after the connection is closed.
 */
fun sendPoiToServer(poi: Poi, context: Context) {
    val gson = GsonBuilder().create()
    Log.d("RemoteConnection", "addPOIToServer")
    var isSuccessful = false
    var conn: HttpURLConnection? = null
    try {
        val url = URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_ADD_POI))
        conn = ResponseHolder.createBaseConnection(url)
        ResponseHolder.setCommonHeaders(conn, context)
        conn.requestMethod = "POST"
        conn.doInput = true
        ResponseHolder(gson).bodyMethod(conn, poi)

        // Reading the response code connects and sends the request, so the headers, the method and
        // the body step must all come before it.
        val responseCode = conn.getResponseCode()
        Log.d("RemoteConnection", "addPOIToServer responseCode: $responseCode")
        // A 403 also counts as delivered, so the entry is dropped from the pending list instead of
        // being retried.
        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
            isSuccessful = true
        }

    } catch (e: IOException) {
        Log.e("RemoteConnection", "addPOIToServer error", e)
    } finally {
        conn?.disconnect()
    }

    BillingLogger.logFlag("sentToServer send_result = ", "ServerPoiManager", isSuccessful)
    if (isSuccessful) {
        // delete the sent poi from the local pending list
        val repository = RadarRepository.getInstance(context)
        // runBlocking holds the calling thread until the local deletion has finished.
        runBlocking(block = DeletePendingPoi(repository, poi.mId))
        Log.d("ServerPoiManager", "sentToServer deletePendingToServerPoi id:" + poi.mId)
    }
}

/**
 * The pending list is fetched once, so entries queued while the loop runs wait for the next call.
 */
fun trySendPendingPois(addedBy: Int, context: Context) {

    Log.d("ServerPoiManager", "tryToSendPengingPOI")
    val repository = RadarRepository.getInstance(context)
    // The query result is cast to List<Poi> without a check, so an element of another type fails
    // only when the loop uses it.
    val pendingPois = runBlocking(EmptyCoroutineContext, PendingPoisQuery(repository)) as List<Poi>

    if (pendingPois.isEmpty()) {
        Log.d("ServerPoiManager", "pendingPois list is EMPTY")
        return
    }

    Log.d("ServerPoiManager", "pendingPois.size is " + pendingPois.size)
    for (poi in pendingPois) {

        // Entries with a null or empty countryCode go to a new thread running PoiSendTask with 1,
        // and that thread is not awaited. All other entries are sent inline through
        // sendPoiToServer.
        if (TextUtils.isEmpty(poi.countryCode)) {
            val thread = Thread(PoiSendTask(1, context, poi))
            thread.start()
        } else {
            sendPoiToServer(poi, context)
        }

    }
}

/**
 * Posts each pending rating and removes accepted ones by poi_id. The request works like
 * sendPoiToServer, including treating both 200 and 403 as accepted.
 */
fun trySendPendingRatings(context: Context) {
    Log.d("ServerPoiManager", "tryToSendPengingRatingPOI")
    val repository = RadarRepository.getInstance(context)
    val pendingPois = runBlocking(EmptyCoroutineContext, PendingRatingsQuery(repository)) as List<POIRating>

    if (pendingPois.isEmpty()) {
        Log.d("ServerPoiManager", "tryToSendPengingRatingPOI pendingRatingPois list is EMPTY")
        return
    }

    Log.d("ServerPoiManager", "tryToSendPengingRatingPOI pendingRatingPois.size is " + pendingPois.size)
    for (poi in pendingPois) {
        val gson = GsonBuilder().create()
        Log.d("RemoteConnection", "sendRatingPOIToURL")
        var isSuccessful = false
        var conn: HttpURLConnection? = null
        try {
            val url = URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_RATING_POI))
            conn = ResponseHolder.createBaseConnection(url)
            ResponseHolder.setCommonHeaders(conn, context)
            conn.requestMethod = "POST"
            conn.doInput = true
            ResponseHolder(gson).bodyMethod(conn, poi)

            val responseCode = conn.getResponseCode()
            Log.d("RemoteConnection", "sendRatingPOIToURL responseCode: $responseCode")
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                isSuccessful = true
            }

        } catch (e: IOException) {
            Log.e("RemoteConnection", "sendRatingPOIToURL error", e)
        } finally {
            conn?.disconnect()
        }

        // The value returned by the deletion is converted to Int and then discarded. A result that
        // is not a Number would throw ClassCastException at that cast.
        if (isSuccessful) {
            // delete the sent rating from the local pending list
            val repositoryd = RadarRepository.getInstance(context)
            (runBlocking(EmptyCoroutineContext, DeletePendingRatingPoi(repositoryd, poi.poi_id)) as Number).toInt()
            Log.d("ServerPoiManager", "tryToSendPengingRatingPOI deletePendingRatingToServerPoi id:" + poi.poi_id + " deleted")
        }

    }
}

/**
 * Sends each queued deletion as an HTTP DELETE. Codes 200, 403 and 404 all clear it locally, while
 * any other code or an IOException keeps it queued.
 */
fun trySendPendingDeletes(context: Context) {
    Log.d("ServerPoiManager", "tryToSendPendingDeletingPOIs")
    val repository = RadarRepository.getInstance(context)
    val pendingPois = runBlocking(EmptyCoroutineContext, PendingDeletesQuery(repository)) as List<POIDelete>

    if (pendingPois.isEmpty()) {
        Log.d("ServerPoiManager", "tryToSendPendingDeletingPOIs pendingPois list is EMPTY")
        return
    }

    Log.d("ServerPoiManager", "tryToSendPendingDeletingPOIs pendingPois.size is " + pendingPois.size)
    for (poi in pendingPois) {
        val gson = GsonBuilder().create()
        Log.d("RemoteConnection", "deletePoiOnServer")
        var isSuccessful = false
        var conn: HttpURLConnection? = null
        try {
            val url = URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_DELETE_POI))
            conn = ResponseHolder.createBaseConnection(url)
            val postfix = "Android"
            // The secure-key header is built from the POI id plus the "Android" suffix; for
            // example, id 42 gives "42Android".
            ResponseHolder.setSecureKeyHeader(conn, context, poi.poiId.toString() + postfix, true)
            conn.requestMethod = "DELETE"
            conn.doInput = true
            ResponseHolder(gson).bodyMethod(conn, poi)

            val responseCode = conn.getResponseCode()
            Log.d("RemoteConnection", "deletePoiOnServer responseCode: $responseCode")
            if (responseCode == HttpURLConnection.HTTP_OK) {

                // On 200 the body comes from the input stream. For 403 and 404 it must be read
                // from getErrorStream, because getInputStream throws for error codes.
                val inputStream = conn.getInputStream()
                val response = ResponseHolder.readStream(inputStream)
                Log.d("RemoteConnection", "deletePoiOnServer server_response: $response")

                var result: POIDelete? = null
                // A body that does not parse is only logged, and success is set whatever the parse
                // gives.
                try {
                    result = gson.fromJson(response, POIDelete::class.java) as POIDelete?
                } catch (e: JsonParseException) {
                    Log.e("RemoteConnection", "JsonParseException ", e)
                }

                if (result == null) {
                    Log.d("RemoteConnection", "deletePoiOnServer result is OK")
                }

                isSuccessful = true
            } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_NOT_FOUND) {

                // 403 and 404 are treated as final answers, so the deletion is cleared locally
                // rather than retried.
                val errorStream = conn.getErrorStream()
                val response = ResponseHolder.readStream(errorStream)
                Log.d("RemoteConnection", "deletePoiOnServer errors server response is: $response")

                isSuccessful = true
                Log.d("RemoteConnection", "deletePoiOnServer responseCode is $responseCode, allow to delete from local pending")
            }
        } catch (e: IOException) {
            Log.e("RemoteConnection", "deletePoiOnServer error", e)
        } finally {
            conn?.disconnect()
        }

        BillingLogger.logFlag("tryToSendPengingRatingPOI deleteResult on server: ", "ServerPoiManager", isSuccessful)
        // The pending deletion is cleared by poiId, together with 1 for an online POI or 0
        // otherwise.
        if (isSuccessful) {
            // delete the sent deletion from the local pending list
            val repositoryd = RadarRepository.getInstance(context)
            (runBlocking(EmptyCoroutineContext, DeletePendingPoiFlag(repositoryd, poi.poiId, if (poi.isOnlinePoi) 1 else 0)) as Number).toInt()
            Log.d("ServerPoiManager", "tryToSendPengingRatingPOI deleteResult: done")
        }
    }
}

/**
 * Sends each queued edit as a POST with the same secure-key header as trySendPendingDeletes, and
 * accepts the same codes: 200, 403 and 404. Accepted edits go to EditPendingPoi with their poi_id
 * and convertType name.
 */
fun trySendEditedPois(context: Context) {
    Log.d("ServerPoiManager", "tryToSendEditedPOIs")
    val repository = RadarRepository.getInstance(context)
    val pendingPois = runBlocking(EmptyCoroutineContext, PendingEditsQuery(repository)) as List<POIEdit>

    if (pendingPois.isEmpty()) {
        Log.d("ServerPoiManager", "tryToSendPendingDeletingPOIs pendingPois list is EMPTY")
        return
    }

    Log.d("ServerPoiManager", "tryToSendEditedPOIs pendingPois.size is " + pendingPois.size)
    for (poi in pendingPois) {
        val gson = GsonBuilder().create()
        Log.d("RemoteConnection", "editPoiOnServer")
        var isSuccessful = false
        var conn: HttpURLConnection? = null
        try {
            val url = URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_EDIT_POI))
            conn = ResponseHolder.createBaseConnection(url)
            val postfix = "Android"
            ResponseHolder.setSecureKeyHeader(conn, context, poi.poi_id.toString() + postfix, true)
            conn.requestMethod = "POST"
            conn.doInput = true
            ResponseHolder(gson).bodyMethod(conn, poi)

            val responseCode = conn.getResponseCode()
            Log.d("RemoteConnection", "editPoiOnServer responseCode: $responseCode")
            if (responseCode == HttpURLConnection.HTTP_OK) {

                val inputStream = conn.getInputStream()
                val response = ResponseHolder.readStream(inputStream)
                Log.d("RemoteConnection", "editPoiOnServer server_response: $response")

                var result: POIEdit? = null
                try {
                    result = gson.fromJson(response, POIEdit::class.java) as POIEdit?
                } catch (e: JsonParseException) {
                    Log.e("RemoteConnection", "editPoiOnServer JsonParseException ", e)
                }

                if (result == null) {
                    Log.d("RemoteConnection", "editPoiOnServer result is OK")
                }

                isSuccessful = true
            } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                val errorStream = conn.getErrorStream()
                val response = ResponseHolder.readStream(errorStream)
                Log.d("RemoteConnection", "editPoiOnServer errors server response is: $response")
                Log.d("RemoteConnection", "editPoiOnServer responseCode is $responseCode")
                isSuccessful = true
            }
        } catch (e: IOException) {
            Log.e("RemoteConnection", "editPoiOnServer error", e)
        } finally {
            conn?.disconnect()
        }

        BillingLogger.logFlag("tryToSendEditedPOIs editPoiOnServer result: ", "ServerPoiManager", isSuccessful)
        if (isSuccessful) {
            // delete the sent edit from the local pending list
            val repositoryd = RadarRepository.getInstance(context)
            // Unlike the other loops, this one logs the returned Int. It goes through the same
            // Number cast, which throws on a result that is not numeric.
            val deleteResult = (runBlocking(EmptyCoroutineContext, EditPendingPoi(repositoryd, poi.poi_id, poi.convertType.name)) as Number).toInt()
            Log.d("ServerPoiManager", "tryToSendEditedPOIs deleteResult: " + deleteResult)
        }
    }
}

/**
 * Codes 1 to 3 give false, and codes 4 and 5 give true.
 */
fun isTerminalState(i: Int): Boolean {
    return when (i) {
        1, 2, 3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }
}

// one hash step: (hash of value + accumulator) * multiplier
fun hashDouble(accumulator: Int, multiplier: Int, value: Double): Int {
    // For example, value 0.0 (hash 0) with accumulator 5 and multiplier 31 gives 155. Products
    // beyond the Int range wrap around silently.
    return (value.hashCode() + accumulator) * multiplier
}

/**
 * The multiplication happens before the integer division, so the result truncates toward zero: 7,
 * 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11. A divisor of 0 throws ArithmeticException, and a * b can
 * wrap before the division.
 */
fun mulDivAdd(a: Int, b: Int, divisor: Int, addend: Int): Int {
    return a * b / divisor + addend
}

/**
 * This is the same step as hashDouble, for a String: "a" hashes to 97, so accumulator 0 and
 * multiplier 31 give 3007.
 */
fun hashString(accumulator: Int, multiplier: Int, value: String): Int {
    return (value.hashCode() + accumulator) * multiplier
}

/**
 * Appends to the caller's builder and returns its whole contents, including any text already in
 * it. On an empty builder, "size ", 3, "x", 4 gives "size 3x4".
 */
fun buildIntPair(first: Int, second: Int, prefix: String, middle: String, builder: StringBuilder): String {
    builder.append(prefix)
    builder.append(first)
    builder.append(middle)
    builder.append(second)
    return builder.toString()
}

/**
 * Produces messages such as "Unknown visibility 5" for mapVisibilityToState.
 */
fun buildWithInt(value: Int, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

/**
 * A null uri appends the text "null".
 */
fun buildWithUri(uri: Uri?, prefix: String): String {
    return StringBuilder(prefix).append(uri).toString()
}

/**
 * Like buildIntPair, this writes into the given builder and returns its full content. Each null
 * argument appends the text "null".
 */
fun buildFourStrings(first: String?, second: String?, third: String?, builder: StringBuilder, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

/**
 * Returns the builder rather than a String, so callers can keep appending. A null suffix appends
 * "null".
 */
fun builderWithInt(value: Int, prefix: String, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderOfTwo(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

fun builderOfFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
}

/**
 * Builds a property reference from the owner class, name, JVM signature and flags, and returns the
 * mutable property the reflection factory makes from it.
 */
fun mutablePropertyOf(owner: Class<*>, name: String, signature: String, flags: Int, factory: ReflectionFactory): KMutableProperty1<*, *> {
    return factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
}

/**
 * Makes the same appends as buildIntPair, but leaves the result in the builder without returning
 * it.
 */
fun appendIntPair(first: Int, second: Int, prefix: String?, middle: String?, builder: StringBuilder) {
    builder.append(prefix)
    builder.append(first)
    builder.append(middle)
    builder.append(second)
}

// releases the resource in the way its type requires
@Throws(Exception::class)
fun closeResource(closeable: AutoCloseable) {
    if (closeable is AutoCloseable) {
        closeable.close()
        return
    }
    if (closeable is ExecutorService) {
        // The common ForkJoinPool is left running.
        if (closeable !== ForkJoinPool.commonPool()) {
            var terminated = closeable.isTerminated
            if (!terminated) {
                closeable.shutdown()
                var interrupted = false
                // Waits in one-day steps until the executor reports termination. The first
                // interrupt switches to shutdownNow, and the thread's interrupt flag is set again
                // once the wait ends.
                while (!terminated) {
                    try {
                        terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            closeable.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
        return
    }
    if (closeable is TypedArray) {
        closeable.recycle()
        return
    }
    if (closeable is MediaMetadataRetriever) {
        closeable.release()
        return
    }
    if (closeable !is MediaDrm) {
        throw IllegalArgumentException()
    }
    closeable.release()
}

/**
 * Works like buildFourStrings without returning; the appended text stays in the builder.
 */
fun appendFourStrings(first: String?, second: String?, third: String?, builder: StringBuilder, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}
