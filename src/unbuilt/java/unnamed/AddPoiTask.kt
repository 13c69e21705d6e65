/*
 * Runs one of several unrelated background jobs, chosen by kind when call() runs, and casts the
 * two stored arguments first and second to whatever that job needs. The jobs cover applying a
 * send-or-delete decision to cached crash reports, storing or uploading POIs from the editor,
 * reading a work query result, reading the ad user agent, building consent data for measurement,
 * returning an app instance id, and configuring WebView settings. An instance holds only its three
 * fields, so a given task always runs the same branch. Callers must pass first and second in the
 * exact types that the chosen kind casts them to. A mismatch shows up only when call() runs, as a
 * ClassCastException. finalize releases the query that kind 6 holds.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.ads.zzbjg
import com.google.android.gms.internal.measurement.zznp
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.talvofen.speedcam.PoiEditorActivity
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Acts as a Callable whose behaviour depends entirely on kind, with two untyped arguments that
 * each branch reinterprets.
 */
class AddPoiTask : Callable<Any?> {

    /**
     * Selects the branch in both call() and finalize(). Values 0 through 12 have their own
     * branches, and any other value configures WebSettings.
     */
    val kind: Int
    /**
     * Holds a per-kind argument, for example the Boolean decision for kind 0, the PendingPoi for
     * kind 4, or the SqlQuery for kind 6 that finalize releases.
     */
    val first: Any?
    val second: Any?

    constructor(first: Any?, kind: Int, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Takes the arguments in the reverse order of the other constructor, with second before first,
     * so callers must match each position to the branch's casts.
     */
    constructor(second: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Dispatches on kind. Each branch does its own casts, so a wrong argument type fails here
     * rather than at construction.
     */
    override fun call(): Any? {
        val o1 = first
        val o2 = second
        when (kind) {
            0 -> {
                // When the decision is false, cached crash files and reports are deleted and the
                // returned task is already complete. When it is true, data collection is approved
                // and sending waits on the settings task.
                val sendReports = o1 as Boolean
                val request = o2 as SendReportsRequest
                val controller = request.controller as CrashReportController
                val task: Task<*>
                if (!sendReports) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    // Only crash files accepted by the report filter are removed.
                    val filter = CrashReportController.reportFileFilter
                    for (file in FileStore.safeList((controller.crashFiles.directory as File).listFiles(filter)) as List<File>) {
                        file.delete()
                    }
                    // The normal, priority and native report directories are each emptied, so a
                    // decline leaves none of their reports behind.
                    val fileStore = (controller.reportingCoordinator.persistence as ReportPersistence).fileStore
                    ReportPersistence.deleteFiles(FileStore.safeList((fileStore.reportsDir as File).listFiles()))
                    ReportPersistence.deleteFiles(FileStore.safeList((fileStore.priorityReportsDir as File).listFiles()))
                    ReportPersistence.deleteFiles(FileStore.safeList((fileStore.nativeReportsDir as File).listFiles()))
                    // Tells anything waiting on unsent-report handling that the decision has been
                    // applied. trySetResult does not throw if a result was already set.
                    controller.unsentReportsHandled.trySetResult(null)
                    task = Tasks.forResult<Any?>(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val arbiter = controller.dataCollectionArbiter
                    if (!sendReports) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    (arbiter.dataCollectionApproved as TaskCompletionSource<Any?>).trySetResult(null)
                    // The continuation runs on the background worker's executor, and only after
                    // the settings task succeeds. If settings fail, the returned task fails
                    // without sending anything.
                    val executor = controller.backgroundWorker.executor as ExecutorService
                    val continuation = SendReportsContinuation(this, executor)
                    task = (request.settingsTask as Task<Any?>).onSuccessTask(executor, continuation)
                }
                return task
            }

            1 -> {
                // Finalizes sessions on the controller held in second, using the string held in
                // first. This branch returns null.
                CrashReportController.finalizeSessions(o2 as CrashReportController, o1 as String, false)
                return null
            }

            // Kinds 2 and 3 delegate, with second as the receiver and first as the request.
            2 -> return ReportProcessor.process(o2 as ReportProcessor, o1 as ProcessRequest)
            3 -> return (o2 as RequestExecutor).execute(o1 as ExecutorRequest)

            4 -> {
                Log.d("PoiEditorActivity", "addPoiLaterTaskRX call()")
                // Copies the pending POI's fields into a PoiData row and inserts it by blocking
                // this thread on the add coroutine. The branch returns true once runBlocking
                // returns.
                val poiDatabase = PoiDatabase.getInstance((o2 as PoiEditorActivity).applicationContext)
                val pendingPoi = o1 as PendingPoi
                val poiData = PoiData(pendingPoi.id, pendingPoi.lat, pendingPoi.lon, pendingPoi.direction, pendingPoi.countryCode, pendingPoi.comment, pendingPoi.creatingTS)
                val addTask = PoiAddTask(poiDatabase, poiData, null)
                (CoroutineBridge.runBlocking(EmptyCoroutineContext, addTask) as Number).toLong()
                return true
            }

            5 -> {
                Log.d("PoiEditorActivity", "sendQueueInfo call()")
                // Returns whether the POI is an OnlinePoi, not whether the upload succeeded. An
                // online POI is posted to the server, and any other POI is stored as a server
                // record and queued.
                val poi = o1 as Poi
                val isOnlinePoi = poi is OnlinePoi
                val activity = o2 as PoiEditorActivity
                var sent = false
                if (isOnlinePoi) {
                    val onlinePoiController = OnlinePoiController.getInstance(activity.applicationContext)
                    val onlinePoi = poi as OnlinePoi
                    Log.d("OnlinePoiController", "sendOnlinePoiToServer")
                    val gson = GsonFactory().create()
                    val context = onlinePoiController.context
                    Log.d("OnlinePoiConnection", "addOnlinePoiToServer")
                    var connection: HttpURLConnection? = null
                    try {
                        // Builds a POST to the URL from getEndpointUrl(1), whose body is the Gson
                        // JSON of the POI. The secure key header is added only when the profile
                        // exists and has a non-empty Firebase id.
                        val url = ServerUrls.getEndpointUrl(1)
                        val httpURLConnection = BaseConnection.createBaseConnection(URL(url))
                        connection = httpURLConnection
                        val userProfile = UserPreferences.getUserProfileLiveData(context).value as UserProfile?
                        if (userProfile != null && !TextUtils.isEmpty(userProfile.firebaseId)) {
                            Log.d("OnlinePoiConnection", "addOnlinePoiToServer addSecureHeaders")
                            BaseConnection.setSecureKeyHeader(httpURLConnection, context, userProfile.firebaseId + "Android", false)
                        }
                        httpURLConnection.requestMethod = "POST"
                        httpURLConnection.doInput = true
                        val outputStream = httpURLConnection.outputStream
                        val outputStreamWriter = OutputStreamWriter(outputStream, "UTF-8")
                        val bufferedWriter = BufferedWriter(outputStreamWriter)
                        val json = gson.toJson(onlinePoi)
                        // use closes the buffered writer after flushing the JSON, and closing it
                        // closes the wrapped writer and stream as well.
                        bufferedWriter.use {
                            it.write(json)
                            it.flush()
                        }
                        outputStream.close()
                        httpURLConnection.connect()
                        // Reading the response code waits for the server's reply to the posted
                        // body.
                        val responseCode = httpURLConnection.responseCode
                        Log.d("OnlinePoiConnection", "addOnlinePoiToServer responseCode: $responseCode")
                        // Both 200 and 403 count as sent, so either one leads to flush. Any other
                        // code, or any exception thrown from connection setup through the
                        // response, leaves sent false.
                        if (responseCode == 200 || responseCode == 403) {
                            sent = true
                        }
                    } catch (e: Exception) {
                        Log.e("OnlinePoiConnection", "addOnlinePoiToServer error", e)
                    } finally {
                        // Runs on success and on failure. connection stays null if the URL or the
                        // connection could not be created, and then nothing is disconnected.
                        connection?.disconnect()
                    }
                    BillingLogger.log("sendOnlinePoiToServer result:", "OnlinePoiController", sent)
                    // The controller is flushed only after a counted send.
                    if (sent) {
                        onlinePoiController.flush()
                    }
                    BillingLogger.log("addPoiToServerTaskRX case 1 online POI case  - onlinePoiSendResult:", "PoiEditorActivity", sent)
                } else {
                    Log.d("PoiEditorActivity", "addPoiToServerTaskRX case 2 - not online POI case")
                    val applicationContext = activity.applicationContext
                    Log.d("ServerPoiManager", "addPoiToServer")
                    val poiDatabase = PoiDatabase.getInstance(applicationContext)
                    // Copies location, type, speed limit, direction, id and metadata into a server
                    // record, then inserts it synchronously before the POI itself is touched.
                    val serverPoi = ServerPoiRecord(poi.mLat, poi.mLon, poi.mType, poi.mSpeedLimit, poi.mDirType, poi.mDirection, poi.mId, poi.creatingTS, poi.countryCode, poi.comment)
                    val addTask = AddServerPoiTask(poiDatabase, serverPoi, null)
                    (CoroutineBridge.runBlocking(EmptyCoroutineContext, addTask) as Number).toLong()
                    Log.d("ServerPoiManager", "addPoiToServer result: done")
                    // Stamps the POI with the current time and saves it, then asks for pending
                    // POIs to be sent with argument 1.
                    poi.updateDateTime = System.currentTimeMillis()
                    PoiDatabase.getInstance(applicationContext).updatePoi(poi, true)
                    ServerPoiUtils.trySendPendingPois(1, applicationContext)
                }
                // When the editor mode's ordinal is 2 and a waiting POI exists, a lambda built
                // from that POI's id and the database is launched. This happens for both online
                // and other POIs.
                if (activity.editMode.ordinal == 2 && activity.waitingPoi != null) {
                    Log.d("PoiEditorActivity", "addPoiToServerTaskRX case deleteWaitingPoi")
                    val poiDatabase = PoiDatabase.getInstance(activity)
                    val waitingPoiId = activity.waitingPoi!!.id
                    CoroutineBridge.launch(PendingPoiCountLambda(waitingPoiId, poiDatabase, null))
                }
                return isOnlinePoi
            }

            6 -> {
                // Reads the first column of the first row as a boolean: 0 gives false and any
                // other integer gives true. An empty result also gives false, and the cursor is
                // closed on every path.
                val cursor = DbUtil.query((o2 as WorkDaoImpl).database as WorkDatabase_Impl, o1 as SqlQuery)
                try {
                    return if (cursor.moveToFirst()) cursor.getInt(0) != 0 else false
                } finally {
                    cursor.close()
                }
            }

            // Returns the click signals for the string held in second.
            7 -> return (o1 as ClickSignalsSource).getClickSignals(o2 as String)

            8 -> {
                val context7 = o1 as Context?
                val context8 = o2 as Context?
                val sharedPreferences: SharedPreferences
                // Only a value read from the local cache is written back
                var persist = false
                // When the first context is present, it selects the preferences store. Otherwise
                // the second context is used and persistence is enabled.
                if (context7 != null) {
                    AdLogger.log("Attempting to read user agent from Google Play Services.")
                    sharedPreferences = context7.getSharedPreferences("admob_user_agent", 0)
                } else {
                    AdLogger.log("Attempting to read user agent from local cache.")
                    sharedPreferences = context8!!.getSharedPreferences("admob_user_agent", 0)
                    persist = true
                }
                // A missing key reads as empty, so both an absent and an empty stored agent fall
                // back to the WebView default.
                var string = sharedPreferences.getString("user_agent", "")
                if (TextUtils.isEmpty(string)) {
                    AdLogger.log("Reading user agent from WebSettings")
                    // The default agent is always computed from the second context, whichever
                    // context supplied the preferences.
                    string = WebSettings.getDefaultUserAgent(context8)
                    if (persist) {
                        sharedPreferences.edit().putString("user_agent", string).apply()
                        AdLogger.log("Persisting user agent.")
                    }
                }
                // Returns the stored agent when it is non-empty, otherwise the WebSettings
                // default.
                return string
            }

            9 -> {
                // Builds a BundleResult of consent state for the request's app id. The bundle is
                // null when zznp.zza() is false or when the app has no stored settings.
                val appMeasurementServiceProxy = o2 as AppMeasurementServiceProxy
                appMeasurementServiceProxy.service.checkInitialized()
                val appId = (o1 as AnalyticsRequest).appId
                val measurementManager = appMeasurementServiceProxy.service
                // Requires the worker thread and a ready manager before any storage is read.
                measurementManager.zzl().checkOnWorkerThread()
                measurementManager.checkReady()
                val bundle: Bundle?
                if (zznp.zza()) {
                    val settingsStorage = measurementManager.settingsStorage
                    MeasurementManager.requireInitialized(settingsStorage)
                    if (settingsStorage.getAppSettings(appId) != null) {
                        bundle = Bundle()
                        val consentSettings = measurementManager.getConsentSettings(appId)
                        val bundle2 = Bundle()
                        // Each consent entry with a non-null value becomes its type's key mapped
                        // to granted or denied, and null entries are omitted. For example,
                        // ANALYTICS_STORAGE=true with AD_PERSONALIZATION=null yields one entry:
                        // ANALYTICS_STORAGE's key mapped to granted.
                        for (entry in consentSettings.map.entries) {
                            val value = entry.value as Boolean?
                            if (value != null) {
                                bundle2.putString((entry.key as ConsentType).key, if (value) "granted" else "denied")
                            }
                        }
                        // Stored consents go in first, so the computed defaults added later
                        // replace any matching key.
                        bundle.putAll(bundle2)
                        // Defaults are computed from the stored consent and current settings.
                        // is_dma_region and cps_display_str are added only when they are non-null.
                        val consentDefaults = measurementManager.computeConsentDefaults(appId, measurementManager.getStoredConsent(appId), consentSettings, ConsentDefaultsSource())
                        val bundle3 = Bundle()
                        for (entry2 in consentDefaults.consents.entries) {
                            val value = entry2.value as Boolean?
                            if (value != null) {
                                bundle3.putString((entry2.key as ConsentType).key, if (value) "granted" else "denied")
                            }
                        }
                        val isDmaRegion = consentDefaults.isDmaRegion
                        if (isDmaRegion != null) {
                            bundle3.putString("is_dma_region", isDmaRegion.toString())
                        }
                        val cpsDisplayString = consentDefaults.cpsDisplayString
                        if (cpsDisplayString != null) {
                            bundle3.putString("cps_display_str", cpsDisplayString)
                        }
                        bundle.putAll(bundle3)
                        val config = measurementManager.config
                        MeasurementManager.requireInitialized(config)
                        val personalizationDenied: Boolean
                        // If the config blocks personalization, the result is denied. Otherwise a
                        // stored _npa user property decides, where value 1 denies and any other
                        // value grants. Only when that property is absent does the
                        // AD_PERSONALIZATION consent in settings storage decide. For example, an
                        // unblocked config with _npa equal to 0 grants even if that consent is
                        // disallowed.
                        if (config.isPersonalizationBlocked(appId)) {
                            personalizationDenied = true
                        } else {
                            val measurementStore = measurementManager.measurementStore
                            MeasurementManager.requireInitialized(measurementStore)
                            val userProperty = measurementStore.getUserProperty(appId, "_npa")
                            if (userProperty != null) {
                                personalizationDenied = userProperty.value == 1L
                            } else {
                                personalizationDenied = !settingsStorage.isConsentAllowed(appId, ConsentType.AD_PERSONALIZATION)
                            }
                        }
                        // Written last, so it replaces any same-named key from the earlier
                        // bundles.
                        bundle.putString("ad_personalization", if (personalizationDenied) "denied" else "granted")
                    } else {
                        bundle = null
                    }
                } else {
                    bundle = null
                }
                return BundleResult(bundle)
            }

            10 -> {
                // Loads the stored app data for the app id held in first, after checking that the
                // manager and its store are initialized.
                val measurementManager = (o2 as AppMeasurementServiceProxy).service
                measurementManager.checkInitialized()
                val measurementStore = measurementManager.measurementStore
                MeasurementManager.requireInitialized(measurementStore)
                return measurementStore.loadAppData(o1 as String)
            }

            // Computes a result for the context held in second.
            11 -> return (o1 as LightRouteToResult).compute(o2 as Context)

            12 -> {
                val request = o1 as AnalyticsRequest
                val appId = request.appId
                ActivityLauncher.checkNotEmpty(appId)
                val measurementManager = o2 as MeasurementManager
                val consentSettings = measurementManager.getConsentSettings(appId)
                val analyticsStorage = ConsentType.ANALYTICS_STORAGE
                val appInstanceId: String?
                if (consentSettings.isGranted(analyticsStorage) && ConsentSettings.fromString(100, request.consentString).isGranted(analyticsStorage)) {
                    appInstanceId = measurementManager.loadInstanceIdStore(request).getAppInstanceId()
                } else {
                    measurementManager.zzj().verboseLog.log("Analytics storage consent denied. Returning null app instance id")
                    appInstanceId = null
                }
                return appInstanceId
            }

            else -> {
                // Any kind not handled above configures the WebSettings held in first. It stores
                // databases at the app's database path for this file name, enables database and
                // DOM storage, allows gesture zoom with the on-screen controls hidden, and turns
                // content access off.
                val flags: FlagCache = WebLauncher.flags
                val context14 = o2 as Context
                val file = context14.getDatabasePath("com.google.android.gms.ads.db")
                val databasePath = file.absolutePath
                val webSettings = o1 as WebSettings
                webSettings.setDatabasePath(databasePath)
                webSettings.setDatabaseEnabled(true)
                webSettings.setDomStorageEnabled(true)
                webSettings.setDisplayZoomControls(false)
                webSettings.setBuiltInZoomControls(true)
                webSettings.setSupportZoom(true)
                // Text zoom is pinned at 100 percent only when the flag read through zzd is true.
                // Otherwise the current text zoom is left unchanged.
                if (AdFlagsHolder.instance.flags.zzd(zzbjg.zzbB) as Boolean) {
                    webSettings.setTextZoom(100)
                }
                webSettings.setAllowContentAccess(false)
                // Always returns true once the settings are applied.
                return true
            }
        }
    }

    /**
     * Runs only when the collector reclaims the task, so the release depends on garbage collection
     * and not on call() finishing. Kinds other than 6 hold nothing to release.
     */
    protected fun finalize() {
        when (kind) {
            // The query held for kind 6 is released with this task
            6 -> (first as SqlQuery).release()
            else -> {
            }
        }
    }
}
