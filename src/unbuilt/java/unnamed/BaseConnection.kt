/*
 * A single state slot holds a different object for each kind: a list of entries, ad request data,
 * a listener for dismiss, error and shown events, a bounded event deque, a Gson instance, an
 * identity set, or a component root. Every instance method casts state to the type it needs, so a
 * method only works on the variant built with that type and throws ClassCastException on the
 * others. Subclasses supply the JSON form, the key, the onStart and onStop hooks and copy(). The
 * companion holds the HTTP steps: open a connection with timeouts, set headers, write a JSON body,
 * then read the response.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telephony.CellInfo
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.IdentityHashMap
import org.json.JSONException
import org.json.JSONObject

abstract class BaseConnection(var state: Any?, val kind: Int) : ListBacked, DisplayListener, EventTarget, ComponentProvider {
    /**
     * The flag is ignored and state starts as null, so every method that casts state fails until
     * state is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    // The initial state depends on which variant this instance is.
    constructor(kind: Int) : this(when (kind) {
        // Kind 2 holds the Gson used by writeJsonBody, kind 3 a deque sized for the 20-event cap
        // in enqueueEvent, and kind 4 a reference-identity set for updateSetMembership. Every
        // other kind gets ad request data with one test device id already in testDevices.
        2 -> GsonProvider().create()
        3 -> ArrayDeque<PoolKey>(20)
        4 -> Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
        else -> AdRequestData().apply {
            (testDevices as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }, kind)

    /**
     * Root-backed variant with kind 10. The root goes through Checks.checkPresent before it is
     * stored.
     */
    constructor(root: ComponentRoot) : this(root.also { Checks.checkPresent(it) }, 10)

    @Throws(JSONException::class)
    abstract fun toJson(): JSONObject
    abstract fun handleEvent(event: ProviderFactory3)
    abstract fun getKey(): String
    abstract fun onStart()
    abstract fun onStop()
    abstract fun copy(): BaseConnection

    override fun getList(): List<ListEntry> = state as List<ListEntry>
    /**
     * The list also counts as empty when it holds exactly one entry and that entry reports itself
     * blank.
     */
    override fun isListEmpty(): Boolean {
        val state = state as List<ListEntry>
        return state.isEmpty() || state.size == 1 && state[0].isBlank()
    }

    fun putStringValue(key: String?, value: String?) {
        // A comma only causes a warning. The value is still stored unchanged in the custom
        // targeting bundle.
        if (!TextUtils.isEmpty(value) && value!!.contains(",")) {
            AdLogger.warn("Value " + value + " contains invalid " +
                    "character ',' (comma). The " +
                    "server will parse it as a list " +
                    "of comma-separated values.")
        }

        ((state as AdRequestData).customTargeting as Bundle).putString(key, value)
    }
    /**
     * Stores ads under the AdMobAdapter class name, replacing any earlier bundle stored under that
     * name.
     */
    fun putAdBundle(ads: Bundle): BaseConnection {
        val data = state as AdRequestData
        val name = AdMobAdapter::class.java.name
        (data.networkExtras as Bundle).putBundle(name, ads)

        // When the bundle's _emulatorLiveAds flag is true, this removes the test device id that
        // the default constructor added.
        if (AdMobAdapter::class.java == AdMobAdapter::class.java &&
            ads.getBoolean("_emulatorLiveAds")) {
            (data.testDevices as HashSet<String>).remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
        // Returns a new instance from the subclass's copy(), not this one.
        return copy()
    }

    /**
     * The three listener callbacks pass the bundle unchanged to the CodedOutputStream held in
     * state.
     */
    override fun onDismissed(bundle: Bundle?) {
        (state as CodedOutputStream).onDismissed(bundle)
    }
    override fun onError(bundle: Bundle?) {
        (state as CodedOutputStream).onError(bundle)
    }
    override fun onShown(bundle: Bundle?) {
        (state as CodedOutputStream).onShown(bundle)
    }

    fun enqueueEvent(event: PoolKey) {
        val state = state as ArrayDeque<PoolKey>
        // The deque holds at most 20 events. While it is full, new events are dropped, so a 21st
        // event is lost.
        if (state.size < 20) {
            state.offer(event)
        }
    }

    /**
     * Both streams are closed even if serialisation throws. connect() runs only after a successful
     * write.
     */
    fun writeJsonBody(urlConnection: HttpURLConnection, body: Any?) {
        val outputStream = urlConnection.outputStream
        val writer = BufferedWriter(OutputStreamWriter(outputStream, "UTF-8"))
        try {
            writer.write((state as Gson).toJson(body))
            writer.flush()
        } finally {
            writer.close()
            outputStream.close()
        }
        urlConnection.connect()
    }

    fun setContentUrl(contentUrl: String?) {
        Checks.checkNotNull(contentUrl, "Content URL must be non-null.")
        Checks.checkNotEmpty(contentUrl, "Content URL must be non-empty.")
        // The limit is inclusive: a 512-character URL passes and a 513-character URL fails. state
        // changes only after all three checks.
        Checks.checkArgument(contentUrl!!.length <= 512,
            "Content URL must not exceed %d in length.  Provided length was %d.", 512, contentUrl.length)
        (state as AdRequestData).contentUrl = contentUrl
    }

    override fun toString(): String {
        // Only kind 1 has its own format. It gives values=[a, b] for a non-empty list and an empty
        // string for an empty list.
        return when (kind) {
            1 -> {
                val builder = StringBuilder()
                val list = state as List<*>
                if (!list.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(list.toTypedArray()))
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    fun setNeighboringContentUrls(urls: List<String>?) {
        // A null list only logs a warning and leaves the stored URLs as they are. An empty list
        // clears them.
        if (urls == null) {
            AdLogger.warn("neighboring content URLs list should not be null")
            return
        }
        val neighboringUrls = (state as AdRequestData).neighboringContentUrls as ArrayList<String>
        // The stored list is replaced, not added to. Empty entries are skipped with a warning, so
        // [a, "", b] stores [a, b].
        neighboringUrls.clear()
        for (string: String in urls) {
            if (TextUtils.isEmpty(string)) {
                AdLogger.warn("neighboring content URL should not be null or empty")
            } else {
                neighboringUrls.add(string)
            }
        }
    }

    /**
     * Calls onStart when an add takes the set from empty to one member. Calls onStop when a
     * successful removal takes it from one member to empty. Removing an absent element triggers
     * neither hook. In the kind 4 identity set, members match by reference, not by equals.
     */
    fun updateSetMembership(element: Any?, add: Boolean) {
        val state = state as MutableSet<Any?>
        val oldCount = state.size
        if (add) {
            state.add(element)
            if (oldCount == 0) {
                onStart()
            }
        } else if (state.remove(element) && oldCount == 1) {
            onStop()
        }
    }

    /**
     * Each getter reads its component from the ComponentRoot in state. The measurement, overlay,
     * event sink and renderer getters run a ComponentRoot check on the component before returning
     * it.
     */
    override val adContext: Context
        get() = (state as ComponentRoot).context
    override val adSignalSource: SignalSource
        get() = (state as ComponentRoot).signalSource
    override val adPlaybackProvider: StateKey
        get() = (state as ComponentRoot).stateKey
    override val adMeasurement: MeasurementComponent
        get() = (state as ComponentRoot).measurement.also { ComponentRoot.checkActive(it) }
    val adOverlay: OverlayComponent
        get() = (state as ComponentRoot).overlay.also { ComponentRoot.checkRegistered(it) }
    val adEventSink: EventSinkComponent
        get() = (state as ComponentRoot).eventSink.also { ComponentRoot.checkRegistered(it) }
    override val adRenderer: RendererComponent
        get() = (state as ComponentRoot).renderer.also { ComponentRoot.checkActive(it) }

    /**
     * Runs the same active check as adRenderer before destroying the renderer's view.
     */
    fun destroyAdView() {
        val renderer = (state as ComponentRoot).renderer
        ComponentRoot.checkActive(renderer)
        renderer.destroyView()
    }

    companion object {
        @JvmStatic
        fun createBaseConnection(url: URL): HttpURLConnection {
            Log.d("BaseConnection", "createBaseConnection url: $url")
            val httpUrlConnection = url.openConnection() as HttpURLConnection
            httpUrlConnection.apply {
                readTimeout = 10000
                connectTimeout = 10000
            }

            return httpUrlConnection
        }

        @JvmStatic
        fun readStream(stream: InputStream): String {
            val stringBuffer = StringBuffer()
            var bufferedReader: BufferedReader? = null
            try {
                bufferedReader = BufferedReader(InputStreamReader(stream))
                var string: String? = null
                while (bufferedReader.readLine().also { string = it } != null) {
                    stringBuffer.append(string)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            } finally {
                try {
                    bufferedReader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return stringBuffer.toString()
        }

        @JvmStatic
        fun setCommonHeaders(urlConnection: HttpURLConnection, context: Context) {
            urlConnection.setRequestProperty("Accept", "application/json")
            urlConnection.setRequestProperty("Content-type", "application/json")

            val adsId = UserPreferences.getAdsId(context)
            if (!TextUtils.isEmpty(adsId)) {
                urlConnection.setRequestProperty("deviceid", adsId)
            }
            urlConnection.setRequestProperty("user_agent", "Android")
            (UserPreferences.getUserProfileLiveData(context).value as UserProfile?)?.let {
                if (!TextUtils.isEmpty(it.firebaseId)) {
                    urlConnection.setRequestProperty("user_id", it.firebaseId)
                }
            }
        }

        @JvmStatic
        fun setSecureKeyHeader(urlConnection: HttpURLConnection, context: Context, value: String, urlEncode: Boolean) {
            setCommonHeaders(urlConnection, context)
            var secureKey: String? = null
            try {
                val encrypted = CryptoUtils.encryptHttpHeaderValue(context, value)
                if (encrypted != null) {
                    val encodeToString = Base64.encodeToString(encrypted, 2)
                    if (urlEncode) {
                        secureKey = URLEncoder.encode(encodeToString, "UTF-8")
                    } else {
                        secureKey = encodeToString
                    }
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            urlConnection.setRequestProperty("secure_key", secureKey)
        }

        @JvmStatic
        fun cellAgeMillis(info: CellInfo): String {
            // From SDK 30 the millisecond timestamp is used directly. Older releases give
            // timeStamp in nanoseconds, so 5,000,000,000 ns becomes 5000 ms before it is
            // subtracted from elapsed realtime.
            return if (Build.VERSION.SDK_INT > 29) {
                CursorUtil.formatAge(SystemClock.elapsedRealtime() - info.timestampMillis)
            } else {
                CursorUtil.formatAge(SystemClock.elapsedRealtime() - info.timeStamp / 1000000)
            }
        }
    }
}
