/*
 * Works through a queue of country codes, one install at a time. addToDownloadQueue starts the
 * chain. downloadAndInstall posts an ongoing notification with a stop action and hands the code to
 * the single-thread executor. Progress comes back through handleOnProgress, which updates both the
 * notification and the listener. handleFinish reports UPDATED or INTERRUPTED and calls
 * endDownload, which polls the next code. The static installDataFile unpacks a country archive,
 * replaces that country's POI rows in chunks of BULK_INSERT_ROWS_CNT and records the header
 * version, POI count and status. It then deletes the user's own POIs that now have a matching POI.
 * The interrupted flag, set by the stop broadcast, the interrupt intent or task removal, is polled
 * between input lines.
 */
package com.talvofen.speedcam.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import com.talvofen.speedcam.R
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.talvofen.speedcam.UpdatesActivity
import com.talvofen.speedcam.entity.CountryItem
import com.talvofen.speedcam.provider.DatabaseHelper
import com.talvofen.speedcam.provider.QueryHelper
import com.talvofen.speedcam.provider.RadarContract
import com.talvofen.speedcam.util.MyZipUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import java.util.Scanner
import java.util.StringTokenizer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import net.lingala.zip4j.exception.ZipException
import unnamed.InstallListener
import unnamed.NotificationChannels
import unnamed.Poi
import unnamed.RunnableTask
import unnamed.TaskDispatcher
import unnamed.UpdatesBinder

/**
 * Downloads and installs country databases one country at a time. Codes wait in a FIFO queue, and
 * state is BUSY while an install is running. Installing happens on a single-thread executor, and
 * the end of each download (endDownload: finished, interrupted or failed) pulls the next code.
 */
class DownloadService : Service() {
    /**
     * The same binder instance is returned on every bind; onRebind only logs.
     */
    val binder: UpdatesBinder = UpdatesBinder(this)
    var notificationManager: NotificationManager? = null
    /**
     * Rebuilt for each country in downloadAndInstall; until then, updateNotification posts
     * nothing.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Created in onCreate. Having one thread means a second country's task can't run until the
     * first task returns.
     */
    lateinit var executor: ExecutorService
    @JvmField val countryCodeQueue = LinkedList<String>()

    var installListener: InstallListener? = null
    /** The updates screen's name of installListener. */
    var progressListener: InstallListener?
        get() = installListener
        set(listener) {
            installListener = listener
        }
    /**
     * Stays set after a country finishes and is replaced by the next download;
     * interruptDownloading clears it only while idle.
     */
    var currentCountryCode: String? = null
    var state: Int = ID_STATE_IDLE
    @JvmField @Volatile var interrupted = false
    /**
     * Last percent passed on; handleOnProgress compares against it and endDownload resets it to 0
     * for the next country.
     */
    var progress = 0
    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        executor = Executors.newSingleThreadExecutor()
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        // The notification's stop action reaches the service through this receiver.
        ContextCompat.registerReceiver(
            this, stopReceiver, IntentFilter(ACTION_STOP), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onBind(intent: Intent): IBinder? {
        Log.d(TAG, "onBind")
        return binder
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        Log.d(TAG, "onRebind")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        // A null intent carries no request, so the service stops at once.
        if (intent == null) {
            Log.d(TAG, "onStartCommand before stopSelf because intent == null")
            stopSelf()
            return Service.START_REDELIVER_INTENT
        }
        // Flags are checked in order: interrupt beats auto update, which beats update. An intent
        // with none of them stops the service.
        if (intent.getBooleanExtra("extra_interrupt", false)) {
            Log.d(TAG, "onStartCommand case EXTRA_INTERRUPT")
            interruptDownloading()
        } else if (intent.getBooleanExtra("extra_auto_update", false)) {
            Log.d(TAG, "onStartCommand case EXTRA_AUTO_UPDATE")
            autoUpdate()
        } else if (intent.getBooleanExtra("extra_update", false)) {
            Log.d(TAG, "onStartCommand case EXTRA_UPDATE")
            // This is the start request sent by addToDownloadQueue. It only keeps the service in
            // the started state; the work itself was begun by the direct call there.
            return Service.START_REDELIVER_INTENT
        } else {
            Log.d(TAG, "onStartCommand case default. Before stopSelf")
            stopSelf()
        }
        return Service.START_REDELIVER_INTENT
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Log.i(TAG, "onTaskRemoved")
        // Removing the app's task empties the queue and reports the current country as
        // interrupted.
        interruptDownloading()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        unregisterReceiver(stopReceiver)
        // shutdown rejects new tasks but lets a task that is already running finish.
        executor.shutdown()
        dismissNotification()
        super.onDestroy()
    }

    @Synchronized
    fun addToDownloadQueue(countryCode: String) {
        Log.d(TAG, "addToDownloadQueue")
        // Clears an earlier interruption; otherwise the new country's install loop would stop on
        // its first check.
        interrupted = false
        countryCodeQueue.offer(countryCode)
        Log.d(TAG, "addToDownloadQueue mCountryCodesQueue.size: " + countryCodeQueue.size)
        // While BUSY, the code just waits in the queue; endDownload polls it when the current
        // country ends.
        if (state == ID_STATE_BUSY) {
            Log.d(TAG, "addToDownloadQueue case mState = BUSY")
        } else {
            Log.d(TAG, "addToDownloadQueue case mState = IDLE")
            val context = applicationContext
            Log.d(TAG, "startUpdate")
            val updateIntent = Intent(context, DownloadService::class.java)
            updateIntent.putExtra("extra_update", true)
            // Starting the service with extra_update keeps it alive as a started service after
            // bound clients leave. The download itself begins on the next line, on the calling
            // thread.
            context.startService(updateIntent)
            downloadAndInstallFromQueue()
        }
    }

    /** The updates screen's name of addToDownloadQueue. */
    fun downloadCountry(countryCode: String) = addToDownloadQueue(countryCode)

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "stop action")
            interruptDownloading()
        }
    }

    @Synchronized
    private fun interruptDownloading() {
        Log.d(TAG, "interruptDownloading")
        interrupted = true
        // With the queue empty, the endDownload reached through handleFinish finds no next code
        // and stops the service.
        countryCodeQueue.clear()
        // While idle the code left is that of a finished country, which must not be marked.
        if (state != ID_STATE_BUSY) currentCountryCode = null
        // handleFinish(true) reports INTERRUPTED, sets state to IDLE and stops the service. A
        // running install ends on its own, once its loop sees the flag.
        handleFinish(true)
    }

    private fun autoUpdate() {
        // Runs on a new plain thread, not on the install executor.
        Thread(RunnableTask(this, 17)).start()
    }

    fun downloadAndInstallFromQueue() {
        Log.d(TAG, "downloadAndInstallFromQueue")
        val nextCountryCode: String? = countryCodeQueue.poll()
        // isEmpty treats null (empty queue) and an empty code alike; both stop the service.
        if (TextUtils.isEmpty(nextCountryCode)) {
            Log.d(TAG, "downloadAndInstallFromQueue no next item to install - so stopping service")
            stopSelf()
            return
        }
        Log.d(
            TAG,
            "downloadAndInstallFromQueue next mCurrentCountryCode to install is: $nextCountryCode"
        )
        downloadAndInstall(nextCountryCode!!)
    }

    private fun downloadAndInstall(countryCode: String) {
        Log.d(TAG, "downloadAndInstall")
        // The code and BUSY are set before the listener is told and the task is queued, so a
        // concurrent addToDownloadQueue only enqueues.
        currentCountryCode = countryCode
        state = ID_STATE_BUSY
        if (installListener != null) {
            installListener!!.onStatusChanged(
                CountryItem.Status.DOWNLOADIND,
                countryCode, 0
            )
        }
        val context = applicationContext
        Log.d(TAG, "getStopUpdateIntent")
        // The time-based request code gives each download its own PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces any old one with the same code. setPackage keeps the stop
        // broadcast inside this app.
        val stopPendingIntent = PendingIntent.getBroadcast(
            this, System.currentTimeMillis().toInt(),
            Intent(ACTION_STOP).setPackage(packageName),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Notification channels exist only from API 26; older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createChannel(context, DEFAULT_NOTIFICATION_CHANNEL_ID, "Default")
        }
        val notifyBuilder = NotificationCompat.Builder(context, DEFAULT_NOTIFICATION_CHANNEL_ID)
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_small)
        val notifyIntent =
            Intent(context, UpdatesActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The fixed request code and FLAG_UPDATE_CURRENT reuse one PendingIntent. CLEAR_TOP with
        // SINGLE_TOP brings an existing UpdatesActivity forward instead of stacking a new one.
        val resultPendingIntent =
            PendingIntent.getActivity(
                context, 122, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        @Suppress("DEPRECATION") val mColor =
            context.resources.getColor(R.color.colorPrimary_light)
        notifyBuilder.setColor(mColor)
        notifyBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
        notifyBuilder.setDefaults(4)
        // An ongoing notification that doesn't auto-cancel can't be swiped away; only
        // dismissNotification removes it.
        notifyBuilder.setOngoing(true)
        notifyBuilder.setPriority(80)
        notifyBuilder.setAutoCancel(false)
        notifyBuilder.setContentTitle(context.getString(R.string.app_name))
        notifyBuilder.setContentIntent(resultPendingIntent)
        if (TextUtils.isEmpty(countryCode)) {
            notifyBuilder.setContentText(context.getString(R.string.updating_databases, ""))
        } else {
            notifyBuilder.setContentText(
                context.getString(
                    R.string.updating_databases,
                    countryCode.uppercase(Locale.getDefault())
                )
            )
        }
        notifyBuilder.addAction(R.drawable.icon_stop, context.getString(R.string.stop_updating), stopPendingIntent)
        notificationBuilder = notifyBuilder
        // Progress 0 shows an indeterminate bar until the first real percent arrives.
        updateNotification(0)
        // The task runs on the executor's thread, and this method returns at once.
        executor.execute(
            TaskDispatcher(
                this,
                countryCode, 14
            )
        )
    }

    /**
     * Reached from interruptDownloading and from a successful installDataFile. The database mark
     * and the listener calls happen only when a listener is registered.
     */
    fun handleFinish(isInterrupted: Boolean) {
        Log.d(
            TAG,
            "handleFinish isInterrupted: " + isInterrupted + " mInstallListener : " + installListener + ", for mCountryCode: " + currentCountryCode
        )
        if (installListener != null) {
            if (isInterrupted) {
                if (!TextUtils.isEmpty(currentCountryCode)) {
                    //mark due interrupted
                    Log.d(
                        TAG,
                        "interruptDownloading: mark country as INTERRUPTED for country code : $currentCountryCode"
                    )
                    markCountryInterrupted(currentCountryCode!!)
                }
                // currentCountryCode can be null here when the interruption came while idle.
                installListener!!.onStatusChanged(
                    CountryItem.Status.INTERRUPTED,
                    currentCountryCode, null
                )
            } else {
                Log.d(TAG, "handleFinish notify UPDATED")
                installListener!!.onStatusChanged(CountryItem.Status.UPDATED, currentCountryCode, null)
            }
        }
        endDownload()
    }

    /** Back to IDLE, then the next country of the queue, or the service stops. */
    @Synchronized
    fun endDownload() {
        // Resetting to 0 lets the next country's first report pass the progress+1 test in
        // handleOnProgress.
        state = ID_STATE_IDLE
        progress = 0
        Log.d(TAG, "handleFinish check queue for next update...")
        downloadAndInstallFromQueue()
        dismissNotification()
    }

    fun handleOnProgress(progressPercent: Int) {
        // Reports that arrive after an interruption are dropped, so neither the notification nor
        // the listener moves on.
        if (!interrupted) {
            // Throttle: with progress at 20, a report of 21 is ignored (21 > 21 is false) and 22
            // is accepted. This gives about one update per two percent.
            if (progressPercent > progress + 1) {
                progress = progressPercent
                updateNotification(progressPercent)
                if (installListener != null) {
                    Log.d(TAG, "handleOnProgress case2")
                    installListener!!.onStatusChanged(
                        CountryItem.Status.INSTALLING,
                        currentCountryCode, progressPercent
                    )
                }
            }
        }
    }

    fun updateNotification(progress: Int) {
        Log.d(TAG, "updateNotification progress: $progress")
        if (notificationBuilder != null && notificationManager != null) {
            // 0 or below gives an indeterminate bar; otherwise the bar shows progress out of 100.
            val indeterminate = if (progress <= 0) true else false
            notificationBuilder!!.setProgress(100, progress, indeterminate)
            notificationManager!!.notify(
                NOTIFICATION_UPDATE_ID,
                notificationBuilder!!.build()
            )
        } else {
            Log.d(TAG, "updateNotification case 2")
        }
    }

    private fun dismissNotification() {
        Log.d(TAG, "dismissNotification")
        if (notificationManager != null) {
            notificationManager!!.cancel(NOTIFICATION_UPDATE_ID)
        }
    }

    fun markCountryInterrupted(countryCode: String) {
        Log.i(TAG, "markCountryInterrupted for countryCode: $countryCode")
        // The code is lowercased like every other updateCountry call here. A null version and an
        // amount of 0 go with the INTERRUPTED status.
        updateCountry(
            this,
            countryCode.lowercase(Locale.getDefault()),
            null,
            0,
            CountryItem.Status.INTERRUPTED
        )
        Log.i(
            TAG,
            "markCountryInterrupted for countryCode: $countryCode update res: 1"
        )
    }

    companion object {
        private const val TAG = "DownloadService"
        private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "default_notif_channel_id"
        private const val NOTIFICATION_UPDATE_ID = 1911
        private const val BULK_INSERT_ROWS_CNT = 200
        private const val ID_STATE_IDLE = 1
        private const val ID_STATE_BUSY = 2
        const val ACTION_STOP = "com.talvofen.speedcam.free.downloadservice.action.STOP"

        /** The country's row in the countries table: its database version, POIs and status. */
        @JvmStatic
        fun updateCountry(
            context: Context, countryCode: String, version: String?, amount: Int, status: CountryItem.Status
        ) {
            // Updates the rows whose country_code equals the argument; QueryHelper builds the
            // column values.
            context.contentResolver.update(
                RadarContract.Countries.CONTENT_URI,
                QueryHelper.createContentValuesForUpdateCountry(version, amount, status),
                "country_code=?", arrayOf(countryCode)
            )
        }

        /** Starts the automatic update of the downloaded countries (the splash screen does the same). */
        @JvmStatic
        fun startAutoUpdate(context: Context) {
            Log.d(TAG, "startAutoUpdate")
            val intent = Intent(context, DownloadService::class.java)
            intent.putExtra("extra_auto_update", true)
            context.startService(intent)
        }

        /**
         * Expects the archive to contain Speedcam_<code>.txt: one header line, then
         * comma-separated POI lines. A ZipException is only logged, so a failed unpack shows up as
         * FileNotFoundException when the text file is opened.
         */
        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun installDataFile(
            downloadService: DownloadService,
            zipFile: File,
            countryCode: String
        ) {
            Log.d(
                TAG,
                "installDataFile for country: $countryCode"
            )
            // The same directory under the code cache is used for every country; afterwards only
            // the extracted text file is deleted.
            val tmpDir = File(
                ContextCompat.getCodeCacheDir(
                    downloadService.applicationContext
                ), "tmp_download_dir"
            )
            try {
                MyZipUtils.zip4jUnpack(zipFile, tmpDir)
            } catch (e: ZipException) {
                Log.e(
                    TAG,
                    "installDataFile error ",
                    e
                )
            }
            val text =
                File(tmpDir, "Speedcam_" + countryCode + ".txt")
            // The first pass counts every line, header included, to use as the progress
            // denominator.
            var poisTotalLinesCnt = 0
            val fin = FileInputStream(text)
            var scannerHeader: String? = "n/a"
            var headerWasRead = false
            var chunkRowsCnt = 0

            //for progress status
            var currentDownloadedRows = 0
            var poisTotalLinesCntResult = 0

            //get total rows in scanner for progress purpose
            try {
                val br =
                    BufferedReader(InputStreamReader(fin))
                while (br.readLine() != null) {
                    poisTotalLinesCnt++
                }
                fin.close()
                br.close()
            } catch (e: Exception) {
                System.err.println("Error: " + e.message)
            }
            Log.i(TAG, "totalLines:$poisTotalLinesCnt")
            // A second pass with Scanner reads the file again from its first line.
            val scanner = Scanner(text)
            Log.i(TAG, "reading in buffer new POIs...")
            val result = ArrayList<Poi>()
            // Old POIs are deleted and the status reset only when the file has lines and no
            // interruption came. An empty file leaves the existing data untouched.
            if (poisTotalLinesCnt > 0 && !downloadService.interrupted) {
                Log.i(TAG, "resetCountriesPOIs")
                val countryCodeLower = countryCode.lowercase(Locale.getDefault())
                val resetCountryRes: Int = downloadService.contentResolver.delete(
                    RadarContract.POIs.CONTENT_URI, "country_code=?", arrayOf(countryCodeLower)
                )
                Log.i(
                    TAG, "resetCountriesPOIs for countryCode : " + countryCode
                            + " is: " + resetCountryRes
                )

                //don`t store here lastmodified and rowscnt
                updateCountry(
                        downloadService,
                        countryCode.lowercase(Locale.getDefault()),
                        null,
                        0,
                        CountryItem.Status.NOT_UPDATED
                    )
                Log.i(
                    TAG, "resetCountriesPOIs for countryCode : " + countryCode
                            + " resetCountryRes: " + 1
                )
            }
            // When interrupted is set, the loop stops before the next line.
            while (scanner.hasNextLine() && !downloadService.interrupted) {
                val line: String = scanner.nextLine()
                if (!headerWasRead) {
                    // The header, stripped of '#', is later stored as the country's version. It
                    // stays "n/a" if the file has no lines.
                    scannerHeader = line.replace("#", "")
                    Log.i(TAG, "=== scanner header is: $scannerHeader")
                    headerWasRead = true
                    continue
                }

                //columns: id, lat, lon, type, speed limit, direction type, direction, update time, rating
                val tokenizer = StringTokenizer(line, ",")
                var lat = 0.0
                var lon = 0.0
                var id = 0L
                var updateDateTime = 0L
                var column = 0
                var type = 0
                var speedLimit = 0
                var dirType = 0
                var direction = 0
                var rating: Int? = null
                val poiFromLine: Poi? = try {
                    while (tokenizer.hasMoreElements()) {
                        val token = tokenizer.nextElement() as String
                        when (column) {
                            0 -> id = token.toLong()
                            1 -> lat = token.toDouble()
                            2 -> lon = token.toDouble()
                            3 -> type = token.toInt()
                            4 -> speedLimit = token.toInt()
                            5 -> dirType = token.toInt()
                            6 -> direction = token.toInt()
                            7 -> updateDateTime = token.toLong()
                            // Rating is optional: a line with eight values leaves rating null and
                            // keeps the Poi default.
                            8 -> rating = token.toInt()
                            else -> {}
                        }
                        column++
                    }
                    // Lines whose lat or lon is exactly 0.0 are dropped, as are lines too short to
                    // reach those columns. Parse errors are caught and give null.
                    if (lon != 0.0 && lat != 0.0) {
                        // The constructor takes lon before lat.
                        val poi = Poi(id, lon, lat, type, speedLimit, dirType, direction, updateDateTime)
                        if (rating != null) {
                            poi.rating = rating
                        }
                        poi
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
                if (poiFromLine != null) {
                    result.add(poiFromLine)
                    chunkRowsCnt++
                    poisTotalLinesCntResult++
                } else {
                    Log.w(TAG, "=== scanner poiFromLine IS NULL line: $line")
                }
                // A chunk is flushed when it holds 200 valid POIs or no line follows. For example,
                // 450 valid lines give inserts of 200, 200 and 50.
                if (chunkRowsCnt == BULK_INSERT_ROWS_CNT || !scanner.hasNextLine()) {
                    Log.d(
                        TAG,
                        "chunkRowsCnt == BULK_INSERT_ROWS_CNT result.size: " + result.size
                    )
                    Log.i(TAG, "savePoisToDB")

                    //insert result to database
                    if (result.size > 0) {
                        val resultBulkInsert: Int = downloadService.contentResolver.bulkInsert(
                            RadarContract.POIs.BULK_INSERT_CONTENT_URI,
                            QueryHelper.createContentValues(result, countryCode)
                        )
                        Log.i(
                            TAG,
                            "savePoisToDB bulkInsertResult:$resultBulkInsert"
                        )
                    } else {
                        Log.i(TAG, "savePoisToDB case empty list")
                    }

                    //reset state
                    result.clear()
                    chunkRowsCnt = 0
                }
                // Counts every line after the header, including rejected ones, so progress moves
                // even on bad lines.
                currentDownloadedRows++

                //progress starts at 20% and the remaining 80% follows the installed lines
                val percentCount =
                    ((currentDownloadedRows.toFloat() / poisTotalLinesCnt * 0.8f + 0.2f) * 100.0f).toInt()
                downloadService.handleOnProgress(percentCount)
            }
            scanner.close()
            if (!downloadService.interrupted) {
                Log.d(TAG, "installDataFile: case interrupted FALSE")
                // The stored version is the header text and the amount counts only the POIs that
                // parsed.
                updateCountry(
                        downloadService,
                        countryCode.lowercase(Locale.getDefault()),
                        scannerHeader,
                        poisTotalLinesCntResult,
                        CountryItem.Status.UPDATED
                    )
                Log.i(TAG, "update country rows updatedRows:1")

                //additionaly store regular synk time in DB
                val countryCodeLower = countryCode.lowercase(Locale.getDefault())
                // No values are passed; the provider gets only the lowercased code through
                // selectionArgs.
                downloadService.contentResolver.update(
                    RadarContract.Countries.SYNC_DATES_CONTENT_URI, null, null, arrayOf(countryCodeLower)
                )
                Log.i(TAG, "update country - sync date updated res: 1")

                //not a big deal - if delete will be not processed, we just skip it
                try {
                    val d1 = zipFile.delete()
                    Log.i(TAG, "d1: $d1")
                    val d2 = text.delete()
                    Log.i(TAG, "d2: $d2")
                } catch (e: Exception) {
                    Log.e(TAG, "error222 loading POI: " + e.message)
                } finally {
                    // The finally block makes sure handleFinish(false), and so the next queued
                    // country, runs even if deleting a file throws.
                    downloadService.handleFinish(false)
                }
            } else {
                // No handleFinish call here. When the flag was set by interruptDownloading, that
                // method has already called handleFinish(true).
                Log.d(TAG, "installDataFile: case interrupted TRUE")
                if (!TextUtils.isEmpty(downloadService.currentCountryCode)) {
                    //mark due interrupted
                    Log.d(TAG,
                        "installDataFile: mark country as INTERRUPTED for country code : " + downloadService.currentCountryCode
                    )
                    downloadService.markCountryInterrupted(downloadService.currentCountryCode!!)
                }
            }
            Log.i(TAG, "checkOnDublicatesForMyOwnPois")

            //remove own local POIs that have a matching POI around them
            val myPoisList: List<Poi?> = DatabaseHelper.getAllMyOwnPois(downloadService.applicationContext)
            Log.i(
                TAG, "checkOnDublicatesForMyOwnPois myPoisList: " + myPoisList.size
            )
            if (!myPoisList.isEmpty()) {
                for (poi in myPoisList) {
                    Log.i(
                        TAG, "checkOnDublicatesForMyOwnPois next poi.localId: "
                                + poi!!.localId
                                + " and "
                                + "poiType: " + poi.mType
                                + " lat lon: " + poi.mLat + ", " + poi.mLon
                    )
                    val lat = poi.mLat
                    val lon = poi.mLon
                    val type = poi.mType
                    // Each of the user's own POIs is deleted by local id when DatabaseHelper finds
                    // at least one other POI for its lat, lon and type.
                    val findNearbyPois = DatabaseHelper.getNotMyPoisByLatLonType(downloadService.applicationContext, lat, lon, type)
                    if (findNearbyPois != null && findNearbyPois.size > 0) {
                        Log.i(
                            TAG,
                            "checkOnDublicatesForMyOwnPois next found the same POIS " +
                                    "(cnt: " +
                                    findNearbyPois.size + ") for poi.localId: " +
                                    poi.localId
                        )
                        val localId = poi.localId
                        val deleteLocalPoiRes: Int = DatabaseHelper.deletePoiByLocalId(downloadService.applicationContext, localId)
                        Log.i(
                            TAG,
                            "checkOnDublicatesForMyOwnPois next deleteLocalPoiRes : " +
                                    deleteLocalPoiRes + " for localPoiID: " + poi.localId
                        )
                    } else {
                        Log.i(
                            TAG, "checkOnDublicatesForMyOwnPois not found the " +
                                    "same POIS around for this " +
                                    "poi.localId: " + poi.localId
                        )
                    }
                }
            }
        }
    }
}
