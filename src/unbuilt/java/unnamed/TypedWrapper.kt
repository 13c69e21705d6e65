/*
 * Gathers many unrelated callbacks into one class. The constructor picks a role for each instance,
 * and every method casts the shared target field to the type that role needs, so a method used in
 * another role's instance fails with ClassCastException. Some roles pair up through target:
 * registerBreadcrumbHandler stores what onEvent reads, setValue feeds getValue, and readByte backs
 * readUInt16 and the other readers. The companion keeps one lazily built Context-based instance
 * and a JSON helper used by onEvent.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tasks.Task
import com.talvofen.speedcam.PoiEditorActivity
import com.talvofen.speedcam.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

class TypedWrapper : WebMessageListenerBoundaryInterface, ServiceBindingCallback, ResultConsumer, ValueMapper,
    ValueSupplier, ViewAction, BreadcrumbRegistrar, MenuCallback, ByteReader, FileEncoder,
    ReadWriteProperty<Any?, Any?>, AnalyticsEventListener, IoRunnable, NodeBinder, KindedHandler {
    /**
     * Fixed per instance; kind 16 changes what toString prints.
     */
    @JvmField
    val kind: Int
    /**
     * The object every method casts and acts on. It is null after the kind-only constructor until
     * set, and getValue throws while it is null.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    /**
     * Role 29 holds a fresh ConcurrentHashMap as target.
     */
    constructor() {
        kind = 29
        target = ConcurrentHashMap<Any, Any>()
        AtomicInteger(0)
    }

    /**
     * Role 1 holds a ContextHolder for the context; getInstance builds its single instance through
     * this constructor.
     */
    constructor(context: Context) {
        kind = 1
        val weak = WeakReference(context)
        val ctx = weak.get()
        target = ContextHolder(ctx, 24)
    }

    constructor(view: View) {
        kind = 22
        // API 30 and above get the insets controller for that level, with its view field set after
        // construction; older versions get the legacy one.
        if (Build.VERSION.SDK_INT >= 30) {
            val impl = InsetsControllerApi30(view)
            impl.view = view
            target = impl
        } else {
            target = InsetsControllerLegacy(view)
        }
    }

    override fun onReportServiceBinding(result: ConnectionOutcome) {
        // An error code of 0 means the service connection succeeded
        val success = result.errorCode == 0
        val client = target as RemoteServiceClient
        if (success) {
            // On success the remote service is requested with the client's scopes, and the return
            // skips the failure path.
            client.getRemoteService(null, client.getScopes())
            return
        }
        // Without a registered listener, a failed binding is not reported anywhere.
        if (client.getConnectionFailedListener() != null) {
            client.getConnectionFailedListener()!!.onConnectionFailed(result)
        }
    }

    override fun accept(value: Any?) {
        val result = value as ResultPair
        Log.d("PoiEditorActivity", "editPoiOnServerTaskRX accept result: $result")
        // first is the success flag and second picks which thank-you string is shown; either cast
        // fails if the value is not a Boolean.
        val success = result.first as Boolean
        val activity = target as PoiEditorActivity
        if (!success) {
            // Toast durations 0 and 1 are LENGTH_SHORT and LENGTH_LONG, so the error is shown
            // briefly and the thanks longer.
            Toast.makeText(activity, R.string.editing_poi_error, 0).show()
        } else {
            Toast.makeText(
                activity,
                if (result.second as Boolean) R.string.thanks_for_editing_new_poi_to_online
                else R.string.thanks_for_editing_new_poi,
                1
            ).show()
            activity.setResult(1912)
        }
        // The dialog is dismissed and onEditFinished called after both outcomes, not only on
        // success.
        val dialog: Dialog? = activity.progressDialog
        if (dialog != null) {
            dialog.dismiss()
        }
        activity.onEditFinished()
    }

    override fun apply(value: Any?): Any? {
        // The argument is ignored; every input maps to the same stored target.
        return target as StoredResult
    }

    override fun supply(): Any {
        val dependencies = target as DependencySet
        val first = dependencies.firstProvider as InstanceProvider
        val firstFactory = dependencies.firstFactory as ComponentFactory
        val secondFactory = dependencies.secondFactory as ComponentFactory
        val second = dependencies.secondProvider as InstanceProvider
        val third = dependencies.thirdProvider as InstanceProvider
        val fourth = dependencies.fourthProvider as InstanceProvider
        val config = dependencies.config as ComponentConfig
        // The factories are read between the providers but passed after all four, so the order is
        // four providers, two factories, then config.
        return AssembledComponent(first, second, third, fourth, firstFactory, secondFactory, config)
    }

    override fun perform(view: View): Boolean {
        // The index comes from the view passed in, while the move is applied to the helper's
        // pager; the method returns true whether or not the pager moved.
        val item = (view as ViewPager2).currentItem - 1
        val pager = (target as PagerAccessibilityHelper).pager as ViewPager2
        if (pager.R0) {
            pager.e(item, true)
        }
        return true
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        // Stored for onEvent; passing null stops breadcrumbs, since onEvent skips a null handler.
        target = handler
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun onCloseMenu(menu: ActionMenu, allMenusAreClosing: Boolean) {
        (target as ActivityDelegate).onMenuClosed(menu)
    }

    @Throws(IOException::class)
    override fun readUInt16(): Int {
        // Big-endian: bytes 0x12 then 0x34 give 0x1234, or 4660. The left byte is read first, and
        // end of stream on either byte throws from readByte.
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun encode(data: Any?, file: File, options: EncodeOptions?): Boolean {
        val stream = data as InputStream
        val pool = target as ByteArrayPool
        // Borrows a 64 KiB buffer from the pool; finally returns it, even when opening the file
        // fails.
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            // Copies until read returns -1; a read of zero bytes just loops again.
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) break
                output.write(buffer, 0, read)
            }
            // Closing here lets a failed flush count as failure; the later close in finally then
            // has no effect on a FileOutputStream.
            output.close()
            success = true
        } catch (e: IOException) {
            // Any IOException makes the method return false. The input stream is not closed here,
            // so the caller keeps ownership of it.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                    // already closed or failed to close; nothing more to do
                }
            }
            pool.put(buffer)
        }
        return success
    }

    override fun onEvent(bundle: Bundle, name: String) {
        // Before registration the handler is null and the event is skipped.
        val handler = target as BreadcrumbHandler?
        if (handler != null) {
            try {
                // The breadcrumb is the $A$: prefix followed by the JSON from bundleToJson.
                val breadcrumb = "\$A\$:" + bundleToJson(bundle, name)
                val core = handler.core
                // Time is stored relative to the core's startTime, so an event 1500 ms after start
                // is logged as 1500.
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogWriteTask(controller, elapsed, breadcrumb)
                // The write runs on the controller's worker, not on the calling thread.
                controller.worker.submit(task)
            } catch (e: JSONException) {
                // A bundle that cannot be turned into JSON drops only this event; the exception is
                // not rethrown.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    fun onDynamicRoutesChanged(
        controller: GroupRouteController,
        descriptor: RouteDescriptor?,
        routes: ArrayList<*>
    ) {
        val router = target as GlobalRouter
        // A pending controller builds a new route only with a descriptor; with a null descriptor
        // it falls through to the selected-controller check.
        if (controller === router.pendingController && descriptor != null) {
            val provider = router.pendingRoute!!.provider
            val id = descriptor.getId()
            val uniqueId = router.assignRouteId(provider, id)
            val route = MediaRouteInfo(provider, id, uniqueId)
            route.updateDescriptor(descriptor)
            if (router.selectedRoute !== route) {
                val fromController = router.pendingController
                val fromRoute = router.pendingRoute
                val transfer = router.transfer
                if (transfer != null) {
                    // A transfer still running is marked canceled, and its source controller is
                    // unselected and released before it is replaced; a finished or canceled one is
                    // just dropped.
                    if (!transfer.finished && !transfer.canceled) {
                        transfer.canceled = true
                        val previousController = transfer.fromController
                        if (previousController != null) {
                            previousController.onUnselect(0)
                            previousController.onRelease()
                        }
                    }
                    router.transfer = null
                }
                // The new transfer starts from the pending controller and route, which are then
                // cleared so a later call does not treat them as pending again.
                router.transfer = RouteTransfer(router, route, fromController, 3, fromRoute, routes)
                router.transfer!!.start()
                router.pendingRoute = null
                router.pendingController = null
                return
            }
        } else if (controller === router.selectedController) {
            // For the selected controller a null descriptor skips only the descriptor update; the
            // dynamic route list is still applied.
            if (descriptor != null) {
                router.updateRoute(router.selectedRoute, descriptor)
            }
            router.selectedRoute.updateDynamicDescriptors(routes)
        }
    }

    @Throws(IOException::class)
    override fun run() {
        val request = target as UrlRequestImpl
        // A request in state 8 is left alone; nothing is opened or sent.
        if (request.state.get() == 8) {
            return
        }
        val currentUrl = request.currentUrl
        val url = URL(currentUrl)
        val previousConnection = request.connection
        var network: Network? = null
        // A connection from an earlier attempt is disconnected and cleared before a new one is
        // opened for currentUrl.
        if (previousConnection != null) {
            previousConnection.disconnect()
            request.connection = null
        }
        val networkHandle = request.networkHandle
        // A handle of -1 uses the default route. Any other handle must match a network still
        // listed by ConnectivityManager, or NetworkUnavailableException is thrown.
        if (networkHandle != -1L) {
            val connectivity = request.engine.context.getSystemService("connectivity") as ConnectivityManager
            for (candidate in connectivity.allNetworks) {
                if (candidate.networkHandle == networkHandle) {
                    network = candidate
                    break
                }
            }
            if (network == null) {
                throw NetworkUnavailableException()
            }
            request.connection = network.openConnection(url) as HttpURLConnection
        } else {
            request.connection = url.openConnection() as HttpURLConnection
        }
        // With redirects off, a 3xx response comes back to the request without being followed.
        request.connection!!.instanceFollowRedirects = false
        val headers = request.headers
        // The request's userAgent is added only when the caller set no User-Agent header.
        if (!headers.containsKey("User-Agent")) {
            headers.put("User-Agent", request.userAgent)
        }
        for (entry in headers.entries) {
            request.connection!!.setRequestProperty(entry.key as String, entry.value as String)
        }
        // A missing method defaults to GET, and that default is stored back on the request.
        if (request.method == null) {
            request.method = "GET"
        }
        request.connection!!.requestMethod = request.method
        val uploadProvider = request.uploadProvider
        // With an upload body, run returns without calling connect. The body writer gets an
        // UploadStep flagged with whether urlChain holds exactly one URL.
        if (uploadProvider != null) {
            val uploadExecutor: Executor = request.uploadExecutor
            val connection = request.connection
            val executor = request.executor
            request.bodyWriter = UploadBodyWriter(request, uploadExecutor, executor, connection, uploadProvider)
            val bodyWriter = request.bodyWriter
            val singleUrl = request.urlChain.size == 1
            bodyWriter!!.post(UploadStep(2, bodyWriter, singleUrl))
            return
        }
        // Without a body, connect runs on this thread and the next step goes to the request's
        // executor.
        request.connection!!.connect()
        val step = RequestStep(request, 14)
        val runner = RequestStepRunner(request, step, 1)
        request.executor.execute(runner)
    }

    override fun bind(state: NodeState): Any {
        val node: StateNode = target as BoundStateNode
        // Sets the state on the held node and returns that same node.
        node.state = state
        return node
    }

    override fun onOpenSubMenu(menu: ActionMenu): Boolean {
        val callback: Window.Callback? = (target as ActivityDelegate).window.callback
        if (callback != null) {
            // 108 is the feature id of the support action bar
            callback.onMenuOpened(108, menu)
        }
        // Returns true whether or not a window callback exists.
        return true
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        // A null target throws with the property's name, e.g. "Property token should be
        // initialized before get." for a property named token.
        return target ?: throw IllegalStateException(
            "Property ${property.name} should be initialized before get."
        )
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Accepts null, after which getValue throws again.
        target = value
    }

    fun fetchFrustum(): FrustumRegion {
        try {
            val frustumSource = target as com.google.android.libraries.navigation.internal.nf.cf
            try {
                (frustumSource as com.google.android.libraries.navigation.internal.afk.hb).a
                    .c(com.google.android.libraries.navigation.internal.agb.b.PROJECTION_GET_FRUSTUM)
                return (frustumSource as com.google.android.libraries.navigation.internal.afk.hb).b.c()
            } catch (e: Throwable) {
                com.google.android.libraries.navigation.internal.afk.bp.b(e)
                if (e is RuntimeException) {
                    throw e
                }
                if (e is Error) {
                    throw e
                }
                throw RuntimeException(e)
            }
        } catch (ex: RemoteException) {
            // A RemoteException reaching here is rethrown as RemoteCallException.
            throw RemoteCallException(ex)
        }
    }

    /**
     * Both range methods pass their arguments unchanged to the target adapter's notify calls.
     */
    fun notifyRangeInserted(positionStart: Int, itemCount: Int) {
        (target as ItemAdapter).notifyItemRangeInserted(positionStart, itemCount)
    }

    fun notifyRangeRemoved(positionStart: Int, itemCount: Int) {
        (target as ItemAdapter).notifyItemRangeRemoved(positionStart, itemCount)
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        // read returns 0 to 255 or -1; -1 becomes EndOfStreamException, so the result always lies
        // in 0 to 255.
        val ch = (target as InputStream).read()
        if (ch == -1) throw EndOfStreamException()
        return ch.toShort()
    }

    fun removeChildAt(index: Int) {
        val recyclerView = target as RecyclerView
        val view = recyclerView.getChildAt(index)
        // A missing child skips the s call and clearAnimation, but removeViewAt still runs for the
        // index.
        if (view != null) {
            recyclerView.s(view)
            view.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    fun setNavigationEnabled(enabled: Boolean) {
        // Both setters rethrow a RemoteException from the call as RemoteCallException.
        try {
            ((target as com.google.android.libraries.navigation.internal.nf.cp)
                as com.google.android.libraries.navigation.internal.afk.co).a.aW(enabled)
        } catch (ex: RemoteException) {
            throw RemoteCallException(ex)
        }
    }

    fun setCompassEnabled(enabled: Boolean) {
        try {
            ((target as com.google.android.libraries.navigation.internal.nf.cp)
                as com.google.android.libraries.navigation.internal.afk.co).a.aL(enabled)
        } catch (ex: RemoteException) {
            throw RemoteCallException(ex)
        }
    }

    fun reportUncaughtException(settingsProvider: SettingsProvider, thread: Thread, throwable: Throwable) {
        val controller = target as CrashController
        // Locking on the controller makes concurrent uncaught exceptions run one after another.
        synchronized(controller) {
            val logMessage =
                "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", logMessage, null)
            }
            val timestampMillis = System.currentTimeMillis()
            // The task runs on the controller's worker while this thread blocks in
            // TaskAwaiter.await until it ends or times out.
            val task: Task<*> = controller.worker.submitTask(
                UncaughtExceptionTask(controller, timestampMillis, throwable, thread, settingsProvider)
            )
            try {
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                // A timeout or other failure is only logged; the method still returns normally.
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    override fun onPostMessage(
        webView: WebView,
        handler: InvocationHandler,
        uri: Uri,
        isMainFrame: Boolean,
        replyProxyHandler: InvocationHandler
    ) {
        val webMessageBoundaryInterface =
            BoundaryInterfaces.castTo(WebMessageBoundaryInterface::class.java, handler) as WebMessageBoundaryInterface
        // Each port is wrapped in a kind-26 TypedWrapper holding its port boundary interface.
        val array = webMessageBoundaryInterface.getPorts()
        val webMessagePorts = arrayOfNulls<TypedWrapper>(array.size)
        for (j in array.indices) {
            val messagePortBoundaryInterface = array[j]
            val typed = TypedWrapper(26)
            typed.target = BoundaryInterfaces.castTo(
                WebMessagePortBoundaryInterface::class.java,
                messagePortBoundaryInterface
            ) as WebMessagePortBoundaryInterface
            webMessagePorts[j] = typed
        }

        var messageData: WebMessageData? = null
        // With ArrayBuffer support, payload type 0 is read as a string and 1 as an ArrayBuffer;
        // any other type gives null and nothing is delivered. Without support, the plain data
        // string is used.
        if (WebViewFeatures.arrayBufferMessages.isSupportedByWebView()) {
            val messagePayloadBoundaryInterface = BoundaryInterfaces.castTo(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessageBoundaryInterface.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            val type = messagePayloadBoundaryInterface.getType()
            messageData = when (type) {
                0 -> WebMessageData(messagePayloadBoundaryInterface.getAsString())
                1 -> WebMessageData(messagePayloadBoundaryInterface.getAsArrayBuffer())
                else -> null
            }
        } else {
            messageData = WebMessageData(webMessageBoundaryInterface.getData())
        }

        val message = messageData
        if (message != null) {
            val sender = BoundaryInterfaces.castTo(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxyHandler
            ) as IsomorphicObjectBoundaryInterface
            // The message reaches the target receiver with a ReplyProxy taken from the reply
            // handler's peer.
            val obj: Any = sender.getOrCreatePeer(PeerFactory(sender, 4))
            (target as WebMessageReceiver).onPostMessage(webView, message, uri, isMainFrame, obj as ReplyProxy)
        }
    }

    @Throws(IOException::class)
    override fun readFully(length: Int, buffer: ByteArray): Int {
        // Reads until length bytes or end of stream. For length 10 with 4 bytes left, it returns 4
        // and the next call throws EndOfStreamException; length 0 returns 0 without reading.
        var total = 0
        var lastRead = 0
        while (total < length) {
            lastRead = (target as InputStream).read(buffer, total, length - total)
            if (lastRead == -1) break
            total += lastRead
        }
        // Only end of stream with nothing read throws; a short read returns its count.
        if (total == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        // Negative counts skip nothing and return 0.
        if (count < 0) return 0L
        var remaining = count
        while (remaining > 0) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            // skip may return 0 before the end, so a single read() checks for end of stream. For
            // count 5 with 3 bytes left, 3 are skipped, then read() gives -1 and 3 is returned.
            if (skipped > 0) {
                remaining -= skipped
            } else {
                if (stream.read() == -1) return count - remaining
                remaining -= 1
            }
        }
        return count - remaining
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 16 prints as NotNullProperty(value=...), or "value not initialized yet" while
            // target is null.
            16 -> "NotNullProperty(" +
                (if (target != null) "value=$target" else "value not initialized yet") +
                ")"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Volatile, so a thread that passes the unlocked null check sees a fully built instance.
         */
        @JvmField
        @Volatile
        var instance: TypedWrapper? = null
        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(context: Context): TypedWrapper {
            // The unlocked check skips locking once the instance exists, and the locked check
            // stops two threads from both creating it. Contexts passed after the first creation
            // are ignored.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = TypedWrapper(context)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String): String {
            val json = JSONObject()
            val params = JSONObject()
            // Each bundle entry becomes one parameter. Name "x" with a bundle holding a=1 gives
            // {"name":"x","parameters":{"a":1}}; a value JSONObject rejects, such as a NaN double,
            // throws JSONException.
            for (key in bundle.keySet()) {
                params.put(key, bundle[key])
            }
            json.put("name", name)
            json.put("parameters", params)
            return json.toString()
        }
    }
}
