package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import android.graphics.Typeface
import android.location.Location
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import androidx.lifecycle.DispatchQueue
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.service.DownloadService
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject

/**
 * Runnable that runs one of many small jobs, chosen by taskId. target and argument are cast
 * differently in each case, so a pair that doesn't match its id throws ClassCastException when
 * run.
 */
class TaskDispatcher(val target: Any?, val argument: Any?, val taskId: Int) : Runnable {

    @Override
    override fun run() {
        // Ids 0 to 27 have their own branches. Every other value falls through to the last branch.
        when(this.taskId) {
            0 -> {
                val experiment = this.argument as ExperimentData
                val executorHolder = this.target as ExecutorHolder
                // An ExperimentException from any step in this block is logged and nothing is
                // added. Other exceptions propagate.
                try {
                    HeadlessLog.logd("Updating active experiment: $experiment")
                    val eventHistoryStore = executorHolder.engine
                    val active = ExperimentInfo(
                        experiment.experimentId(),
                        experiment.variantId(),
                        experiment.triggerEvent(),
                        Date(experiment.startTimeMillis()),
                        experiment.triggerTimeoutMillis(),
                        experiment.timeToLiveMillis()
                    )
                    eventHistoryStore.ensureAvailable()
                    // Validation gets its own toMap() result, so it still sees triggerEvent, which
                    // is removed from the copy below.
                    ExperimentInfo.validate(active.toMap())
                    val experiments = ArrayList<Any>()
                    val experimentPayload = active.toMap()
                    // The stored entry is built without triggerEvent.
                    experimentPayload.remove("triggerEvent")
                    experiments.add(ExperimentInfo.fromMap(experimentPayload))
                    eventHistoryStore.addActiveExperiments(experiments)
                } catch (abtException: ExperimentException) {
                    Log.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n" + abtException.message
                    )
                }
                return
            }
            1 -> {
                LoggerStates.applyEntries(this.target as LoggerState?, this.argument as LongSparseArray<*>?)
                return
            }
            2 -> {
                val runnable = this.argument as Runnable?
                val executorRelease = this.target as ExecutorRelease
                // release runs in finally, so the executor is released even when the runnable
                // throws. The exception still propagates.
                try {
                    runnable!!.run()
                } finally {
                    executorRelease.release()
                }
                return
            }
            3 -> {
                val string = (this.argument as UUID).toString()
                WorkCancellation.cancelById(this.target as WorkManagerCore?, string)
                return
            }
            4 -> {
                val workSpecQueries = (this.target as WorkDatabase).f()
                val tag = "offline_ping_sender_work"
                // Selects work tagged "offline_ping_sender_work" whose state is not 2, 3 or 5.
                val roomQuery = WorkQuery.obtain(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
                roomQuery.bindString(1, tag)
                val database = workSpecQueries.database as WorkDatabase_Impl
                database.assertNotSuspendingTransaction()
                val query = DatabaseHelper.query(database, roomQuery)
                val workIds: List<String>
                // Ids are copied out and the cursor is closed before any cancel runs. close and
                // release also run if reading fails.
                try {
                    val ids = ArrayList<String>(query.count)
                    while (query.moveToNext()) {
                        ids.add(query.getString(0))
                    }
                    workIds = ids
                } finally {
                    query.close()
                    roomQuery.release()
                }
                val iterator = workIds.iterator()
                while (iterator.hasNext()) {
                    WorkCancellation.cancelById(this.argument as WorkManagerCore?, iterator.next())
                }
                return
            }
            5 -> {
                BackDispatcher.`_access$addObserverForBackInvoker`(this.target as BackDispatcher?, this.argument as BackCallback?)
                return
            }
            6 -> {
                val registrar = this.target as Registrar
                val provider = this.argument as ComponentProvider?
                if (registrar.delegate !== Registrar.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared under the lock, so only one caller gets it. It
                // is notified outside the lock.
                val handler = synchronized(registrar) {
                    val pending = registrar.handler
                    registrar.handler = null
                    registrar.delegate = provider
                    pending
                }
                handler.onAvailable(provider)
                return
            }
            7 -> {
                val privacy = this.target as ProviderCollection<Any>
                val provider = this.argument as ComponentProvider?
                synchronized(privacy) {
                    // While values is null, providers are queued. After that, get() runs at once
                    // while the lock is held.
                    if (privacy.values == null) {
                        privacy.pendingProviders.add(provider)
                    } else {
                        privacy.values.add(provider!!.get())
                    }
                }
                return
            }
            8 -> {
                val iterator = (this.target as List<ValueListener>).iterator()
                while (iterator.hasNext()) {
                    // Every listener receives the same value. An empty list does nothing.
                    iterator.next().onValue((this.argument as ValueEvent).value)
                }
                return
            }
            9 -> {
                val config = this.target as ThreadConfig
                // Priority and policy are applied to the current thread before the runnable
                // starts. A null policy leaves the thread's existing one in place.
                Process.setThreadPriority(config.priority)
                val threadPolicy: StrictMode.ThreadPolicy? = config.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (this.argument as Runnable).run()
                return
            }
            10 -> {
                val d = this.target as TokenManager
                val tag = TokenStorage.LOGGER.tag
                val preferenceManager = d.storage.preferences
                val string = (preferenceManager.get() as SharedPreferences).getString("com.google.firebase.appcheck.TOKEN_TYPE", null)
                val string2 = (preferenceManager.get() as SharedPreferences).getString("com.google.firebase.appcheck.APP_CHECK_TOKEN", null)
                var xc: StoredToken? = null
                // Both entries must be present. Otherwise nothing is cached, but the task still
                // completes.
                if(string != null && string2 != null) {
                    try {
                        // Maps "DEFAULT_APP_CHECK_TOKEN" to 1 and "UNKNOWN_APP_CHECK_TOKEN" to 2.
                        // Any other stored type throws and is handled by the catch below.
                        val tokenType = if (string != "DEFAULT_APP_CHECK_TOKEN") {
                            if (string == "UNKNOWN_APP_CHECK_TOKEN") {
                                2
                            } else {
                                throw IllegalArgumentException(
                                    "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.".plus(
                                        string
                                    )
                                )
                            }
                        } else {
                            1
                        }
                        val i = Outlines.ordinalOf(tokenType)
                        // Ordinal 0 is parsed as JSON and 1 as a raw token. Any other ordinal is
                        // logged and leaves no token.
                        xc = if(i != 0) {
                            if(i != 1) {
                                Log.e(tag, "Reached unreachable section in #retrieveAppCheckToken()", null)
                                null
                            }
                            else {
                                StoredToken.fromRawToken(string2)
                            }
                        }
                        else {
                            StoredToken.fromJson(string2)
                        }
                    } catch (e : IllegalArgumentException) {
                        Log.e(tag, Outlines.builderOf("Failed to parse TokenType of stored token  with type [", string, "] with exception: ").append(e.message).toString(), null)
                        // This catch also covers an IllegalArgumentException from fromJson or
                        // fromRawToken. In every such case both stored entries are removed.
                        val edit: SharedPreferences.Editor = (preferenceManager.get() as SharedPreferences).edit()
                        edit.remove("com.google.firebase.appcheck.APP_CHECK_TOKEN").remove("com.google.firebase.appcheck.TOKEN_TYPE").apply()
                        xc = null
                    }
                }
                // A null result keeps whatever cachedToken was already set.
                if (xc != null) {
                    d.cachedToken = xc
                }
                (this.argument as TaskCompletionSource<Any?>).setResult(null)
                return
            }
            11 -> {
                val e = (this.target as TokenManager).storage
                val xc = this.argument as StoredToken

                val preferenceManager = e.preferences
                val editor = (preferenceManager.get() as SharedPreferences).edit()

                if(xc is StoredToken) {
                    var str: String? = null
                    try {
                        val jSONObject = JSONObject()
                        jSONObject.put("token", xc.token)
                        jSONObject.put("receivedAt", xc.receivedAt)
                        jSONObject.put("expiresIn", xc.expiresIn)
                        str = jSONObject.toString()
                    } catch (cause: JSONException) {
                        // On failure str stays null and is still written below with the DEFAULT
                        // type.
                        Log.e("XC", "Could not serialize token: " + cause.message)
                    }
                    // Token and type are written in one apply, so the read path finds both entries
                    // together.
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", str).putString(
                        "com.google.firebase.appcheck.TOKEN_TYPE",
                        "DEFAULT_APP_CHECK_TOKEN"
                    ).apply()
                }
                else {
                    editor.putString("com.google.firebase.appcheck.APP_CHECK_TOKEN", xc.token).putString("com.google.firebase.appcheck.TOKEN_TYPE", "UNKNOWN_APP_CHECK_TOKEN").apply()
                }

                return
            }
            12 -> {
                val callable = this.target as Callable<*>?
                val holder = this.argument as Holder
                val slowOperation = holder.value as PendingResult<Any?>
                try {
                    // A null callable or any Exception from call() goes to fail(). Errors
                    // propagate.
                    slowOperation.complete(callable!!.call())
                } catch (e: Exception) {
                    slowOperation.fail(e)
                }
                return
            }
            13 -> {
                DispatchQueue.a(this.target as DispatchQueue?, this.argument as Runnable?)
                return
            }
            14 -> {
                val downloadService = this.target as DownloadService
                Log.d("DownloadService", "downloadAndInstall run()")
                Log.d("DownloadService", "downloadAndInstall2")
                val str = this.argument as String?
                val fileName = Outlines.appendAll(StringBuilder("/sc_v88_"), str, ".zip")
                val mirrors = DownloadHosts.MIRRORS
                var url = DownloadHosts.DEFAULT_URL

                // First mirror that answers wins, otherwise the default address is used
                val iterator: Iterator<String> = mirrors.iterator()
                // Mirrors are probed in order on this thread. DEFAULT_URL is used as it is,
                // without the file name.
                while (iterator.hasNext()) {
                    val candidate = iterator.next().plus(fileName)
                    if(UrlChecker.isAvailable(candidate)) {
                        url = candidate
                        break
                    }
                }

                val file = File(androidx.core.content.ContextCompat.getCodeCacheDir(downloadService.applicationContext), "tmp_download_dir")
                // The mkdirs result is ignored. A directory that already exists is fine.
                file.mkdirs()
                Log.d("DownloadService", "downloadAndInstall2 cacheTmpDir: $file")

                try {
                    // State is 2 during the download. It is reset to 1 here only on IOException.
                    downloadService.state = 2
                    Downloader.download(
                        url,
                        file,
                        DownloadCallback(downloadService, str)
                    )
                } catch (e: IOException) {
                    Log.e("DownloadService", "error: ", e)
                    val listener = downloadService.installListener
                    // With no listener, a failure is only logged.
                    listener?.onStatusChanged(
                            com.talvofen.speedcam.entity.CountryItem.Status.DOWNLOAD_FAILED,
                            downloadService.currentCountryCode,
                            null
                        )
                    downloadService.state = 1
                }

                return
            }
            15 -> {
                val taskCompletionSource = this.argument as TaskCompletionSource<Any?>
                val messaging = this.target as FirebaseMessaging
                try {
                    // A failure becomes the task's exception instead of escaping run().
                    taskCompletionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
                return
            }
            16 -> {
                val continuation = this.target as SuspendedContinuation
                val dispatcher = this.argument as Dispatcher?
                continuation.resumeUndispatched(dispatcher, Unit)
                return
            }
            17 -> {
                val taskCompletionSource = this.argument as TaskCompletionSource<Any?>
                val taskScheduler = this.target as ResultProducer?
                try {
                    taskCompletionSource.setResult(taskScheduler!!.produce())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
                return
            }
            18 -> {
                (this.target as JobInfoSchedulerService).jobFinished(this.argument as JobParameters?, false)
                return
            }
            19 -> {
                val activity = (this.target as Holder).value
                val navigationHelper = (activity as LandingActivity).navigationHelper
                val listPOIs = this.argument as List<*>
                val mapMarkerHelper = navigationHelper.mapMarkerHelper
                Log.d("NavigationHelper", CountOutlines.builderWithCount(listPOIs.size, "Adding ", " POIs to navigator mapMarkerHelper: ").append(mapMarkerHelper).toString())
                // Cleared first so the markers are replaced, not added to the old ones.
                mapMarkerHelper.clear()
                mapMarkerHelper.addPois(listPOIs)
                return
            }
            20 -> {
                val processor = this.target as WorkProcessor
                val workId = this.argument as WorkId?
                synchronized(processor.lock) {
                    val it = (processor.listeners as ArrayList<CompletionListener>).iterator()
                    while (it.hasNext()) {
                        it.next().onCompleted(workId, false)
                    }
                }
                return
            }
            21 -> {
                val initializer = this.target as UploadInitializer
                try {
                    val dataTransportRuntime = initializer.runtime
                    val event = dataTransportRuntime.context.withPriority(Priority.HIGHEST)
                    val access = RuntimeAccess.instance()
                    val uploader = access.uploader
                    // Only SQLException is swallowed. Any other exception skips countDown, leaving
                    // the latch waiting.
                    uploader.upload(event, 1)
                } catch (e: SQLException) {
                }
                (this.argument as CountDownLatch).countDown()
                return
            }
            22 -> {
                (this.target as TypefaceReceiver).onTypeface(this.argument as Typeface?)
                return
            }
            23 -> {
                val machine = (this.target as DelegateHolder).delegate as StateMachine
                machine.dispatch(this.argument as StateEvent?, 3)
                return
            }
            24 -> {
                val runnable = this.target as Runnable?
                val executorRelease = this.argument as ExecutorRelease?
                try {
                    // Same as id 2 with target and argument swapped. A null release throws from
                    // finally and replaces any exception from run.
                    runnable!!.run()
                } finally {
                    executorRelease!!.release()
                }
                return
            }
            25 -> {
                val d = this.target as LocationSubscription

                val weakReference = d.contextRef
                val fix = d.data as LocationFix?

                try {
                    // Unsubscribes before handling the fix so no further updates arrive. Failures,
                    // including a cleared context, are ignored.
                    val client = LocationClient.getInstance(weakReference.get() as Context?)
                    client.unsubscribe(d)
                } catch (e: Throwable) {
                }
                if ((d.listener as FixReceiver?) != null) {
                    val location = this.argument as Location

                    // Only reasonably accurate fixes are delivered
                    val networkAccurate: Boolean = "network" == location.provider && location.accuracy <= 2500
                    val gpsAccurate: Boolean = "gps" == location.provider && location.accuracy <= 20

                    val isValid = gpsAccurate || networkAccurate

                    if (isValid) {
                        try {
                            val context = weakReference.get() as Context?
                            LocationClient.getInstance(context).unsubscribe(d)
                            LocationStore(context).store(location)

                            var f = 0f
                            // verticalAccuracyMeters exists from API 26. Older devices report 0.
                            if (Build.VERSION.SDK_INT > 25) {
                                f = location.verticalAccuracyMeters
                            }

                            fix!!.time = location.time
                            fix.bearing = location.bearing
                            fix.speed = location.speed
                            fix.accuracy = location.accuracy
                            fix.verticalAccuracy = f
                            fix.latitude = location.latitude
                            fix.longitude = location.longitude
                            fix.provider = location.provider

                            (d.listener as FixReceiver).onFix(fix)
                        } catch (e: Throwable) {
                        }
                    }

                    // Cleared even when the fix was rejected or delivery threw, so a later run of
                    // this subscription delivers nothing.
                    d.listener = null
                }

                return
            }
            26 -> {
                // A cleared context reference passes null to getInstance.
                val client = LocationClient.getInstance(((this.target as FixReceiver).contextRef as WeakReference<*>).get() as Context?)
                client.subscribe(this.argument as LocationSubscription?)
                return
            }
            27 -> {
                val d = this.target as LocationSubscription
                val weakReference = d.contextRef
                val sample = d.data as LocationSample?
                try {
                    val client = LocationClient.getInstance(weakReference.get() as Context?)
                    client.unsubscribe(d)
                } catch (e: Throwable) {
                }
                if ((d.listener as SampleReceiver?) != null) {
                    val location = this.argument as Location

                    // Only reasonably accurate fixes are delivered
                    val networkAccurate: Boolean = "network" == location.provider && location.accuracy <= 2500
                    val gpsAccurate: Boolean = "gps" == location.provider && location.accuracy <= 20

                    val isValid = gpsAccurate || networkAccurate
                    if (isValid) {
                        try {
                            val context = weakReference.get() as Context?
                            val client = LocationClient.getInstance(context)
                            client.unsubscribe(d)
                            LocationStore(context).store(location)

                            var f = 0f
                            if(Build.VERSION.SDK_INT > 25) {
                                f = location.verticalAccuracyMeters
                            }

                            sample!!.time = location.time
                            sample.bearing = location.bearing
                            sample.speed = location.speed
                            sample.accuracy = location.accuracy
                            sample.verticalAccuracy = f
                            sample.latitude = location.latitude
                            sample.longitude = location.longitude
                            sample.provider = location.provider

                            (d.listener as SampleReceiver).onSample(sample)
                            location.time
                            // The record is written only after onSample returns. An exception from
                            // onSample skips it.
                            val record = LocationRecord(location, f)
                            LocationRecorder(context).record(record)
                        }
                        catch(e: Throwable) {

                        }
                    }
                    d.listener = null
                }
                return
            }
            else -> {
                // Any taskId not handled above ends up here.
                val client = LocationClient.getInstance(((this.target as SampleReceiver).contextRef as WeakReference<*>).get() as Context?)
                client.subscribe(this.argument as LocationSubscription?)
                return
            }
        }

    }
}
