/*
 * Runs a location-driven background service that feeds fused location fixes and periodic
 * nearby-POI lookups to a bound LandingActivity, and on request turns itself into a foreground
 * monitoring session. onCreate wires up the handler, the TTS worker thread, preference listening,
 * location updates and a 45-second POI lookup loop. onStartCommand switches on the "launchtype"
 * extra: 1 starts a trip, shows the ongoing notification, starts the trip update loop and may
 * start the partner SDK; 2 finishes the trip, restores the activity's UI and stops the service.
 * The synchronized POI collections are shared between executor threads and the main thread, while
 * everything posted to handler runs on the main thread. A floating overlay appears only while
 * started, unbound and permitted, and manageOverlayNotification is re-run whenever one of those
 * inputs changes.
 */
package com.talvofen.speedcam.service

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.Location
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import android.preference.PreferenceManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.wearable.Wearable
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.SCApplication
import com.talvofen.speedcam.entity.GpsData
import com.talvofen.speedcam.entity.Hazard
import com.talvofen.speedcam.entity.SpeedUnit
import com.talvofen.speedcam.flashlight.FlashLight
import com.talvofen.speedcam.trip.TripStatAccumulator
import com.talvofen.speedcam.trip.TripStatActivity
import com.talvofen.speedcam.trip.model.TripStat
import com.talvofen.speedcam.util.AppUtils
import com.talvofen.speedcam.util.FirebaseUtils
import com.talvofen.speedcam.util.FirebaseUtils.FirebaseKeys
import com.fendadex.FendaDex
import com.fendadex.data.Environment

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityHolder
import unnamed.AlertType
import unnamed.BackgroundPermissionEvent
import unnamed.Delegate
import unnamed.FineLocationGrantedEvent
import unnamed.TaskDispatcher
import unnamed.LocationUpdateCallback
import unnamed.LogHelper
import unnamed.MonitoringFlag
import unnamed.NavigationModeBinder
import unnamed.NotificationChannels
import unnamed.OverlayTouchListener
import unnamed.PartnerStartListener
import com.talvofen.speedcam.partners.fenronor.PartnersUtils
import unnamed.Poi
import unnamed.PostAlertAction
import unnamed.PreferenceListener
import unnamed.Rating
import unnamed.RemoteConfig
import unnamed.IndexedCallback
import unnamed.ServiceRunnable
import unnamed.SpeedCamTask
import unnamed.SuccessHandler
import unnamed.ThreadRunner
import unnamed.TtsWorkerThread
import unnamed.UserPreferences
import unnamed.WearMessageClient

/**
 * Implements OnUtteranceCompletedListener, but the callback below only logs the utterance id.
 */
class SpeedCamDetectorService : Service(), TextToSpeech.OnUtteranceCompletedListener {
    /**
     * Assigned in onCreate, so calling any method that touches handler before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handler: Handler
    /**
     * Single-thread scheduler that runs findPoiRunnable. It is replaced, not reused, on every call
     * to restartFindPoiInRadiusExecutor.
     */
    @JvmField var findPoiInRadiusExecutor: ScheduledExecutorService? = null
    /**
     * Runs tripUpdateRunnable only during a started session. It is created on launchtype 1 and
     * shut down on launchtype 2 and in onDestroy.
     */
    @JvmField var scheduledExecutor: ScheduledExecutorService? = null
    lateinit var preferences : SharedPreferences
    lateinit var audioManager : AudioManager
    lateinit var workerThread : TtsWorkerThread
    @JvmField var isReady = false
    /**
     * True between a launchtype 1 and a launchtype 2 command. While false,
     * manageOverlayNotification never shows the overlay.
     */
    @JvmField var isStarted = false
    /**
     * Set at stop with finishTime filled in, and kept after the session ends so the trip screen
     * can be opened from it.
     */
    @JvmField var lastTrip : TripStat? = null
    /**
     * Rebuilt with a fresh TripStat on each start. If a stop arrives first, it is still null, so
     * the stop branch only reports a non-fatal error and lastTrip is left as it was.
     */
    @JvmField var tripStatAccumulator : TripStatAccumulator? = null
    @JvmField var lastUpdateTime = 0L
    /**
     * Only second is read here: reportRatingForPoi takes its poi to send a rating.
     */
    @JvmField var nearestPoiHolder : Pair<Long, Hazard>? = null
    @JvmField var hasPendingUpdate = false

    /**
     * Wherever this is used, its target is cast to LandingActivity, so any other target type fails
     * with ClassCastException.
     */
    @JvmField var hazardListener : Delegate? = null
    /**
     * Passed to GpsData.from and may still be null before the first fix arrives.
     */
    @JvmField var lastLocation : Location? = null

    /**
     * Stays null if fine location was missing when enableLocationListener ran, and onDestroy skips
     * removing updates in that case.
     */
    @JvmField var locationClient: FusedLocationProviderClient? = null
    /**
     * Cleared in onUnbind. The overlay is only considered while this is false.
     */
    @JvmField var isBound : Boolean = false


    /**
     * METRIC until onCreate loads the user's unit from UserPreferences.
     */
    @JvmField var speedUnit : SpeedUnit = SpeedUnit.METRIC
    /**
     * The same instance is registered in requestLocationUpdates and removed in onDestroy, so the
     * removal matches the registration.
     */
    @JvmField val locationCallback =
        LocationUpdateCallback(this)
    /**
     * Each single call is synchronized. Iterating the list still needs a synchronized block on it,
     * because the executor threads and the main thread both use it.
     */
    @JvmField val nearestPois: MutableList<Poi> =
        Collections.synchronizedList(ArrayList())
    /**
     * Both sets are cleared on every start, so POIs handled in an earlier session count again in
     * the next one.
     */
    @JvmField val processedPois: MutableSet<Long> = Collections.synchronizedSet(HashSet())
    @JvmField val pendingPois: MutableSet<String> = Collections.synchronizedSet(HashSet())
    /**
     * Returned by every onBind call. Binding does not change isBound here.
     */
    @JvmField val binder =
        NavigationModeBinder(this)
    /**
     * Notification id cancelled at stop. It is distinct from the foreground id 544, so that cancel
     * does not remove the ongoing notification.
     */
    val INFO_ID = 555

    private val OVERLAY_NOTIF_STATE_HIDDEN = 1
    /**
     * Starts hidden, and hideOverlayNotification sets it back to this value.
     */
    @JvmField var overlayNotifState = OVERLAY_NOTIF_STATE_HIDDEN
    /**
     * Removed from handler at start, on unbind and in onDestroy.
     */
    @JvmField val overlayRunnable = SpeedCamTask(this, 0)
    /**
     * Runs on the POI executor's thread, not on the main thread.
     */
    @JvmField val findPoiRunnable = SpeedCamTask(this, 1)
    /**
     * Runs on scheduledExecutor's thread once per second-to-two-second cycle while a session is
     * started.
     */
    @JvmField val tripUpdateRunnable = SpeedCamTask(this, 2)
    /**
     * dismissAlertBlock and onDestroy cancel any pending post of this runnable.
     */
    @JvmField val dismissAlertRunnable = SpeedCamTask(this, 3)
    @JvmField val pendingRunnable = ActivityHolder(this, 9)

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly. A listener
     * created inline could be garbage collected and stop receiving changes.
     */
    @JvmField val preferenceChangeListener = PreferenceListener(this)
    /**
     * Posted with a 500 ms delay by manageOverlayNotification, which removes it first so at most
     * one post is pending.
     */
    @JvmField val showOverlayRunnable = ServiceRunnable(this, 2)

    /**
     * Obtained when a session starts and cancelled when it stops, so it is null before the first
     * start.
     */
    @JvmField var vibrator: Vibrator? = null
    /**
     * In Vibrator pattern form: no initial delay, then three 200 ms pulses separated by 100 ms
     * gaps, ending with a 100 ms pause, for 900 ms in total.
     */
    @JvmField val vibrationPattern = longArrayOf(0, 200, 100, 200, 100, 200, 100)
    /**
     * Only removed in onDestroy among the shown code paths.
     */
    @JvmField val stopRunnable = SpeedCamTask(this, 4)
    /**
     * Non-null only while the overlay is attached to the window manager; hideOverlayNotification
     * clears it together with overlayLayoutParams.
     */
    @JvmField var overlayView: View? = null
    @JvmField var overlayLayoutParams: WindowManager.LayoutParams? = null
    @JvmField val stateListener =
        OverlayTouchListener(this)
    @JvmField var lastAccuracy: Float? = null
    @JvmField var isInitialized = false


    /**
     * Looked up from the application context on each access. hideOverlayNotification removes the
     * overlay through this getter.
     */
    val windowManager: WindowManager
        get() = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    companion object {
        const val defaultValue = 0

        /**
         * The intent that binds this service (the POI editor binds it to see the location).
         */
        @JvmStatic
        fun makeIntent(context: Context): Intent = Intent(context, SpeedCamDetectorService::class.java)


        /**
         * Pushes the current nearestPois list and the fix quality derived from lastLocation to the
         * bound activity. It stores the quality on the activity, hands the list to radarView
         * directly, and sends the panel update through runOnUiThread. When hazardListener is null,
         * it only logs.
         */
        @JvmStatic
        fun notifyNearestPoisChanged(service: SpeedCamDetectorService) {
            val nearestPois = service.nearestPois
            Log.d("TALVOFEN", "notifyUIOnNearestPoisChanged hazardListener " + service.hazardListener.toString() + "mNearestPois.size: " + nearestPois.size)
            val hazardListener = service.hazardListener
            if (hazardListener != null) {
                val locationQuality = GpsData.from(service.lastLocation)
                Log.d("TALVOFEN", "onNearestPoisChanged :: pois size: " + nearestPois.size)
                val landingActivity = hazardListener.target as LandingActivity
                landingActivity.lastLocationQuality = locationQuality
                val radarView = landingActivity.radarView
                if (radarView != null) {
                    radarView.setPois(nearestPois, locationQuality)
                }
                if (landingActivity.nearestPoisPanel != null) {
                    landingActivity.runOnUiThread(TaskDispatcher(hazardListener, nearestPois, 19))
                }
            }
        }

        /**
         * Sends a rating only when nearestPoiHolder holds a POI whose mId is positive; an id of 0
         * or less is skipped. The alert block is dismissed in every case, even with no holder at
         * all.
         */
        @JvmStatic
        fun reportRatingForPoi(
            service: SpeedCamDetectorService,
            rating: Rating
        ) {
            val holder = service.nearestPoiHolder
            if (holder != null) {
                val result = holder.second
                if (result != null && result.poi != null) {
                    val poi = result.poi
                    if (poi.mId > 0) {
                        // The last argument tells the rating service whether the POI's type counts
                        // as an online type, as resolved through AlertType.fromValue.
                        ServerRatingPoiService.startRating(
                            service,
                            poi.mId,
                            rating,
                            AppUtils.isOnlinePoiType(AlertType.fromValue(poi.mType))
                        )
                    }
                }
            }
            service.dismissAlertBlock()
        }
    }


    override fun onBind(intent: Intent): IBinder? {
        Log.d("SCService", "VVV onBind")
        return binder
    }


    /**
     * Shows the overlay only when all of these hold: overlay drawing is allowed, no client is
     * bound, a session is started, map layer 14 is enabled, and background location is granted on
     * API 29 and above. If any of them fails, it hides the overlay. For example, with the activity
     * bound, showNotif is false, so any pending show is cancelled and the overlay is removed.
     */
    fun manageOverlayNotification() {
        Log.d("SCService", "manageOverlayNotification  isBounded $isBound")

        val currentApiVersion = Build.VERSION.SDK_INT
        // Without overlay permission this neither shows nor hides, so an existing overlay stays as
        // it is.
        if (!Settings.canDrawOverlays(applicationContext))
            Log.d("SCService", "manageOverlayNotification SYSTEM_ALERT_WINDOW permission is disabled for API >=23")
        else
        {
            var showNotif = !isBound
            // Stays true below API 29, where there is no separate background location permission
            // to check.
            var grantedBeingInBg = true
            if (!isStarted) {
                Log.d("SCService", "manageOverlayNotification set showNotif to FALSE because isStarted = FALSE")
                showNotif = false
            }
            if (!UserPreferences.isMapLayerEnabled(14, applicationContext))
            {
                Log.d("SCService", "manageOverlayNotification set showNotif to FALSE because this feature DISABLED in settings")
                showNotif = false
            }
            if (currentApiVersion >= Build.VERSION_CODES.Q) {
                val grantedBackgroundLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                grantedBeingInBg = grantedBackgroundLocationPermission == PackageManager.PERMISSION_GRANTED
                LogHelper.logBoolean("manageOverlayNotification case ACCESS_BACKGROUND_LOCATION is grantedBeingInBg ", "SCService", grantedBeingInBg)
            }
            Log.d("SCService", "manageOverlayNotification case 0 showNotif $showNotif and grantedBeingInBg $grantedBeingInBg")
            val showOverlayRunnable = showOverlayRunnable
            if (showNotif && grantedBeingInBg) {
                Log.d("SCService", "manageOverlayNotification case 1")
                // Removing before posting means several calls within half a second end in a single
                // show, 500 ms after the last call.
                handler.removeCallbacks(showOverlayRunnable)
                handler.postDelayed(showOverlayRunnable, 500L)
            } else {
                Log.d("SCService", "manageOverlayNotification case 2")
                handler.removeCallbacks(showOverlayRunnable)
                hideOverlayNotification()
            }
        }
    }


    /**
     * Sets up the service once per instance. The handler must exist before enableLocationListener
     * and the POI executor can lead to anything being posted.
     */
    override fun onCreate() {
        super.onCreate()
        Log.d("SCService", "onCreate")
        EventBus.getDefault().register(this)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        // Handler() binds to the looper of the calling thread. onCreate runs on the main thread,
        // so every runnable posted to handler runs there.
        handler = Handler()
        preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        workerThread = TtsWorkerThread(this)
        workerThread.start()
        speedUnit = UserPreferences.getSpeedUnit(this)
        // Location comes before the POI loop, but the loop's first run is immediate and can happen
        // before any fix has arrived.
        enableLocationListener()
        restartFindPoiInRadiusExecutor()
        checkOnWear()
    }



    /**
     * Returns without a client when fine location is missing; onFineLocationGranted calls this
     * again once it is granted. The last-location success handler runs asynchronously, so the
     * hazardListener update below sees lastLocation as it was before this call. Updates are
     * requested every 1000 ms, and no faster than every 500 ms.
     */
    private fun enableLocationListener() {
        Log.d("SCService", "enableLocationListener")

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d(
                "SCService",
                "enableLocationListener return because no ACCESS_FINE_LOCATION permission granted"
            )
            return
        }
        locationClient = LocationServices.getFusedLocationProviderClient(this)

        locationClient!!.getLastLocation().addOnSuccessListener(SuccessHandler(this, 0))

        Log.d("SCService", "enableLocationListener case 1 mMyLastLocation is $lastLocation")
        if (hazardListener != null) {
            hazardListener!!.onLocationUpdate(GpsData.from(lastLocation))
        }
        val locationRequest = LocationRequest()
        locationRequest.setInterval(1000L)
        locationRequest.setFastestInterval(500L)
        locationRequest.setPriority(100)
        requestLocationUpdates(locationClient!!, locationRequest, locationCallback)
    }

    /**
     * Re-checks the permission immediately before the request, as the platform requires. Updates
     * are delivered on the caller's looper, which here is the main thread, since the callers are
     * onCreate and a MAIN-mode EventBus subscriber.
     */
    private fun requestLocationUpdates(
        locationClient: FusedLocationProviderClient,
        locationRequest: LocationRequest,
        callback: LocationUpdateCallback
    ) {
        Log.d("SCService", "requestLocationUpdates")
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d(
                "SCService",
                "requestLocationUpdates exit because no permission ALLOWED"
            )
            return
        }
        locationClient.requestLocationUpdates(locationRequest, callback, Looper.myLooper())
    }


    /**
     * Asks for the connected wearable nodes. The result arrives later through the success
     * listener, so this returns before the check is done.
     */
    private fun checkOnWear() {

        Log.d("SCService", "checkOnWear")
        val wearMessageClient = WearMessageClient(this, null, Wearable.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS)


        wearMessageClient.getConnectedNodes().addOnSuccessListener(IndexedCallback(this, 29))
    }


    /**
     * shutdownNow interrupts a POI or trip task that is already running and drops any pending
     * runs. EventBus is unregistered so events no longer reach a destroyed service.
     */
    override fun onDestroy() {
        Log.d("SCService", "onDestroy")
        if (findPoiInRadiusExecutor != null) {
            findPoiInRadiusExecutor!!.shutdownNow()
        }
        scheduledExecutor?.shutdownNow()
        Log.d("SCService", "removeLocationUpdates")
        if (locationClient != null) {
            Log.d("SCService", "removeLocationUpdates case 2")
            try {
                // Wrapped in try so a failure to remove updates still lets the rest of the
                // teardown run.
                locationClient!!.removeLocationUpdates(
                    locationCallback
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Removes the ongoing notification if a session left the service in the foreground.
        stopForeground(true)

        handler.removeCallbacks(stopRunnable)
        handler.removeCallbacks(dismissAlertRunnable)
        handler.removeCallbacks(overlayRunnable)
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        workerThread.quit()

        EventBus.getDefault().unregister(this)

        FlashLight.getInstance(this).stopBlink()

        super.onDestroy()
    }

    /**
     * The first run is immediate (initial delay 0), and then 45 s pass from the end of one run to
     * the start of the next. A run that takes 5 s therefore starts the next one 50 s after it
     * began. Shutting down the old executor first keeps only one lookup loop alive.
     */
    fun restartFindPoiInRadiusExecutor() {
        Log.d("SCService", "restartFindPoiInRadiusExecutor")
        if (findPoiInRadiusExecutor != null) {
            Log.d("SCService", "restartFindPoiInRadiusExecutor shutdownNow")
            findPoiInRadiusExecutor?.shutdownNow()
        }
        findPoiInRadiusExecutor = Executors.newSingleThreadScheduledExecutor()
        // If findPoiRunnable throws, ScheduledExecutorService suppresses every later run of that
        // schedule.
        findPoiInRadiusExecutor?.scheduleWithFixedDelay(findPoiRunnable, 0, 45, TimeUnit.SECONDS)
    }



    /**
     * A null intent or missing extras counts as a stop (2). Extras without a "launchtype" key make
     * getInt return 0, which matches neither branch, so nothing happens. The service is not
     * recreated after the system kills it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogHelper.debugWithInt(flags, "onStartCommand flags: ", "SCService")
        val startType = if (intent != null && intent.extras != null) intent.extras!!.getInt("launchtype") else {
            Log.e("SCService", "Unexpected error: launchType is NULL")
            2
        }
        LogHelper.debugWithInt(startType, "onStartCommand launchType: ", "SCService")
        if (startType == 1) {
            Log.d("SCService", "onStartCommand TYPE_START")
            // Each start begins a new trip with a random UUID and the current time in
            // milliseconds. The remaining fields start at zero or null until the trip update loop
            // fills them.
            tripStatAccumulator = TripStatAccumulator()
            tripStatAccumulator!!.tripStat = TripStat(
                UUID.randomUUID().toString(),
                System.currentTimeMillis(),
                0L,
                0.0f,
                0,
                null,
                null
            )
            FirebaseUtils.setFunctionalityKey(FirebaseKeys.Functionality.RADAR_SERVICE)
            FirebaseUtils.setUserActionKey(FirebaseKeys.UserAction.START)

            processedPois.clear()
            pendingPois.clear()

            isStarted = true

            if (application is SCApplication) {
                val app = application as SCApplication
                app.isMonitoringRunning = true
            }

            // Shutting down any previous loop means a repeated start never leaves two trip update
            // loops running.
            scheduledExecutor?.shutdownNow()
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
            // The first update comes 1 s after start, and each later one comes 2 s after the
            // previous one ends.
            scheduledExecutor?.scheduleWithFixedDelay(tripUpdateRunnable, 1, 2, TimeUnit.SECONDS)

            val stopIntent = Intent(applicationContext, SpeedCamDetectorService::class.java)
            stopIntent.putExtra("launchtype", 2)

            // Tapping the notification's stop action re-enters onStartCommand with launchtype 2.
            // An explicit mutability flag is required for PendingIntents on Android 12 and later.
            val stopPendingIntent =
                PendingIntent.getService(
                    this,
                    5454161,
                    stopIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            val applicationContext = applicationContext

            // Notification channels exist only from API 26. Below that, the builder's channel id
            // is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.createChannel(
                    applicationContext,
                    "default_notif_channel_id",
                    "Default"
                )
            }

            val EmergencyCheckInDelegate =
                NotificationCompat.Builder(applicationContext, "default_notif_channel_id")
            BitmapFactory.decodeResource(
                applicationContext.resources,
                R.drawable.ic_small
            )

            val launchIntent = Intent(applicationContext, LandingActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings an existing LandingActivity forward instead of
            // stacking a new one.
            launchIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            val pendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    65156271,
                    launchIntent,
                    201326592
                )

            EmergencyCheckInDelegate.setColor(applicationContext.resources.getColor(R.color.colorPrimary_light))
            EmergencyCheckInDelegate.setSmallIcon(R.drawable.ic_small_material)
            EmergencyCheckInDelegate.setDefaults(4)
            EmergencyCheckInDelegate.setChannelId("default_notif_channel_id")
            EmergencyCheckInDelegate.setContentText(
                applicationContext.getString(
                    R.string.monitoring_is_running
                )
            )
            EmergencyCheckInDelegate.setOngoing(true)
            EmergencyCheckInDelegate.setPriority(2)

            EmergencyCheckInDelegate.setCategory("navigation")
            EmergencyCheckInDelegate.setAutoCancel(false)

            EmergencyCheckInDelegate.setContentTitle(
                applicationContext.getString(R.string.app_name)
            )
            EmergencyCheckInDelegate.setContentText(
                applicationContext.getString(R.string.monitoring_is_running)
            )
            EmergencyCheckInDelegate.setContentIntent(pendingIntent)
            // Stop sends the service stop intent, while show reuses the same intent as tapping the
            // notification body.
            EmergencyCheckInDelegate.addAction(R.drawable.icon_stop, applicationContext.getString(R.string.menu_stop), stopPendingIntent)
            EmergencyCheckInDelegate.addAction(R.drawable.icon_play, applicationContext.getString(R.string.menu_show), pendingIntent)
            startForeground(544, EmergencyCheckInDelegate.build())

            vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            Log.d("SCService", "initVibrator >>")
            // Cancels a pending overlayRunnable left over from before this start.
            handler.removeCallbacks(overlayRunnable)
            // Updates the bound activity directly, switching it to monitoring views and locking
            // map gestures for the whole session.
            if (hazardListener != null) {
                    Log.d("LandingActivity", "onMonitoringStarted")
                    val landingActivity = hazardListener!!.target as LandingActivity
                    landingActivity.invalidateOptionsMenu()
                    LandingActivity.refreshMonitoringState(landingActivity)
                    landingActivity.showMonitoringViews()
                    if (landingActivity.navigationMap != null) {
                        landingActivity.navigationMap.getUiSettings().setAllGesturesEnabled(false)
                    }
            } else {
                Log.d("SCService", "onStartCommand hazardListener is NULL")
            }
            MonitoringFlag.set(this, true)

            // The partner SDK starts only when its agreement was accepted and the remote config
            // flag is on. Catching Throwable keeps the service running even if the SDK fails to
            // load. The instance is stored in PartnersUtils so the stop branch can stop it.
            if (!PartnersUtils.PartnersPreferences.isAgreementAccepted(this)) {
                Log.d(
                    "PartnersUtils",
                    "startMelnoViaService is not allowed - user did not accept EULA"
                )
            } else if (!RemoteConfig.getInstance().getBoolean("sdkMelnoViaIoEnabled")) {
                Log.d("PartnersUtils", "startMelnoViaService start is not allowed from remote config")
            } else {
                try {
                    FirebaseUtils.setPartnerTypeKey(FirebaseKeys.PartnerType.MelnoVia)
                    FirebaseUtils.setPartnerActionKey(FirebaseKeys.PartnerAction.START_SDK)

                    val fendaDex =
                        FendaDex(
                            applicationContext,
                            "YOUR_PARTNER_SDK_KEY",
                            true,
                            Environment.production(),
                            false
                        )
                    PartnersUtils.fendaDex = fendaDex
                    Log.d("PartnersUtils", "startMelnoViaService starting...")
                    fendaDex.start(PartnerStartListener())
                } catch (e: Throwable) {
                    Log.w(
                        "PartnersUtils",
                        "startMelnoViaService load FAILED"
                    )
                    e.printStackTrace()
                }
            }
        } else if (startType == 2) {
            Log.d("SCService", "onStartCommand TYPE_STOP")
            if (tripStatAccumulator != null) {
                // copy changes only finishTime, so the counters gathered during the trip are kept
                // in lastTrip.
                tripStatAccumulator!!.tripStat =
                    tripStatAccumulator!!.tripStat.copy(
                        finishTime = System.currentTimeMillis()
                    )
                lastTrip = tripStatAccumulator!!.tripStat
            }
            else {
                FirebaseUtils.throwNonFatalException("tripStatAccumulator is null in SCService")
            }
            FirebaseUtils.setFunctionalityKey(FirebaseKeys.Functionality.RADAR_SERVICE)
            FirebaseUtils.setUserActionKey(FirebaseKeys.UserAction.STOP)
            stopForeground(true)
            isStarted = false
            if (application is SCApplication) {
                val app = application as SCApplication
                app.isMonitoringRunning = false
            }
            (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(INFO_ID)
            if (scheduledExecutor != null) {
                scheduledExecutor!!.shutdownNow()
            }
            // Only hides when an overlay exists, so the window manager is never asked to remove a
            // null view.
            if (overlayView != null) {
                hideOverlayNotification()
            }
            // Reverses the start-time UI changes: it restores the default views and re-enables map
            // gestures.
            if (hazardListener != null) {
                Log.d("LandingActivity", "onMonitoringStopped")
                val landingActivity = hazardListener!!.target as LandingActivity?
                landingActivity!!.invalidateOptionsMenu()
                landingActivity.resetMonitoringViews()
                LandingActivity.refreshMonitoringState(landingActivity)

                val navigationMap = landingActivity.navigationMap

                if (navigationMap != null) {
                    val uiSettings = navigationMap.getUiSettings()
                    uiSettings.setAllGesturesEnabled(true)
                    landingActivity.navigationMap.getUiSettings().setAllGesturesEnabled(true)
                }

                // When a finished trip is available, opens the trip summary with it under
                // "extra_stat".
                val finishedTrip = landingActivity.radarBinder.service.lastTrip
                if (finishedTrip != null) {
                    Log.d("LandingActivity", "goToTripActivity")
                    val tripIntent = Intent(landingActivity, TripStatActivity::class.java)
                    tripIntent.putExtra("extra_stat", finishedTrip)
                    tripIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    landingActivity.startActivity(tripIntent)
                }
            }
            if (vibrator != null) {
                vibrator!!.cancel()
            }
            FlashLight.getInstance(applicationContext).stopBlink()
            // A service that is both started and bound is destroyed only once it is stopped and
            // every client has unbound, so onDestroy may not follow right away.
            stopSelf()
            MonitoringFlag.set(this, false)
            // Stops the partner SDK if one was started. Any exception is logged so that stopping
            // always completes.
            try {
                val fendaDex = PartnersUtils.fendaDex
                if (fendaDex != null) {
                    fendaDex.stop()
                    Log.d("PartnersUtils", "stopMelnoViaService DONE")
                }
            } catch (e2: Exception) {
                Log.w(
                    "PartnersUtils",
                    "stopMelnoViaService FAILED"
                )
                e2.printStackTrace()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Delivered on the main thread, so the location updates requested again are bound to the main
     * looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFineLocationGranted(event: FineLocationGrantedEvent) {
        enableLocationListener()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        Log.d("SCService", "VVV onRebind intent : " + intent!!.hasExtra("X"))
    }

    /**
     * Returning true makes the system call onRebind, not onBind, when a client binds again.
     * Clearing isBound first lets the overlay appear once the activity unbinds.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        Log.d("SCService", "VVV onUnbind")
        isBound = false
        manageOverlayNotification()
        // Only overlayRunnable is removed here; the 500 ms showOverlayRunnable posted just above
        // still runs.
        handler.removeCallbacks(overlayRunnable)
        return true
    }

    /**
     * With no overlay attached, this only resets the state and fields. Clearing overlayView
     * afterwards keeps a second call from removing the view twice.
     */
    fun hideOverlayNotification() {
        Log.d("SCService", "hideWindowsOverlayNotif")
        overlayNotifState = OVERLAY_NOTIF_STATE_HIDDEN
        if (overlayView != null) {
            windowManager.removeView(overlayView)
        }
        overlayView = null
        overlayLayoutParams = null
    }


    /**
     * Hides the alert block inside the overlay and cancels any pending auto-dismiss. A wear
     * message is sent on a new thread only when both wear preferences are true; both default to
     * false, so unset preferences send nothing.
     */
    fun dismissAlertBlock() {
        Log.d("SCService", "dismissAlertBlock")
        val alertLayout = overlayView
        if (alertLayout != null) {
            alertLayout.findViewById<View>(R.id.appeared_block)!!.visibility = View.GONE
        }
        handler.removeCallbacks(dismissAlertRunnable)

        val applicationContext = applicationContext
        val alertAction = PostAlertAction(applicationContext, 1)
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getBoolean("key_get_support_wear_on_device", false)
            && PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getBoolean("key_allow_support_wear", false)
        ) {
            Log.d("WearCommunicator", "performFunForFirstConnectedNode")
            val alertTask =
                ThreadRunner(
                    applicationContext,
                    alertAction,
                    2
                )
            // Kotlin's thread() starts the thread at once as a non-daemon thread.
            thread(block = alertTask)
        }
    }


    /**
     * The API 29+ overlay check depends on background location, so the overlay decision is re-run.
     * The POI loop also restarts with an immediate run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackgroundPermissionGranted(event: BackgroundPermissionEvent) {
        Log.d("SCService", "onBackgroundPermissionGranted isGranted " + event.isGranted)
        Log.d("SCService", "manageOverlay")
        restartFindPoiInRadiusExecutor()
        manageOverlayNotification()
    }

    /**
     * Only logs, so finished speech triggers no other behaviour in the service.
     */
    override fun onUtteranceCompleted(utteranceId: String?) {
        Log.d("SCService", "tts: onUtteranceCompleted e: $utteranceId")
    }
}
