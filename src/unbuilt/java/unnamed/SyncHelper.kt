/*
 * Gathers interface implementations and static helpers in one class: an HTTP client over
 * HttpURLConnection, a lock-free removal from a shared persistent linked map, a stack-trace
 * compressor, identity codecs, log and diagnostic hooks, and the start of a user-data sync. For
 * HTTP, execute opens the connection and sets headers, then applyMethod picks the verb and calls
 * writeBody for any payload, and toHeaderList flattens the response headers. The sync path runs
 * start, which either calls handleFinish at once or hands a token request to listeners. The
 * remaining members are independent one-line adapters.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.Level
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache

/**
 * One class serves every implemented interface; kind only changes toString, where 15 yields the
 * sharing-policy name, and the shown code creates kinds 16 and 18.
 */
class SyncHelper(val kind: Int) : StringCodec, JavaResolverCache, ByteArrayCodec, ExecutorResource, LogHandler,
    BinderInterfaceFactory, InstallDiagnostics, TimeSource, StackTraceTrimmer, MediaDataSourceSetter,
    FailureRethrower, AnalyticsLogger, DefaultValueFactory, SharingPolicy, ProfileDiagnostics {

    companion object {
        /**
         * Holds the instance made by getInstance; it stays null until a call with create set to
         * true.
         */
        @JvmField
        var instance: SyncHelper? = null

        /**
         * Removes [key] from the linked set held by the shared state flow, relinking its neighbours.
         */
        @JvmStatic
        fun updateState(key: StateKey?) {
            // Optimistic retry loop: it reads the current state, builds a new immutable state from
            // it, and repeats whenever another writer replaced the value before compareAndSet.
            do {
                val stateFlow: QuadWord = HashMapBuilderKt.state
                var current: Any? = stateFlow.value
                val set = current as PersistentState
                var state: PersistentState = set
                var map = set.map
                // When key is absent, entry is null, state remains the very object read as
                // current, and the identity check below returns without writing.
                val entry = map.get(key) as StateEntry?
                if (entry != null) {
                    // A null key is hashed as 0.
                    val hash: Int = key?.hashCode() ?: 0
                    val root: NodeBase = map.root
                    val newRoot: NodeBase? = root.remove(hash, key, 0)
                    // The map is rebuilt only when removal changed the root; an emptied tree
                    // becomes the shared empty map, otherwise the count drops by one.
                    if (root !== newRoot) {
                        map = if (newRoot == null) {
                            PersistentHashMap.EMPTY
                        } else {
                            PersistentHashMap(newRoot, map.count - 1)
                        }
                    }
                    // END marks a missing neighbour, so prev is END for the first element and next
                    // is END for the last.
                    val end = IntFactory.END
                    val prev: Any? = entry.previous
                    val next: Any? = entry.next
                    // Each neighbour gets a new entry whose link skips the removed key; for
                    // A<->B<->C, removing B makes A's next C and C's previous A.
                    if (prev !== end) {
                        val prevEntry = map.get(prev)!! as StateEntry
                        map = map.put(prev, StateEntry(prevEntry.previous, next))
                    }
                    if (next !== end) {
                        val nextEntry = map.get(next)!! as StateEntry
                        map = map.put(next, StateEntry(prev, nextEntry.next))
                    }
                    // Head and tail move only when the removed key sat at that end: removing the
                    // first makes next the new first, removing the last makes prev the new last.
                    val first = if (prev !== end) set.first else next
                    val last = if (next !== end) set.last else prev
                    state = PersistentState(first, last, map)
                }

                // Nothing was removed, so no write is needed.
                if (current === state) return
                if (current == null) current = CoroutineLauncher.NULL_VALUE
            } while (!stateFlow.compareAndSet(current, state))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeBody(
            connection: HttpURLConnection,
            request: HttpRequest,
            bodyBytes: ByteArray,
        ) {
            // Output must be enabled before outputStream is requested, or HttpURLConnection
            // refuses to provide one.
            connection.doOutput = true

            // Set the content-type unless it was already set.
            if (!connection.requestProperties.containsKey("Content-Type")) {
                connection.setRequestProperty(
                    "Content-Type",
                    request.bodyContentType,
                )
            }
            // The stream is closed right after the single write, which completes the request body
            // before execute reads the response code.
            val out = DataOutputStream(connection.outputStream)
            out.write(bodyBytes)
            out.close()
        }

        @JvmStatic
        fun toHeaderList(headers: Map<String?, List<String>>): ArrayList<HeaderEntry> {
            // Capacity counts header names, which is fewer than the entries when a name has
            // several values.
            val headerList = ArrayList<HeaderEntry>(headers.size)
            for ((key, value) in headers) {
                // HttpURLConnection reports the status line under a null key; skipping it leaves
                // only named headers.
                if (key != null) {
                    // Each value becomes its own entry, so a name with two values yields two
                    // entries sharing that key.
                    for (v in value) {
                        headerList.add(HeaderEntry(key, v))
                    }
                }
            }
            return headerList
        }

        @JvmStatic
        fun getInstance(create: Boolean): SyncHelper? {
            // Creation happens only on request; with create false the current instance, possibly
            // null, is returned unchanged.
            if (instance == null && create) {
                instance = SyncHelper(18)
            }
            return instance
        }

        @JvmStatic
        fun handleFinish(context: Context, success: Boolean) {
            Log.d("SyncUserManager", "handleFinish. Before stopSelf()")
            // Completion is announced as a broadcast carrying the success flag for any receiver of
            // the finish action.
            BroadcastManager.getInstance(context)
                .sendBroadcast(
                    Intent("com.talvofen.speedcam.action.SyncUserDataFinished")
                        .putExtra("extra_result_is_success", success),
                )
        }

        @JvmStatic
        @Throws(IOException::class, AuthFailureException::class)
        fun applyMethod(connection: HttpURLConnection, request: HttpRequest) {
            // Codes 0 to 7 map to GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE and PATCH; -1 is
            // the post-body form and any other code throws.
            when (request.method) {
                // POST only when a post body is present
                -1 -> {
                    val postBody: ByteArray? = request.postBody
                    // Without a post body the method stays at HttpURLConnection's default, GET,
                    // and nothing is written.
                    if (postBody != null) {
                        connection.requestMethod = "POST"
                        writeBody(connection, request, postBody)
                    }
                }
                0 -> connection.requestMethod = "GET"
                // POST, PUT and PATCH set the verb even when the body is null, sending the request
                // with no payload written.
                1 -> {
                    connection.requestMethod = "POST"
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                2 -> {
                    connection.requestMethod = "PUT"
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                3 -> connection.requestMethod = "DELETE"
                4 -> connection.requestMethod = "HEAD"
                5 -> connection.requestMethod = "OPTIONS"
                6 -> connection.requestMethod = "TRACE"
                7 -> {
                    connection.requestMethod = "PATCH"
                    val body: ByteArray? = request.body
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        @JvmStatic
        fun start(mode: Int, context: Context) {
            Log.d("SyncUserManager", "start")
            // A new helper is created for each start and passed to both listeners.
            val helper = SyncHelper(16)
            Log.d("SyncUserManager", "launch with mode: " + ModeNames.describe(mode))
            try {
                val user: AuthUser? = FirebaseAuth.getInstance().f
                // With no signed-in user there is nothing to sync, so the finish broadcast reports
                // failure at once.
                if (user == null) {
                    Log.d("SyncUserManager", "onStartCommand: Exit because current firebaseUser is NULL. Stopping service")
                    handleFinish(context, false)
                    return
                }
                Log.d("SyncUserManager", "onStartCommand: firebaseUser is OK")
                Log.d("SyncUserManager", "getUserTokenAndHandleThisService")
                // The token is requested from the auth instance of the user's own app; the
                // completion listener continues with mode, while the failure listener gets only
                // helper and context.
                FirebaseAuth.getInstance(AppRegistry.getApp((user as AuthUserImpl).appName)).f(user)
                    .addOnCompleteListener(TokenCompleteListener(helper, context, mode))
                    .addOnFailureListener(TokenFailureListener(helper, context))
            } catch (e: Throwable) {
                // Any throwable here is printed and swallowed, and no finish broadcast is sent for
                // it.
                e.printStackTrace()
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            15 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    /**
     * Identity codec: bytes pass through as themselves, and a value of any other type makes the
     * cast throw ClassCastException.
     */
    override fun asByteArray(value: Any?): ByteArray {
        return value as ByteArray
    }

    override fun wrapBytes(bytes: ByteArray): Any {
        return bytes
    }

    override fun reportInstallResult(
        resultCode: Int,
        data: Serializable?
    ) {
        val message: String =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        // Only failure codes 6, 7 and 8 are logged as errors with data as the cause; every other
        // code, unknown ones included, becomes a debug line.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message)
            return
        }
        // For these codes data must be a Throwable or null, otherwise the cast throws.
        Log.e("ProfileInstaller", message, data as Throwable?)
    }

    override fun asInterface(binder: IBinder?): Any? {
        if (binder == null) {
            return null
        }
        // Binder lookup: an object in the same process that implements the interface is returned
        // directly, otherwise calls go through a proxy holding the same descriptor.
        val iInterface: IInterface? =
            binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        return if (iInterface is IHpoaService) {
            iInterface
        } else {
            HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService")
        }
    }

    /**
     * Wall-clock milliseconds, so the value can jump when the device clock changes.
     */
    override fun now(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Collapses runs of a repeating block of frames, such as deep recursion, keeping the first
     * occurrence plus up to nine repeats of each run.
     */
    override fun compressStackTrace(
        stacktrace: Array<StackTraceElement>
    ): Array<out StackTraceElement?> {
        // The "tails" map: each element is mapped to the index where it was last seen.
        val tailsMap: MutableMap<StackTraceElement, Int> = HashMap()

        // The array for holding the compressed stacktrace
        val compressedElements = arrayOfNulls<StackTraceElement>(stacktrace.size)

        // The number of times the current tail has been repeated
        var tailRepetitionsCount = 1

        // The number of "compressed" elements.
        var compressedElementsCount = 0

        var index = 0
        while (index < stacktrace.size) {
            val stackTraceElement = stacktrace[index]
            // A previous index for this frame means the frames since then may form a repeating
            // block whose length is the distance between the two occurrences.
            val endOfPreviousOccurrence = tailsMap[stackTraceElement]
            var lastIndex = index
            var found = false
            if (endOfPreviousOccurrence != null) {
                val tailElementsCount = index - endOfPreviousOccurrence
                // The block is compared only if a full copy of it fits before the end of the
                // array.
                if (index + tailElementsCount <= stacktrace.size) {
                    found = true
                    for (tailIter in 0 until tailElementsCount) {
                        // The earlier block and the block starting here are compared frame by
                        // frame; one mismatch means this frame is kept on its own.
                        if (stacktrace[endOfPreviousOccurrence + tailIter] != stacktrace[index + tailIter]) {
                            found = false
                            break
                        }
                    }
                    if (found) {
                        // Copy repeated tails only while fewer than 10 repetitions have been kept
                        if (tailRepetitionsCount < 10) {
                            // Example: fifteen identical frames A keep the first plus nine copies,
                            // ten in all, because copying stops once the count reaches 10.
                            System.arraycopy(
                                stacktrace,
                                index,
                                compressedElements,
                                compressedElementsCount,
                                tailElementsCount,
                            )
                            compressedElementsCount += tailElementsCount
                            tailRepetitionsCount++
                        }
                        // skip over the repeated tail
                        lastIndex = index + tailElementsCount - 1
                    }
                }
            }
            // A frame outside a matched block is copied alone and ends the current run, so the
            // repeat count starts over.
            if (!found) {
                compressedElements[compressedElementsCount++] = stacktrace[index]
                tailRepetitionsCount = 1
            }
            // Only the frame at index is recorded, so for a matched block the map updates its
            // first frame, not the frames it skipped.
            tailsMap[stackTraceElement] = index
            index = lastIndex + 1
        }

        // trim the result
        val result = arrayOfNulls<StackTraceElement>(compressedElementsCount)
        System.arraycopy(compressedElements, 0, result, 0, compressedElementsCount)
        // The input array is returned when nothing was dropped; A,B,A,B,A,B,C keeps all seven
        // frames because only two repeats follow the first block.
        return if (compressedElementsCount < stacktrace.size) result else stacktrace
    }

    override fun rethrowAsUnchecked(ty: ConnectionFailure): Any? {
        // Always throws the given failure and never returns normally.
        throw ty
    }

    override fun logCompressedProfile() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED",
        )
    }

    override fun wrapString(string: String): Any {
        return string
    }

    override fun asString(value: Any?): String {
        return value as String
    }

    /**
     * Each call creates a new cached pool with numbered thread names; pair it with
     * releaseExecutor.
     */
    override fun createExecutor(): Any {
        return Executors.newCachedThreadPool(
            ThreadFactoryUtils.threadFactory("grpc-okhttp-%d"),
        )
    }

    /**
     * shutdown rejects new tasks but lets queued and running ones finish; an argument that is not
     * an ExecutorService makes the cast throw.
     */
    override fun releaseExecutor(executor: Any?) {
        (executor as ExecutorService).shutdown()
    }

    /**
     * Both log methods write to standard output instead of the Android log, using level only in
     * the prefix.
     */
    override fun logMessage(level: Level, message: String) {
        println("[$level] $message")
    }

    override fun logThrowable(level: Level, message: String, throwable: Throwable) {
        println("[$level] $message")
        throwable.printStackTrace(System.out)
    }

    override fun configure(retriever: MediaMetadataRetriever, fileDescriptor: Any?) {
        val afd = fileDescriptor as AssetFileDescriptor
        // Offset and length confine reading to the asset's slice, since an AssetFileDescriptor can
        // point into a larger file.
        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    /**
     * Returns null for every argument.
     */
    override fun getDefault(ar: Result2): Any? {
        return null
    }

    override fun logAnalyticsSkip(extras: Bundle) {
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null,
            )
        }
    }

    @Throws(IOException::class, AuthFailureException::class)
    fun execute(request: HttpRequest, headers: Map<String, String>): HttpResponse {
        val url: String = request.url
        // Request headers are added after the passed-in ones, so on a duplicate name the request's
        // value wins.
        val allHeaders: MutableMap<String, String> = HashMap()
        allHeaders.putAll(headers)
        allHeaders.putAll(request.headers)
        val urlObject = URL(url)
        val connection: HttpURLConnection = urlObject.openConnection() as HttpURLConnection
        // Redirect handling follows the process-wide HttpURLConnection default.
        connection.instanceFollowRedirects =
            HttpURLConnection.getFollowRedirects()
        // One timeout value bounds both connecting and each read.
        val timeoutMs: Int = request.timeoutMs
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        connection.useCaches = false
        connection.doInput = true
        "https" == urlObject.protocol
        var closeConnection = true
        val response: HttpResponse
        try {
            // Headers go on before applyMethod because request properties cannot change once the
            // body is written and the connection is open.
            for (key in allHeaders.keys) {
                connection.setRequestProperty(key, allHeaders[key])
            }
            applyMethod(connection, request)
            // Reading responseCode sends the request and waits for the status line, throwing if
            // the exchange fails.
            val responseCode: Int = connection.responseCode
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                throw IOException(
                    "Could not retrieve response code from HttpUrlConnection.",
                )
            }
            // A body is expected unless the method is HEAD (4) or the status is 1xx, 204 or 304; a
            // 200 to GET returns a streaming body, while a 204 returns length -1 and no body.
            if (request.method != 4 &&
                (100 > responseCode || responseCode >= 200) &&
                responseCode != 204 &&
                responseCode != 304
            ) {
                // The body is read later, so the connection stays open.
                closeConnection = false
                // This path leaves the connection open for the body wrapper; the disconnect after
                // the try is not reached.
                return HttpResponse(
                    responseCode,
                    toHeaderList(connection.headerFields),
                    connection.contentLength,
                    HttpResponseBody(connection),
                )
            }
            response = HttpResponse(
                responseCode,
                toHeaderList(connection.headerFields),
                -1,
                null,
            )
        } catch (e: Throwable) {
            // On failure the connection is dropped unless it was already handed to a response
            // body.
            if (closeConnection) {
                connection.disconnect()
            }
            throw e
        }
        // Responses without a body need only the headers already read, so the connection is
        // released before returning.
        connection.disconnect()
        return response
    }
}
