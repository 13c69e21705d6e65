/*
 * Routes Android bind callbacks for several components through one ServiceConnection, with kind
 * picking the branch and target naming the component that bound. The landing branch hands the
 * radar binder to the activity and attaches its listener to the service. It then replays a recent
 * hazard, schedules a no-GPS notice, refreshes overlay, ads and UI, and may auto-start the radar
 * or offer a rating dialog. The splash branch opens the radar screen or plays the intro
 * animations. The updates branch wires the download service, and the wear branch reports the radar
 * state on a worker thread and unbinds.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Point
import android.location.LocationManager
import android.os.IBinder
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.SplashActivity
import com.talvofen.speedcam.UpdatesActivity
import com.talvofen.speedcam.service.SpeedCamDetectorService
import com.talvofen.speedcam.wear.WearListenerService
import kotlin.concurrent.thread

/**
 * One connection class serves several callers, chosen by kind. Each branch casts target to the
 * type its kind expects, so a mismatched target throws ClassCastException when the callback
 * arrives. Kinds: 0 Landing, 3 Splash (the radar service), 4 the updates screen (the download
 * service), 5 the wear bridge. The library kinds are in MultiServiceConnection.kt.moved.
 */
class MultiServiceConnection(val target: Any, val kind: Int) : ServiceConnection {

    /**
     * Android calls this on the main thread once the bind succeeds. Kinds 0, 3 and 5 act only when
     * the binder is a NavigationModeBinder, so any other binder makes them do nothing. Kind 4
     * casts the binder to UpdatesBinder directly. A kind outside 0, 3, 4 and 5 matches no branch,
     * and nothing happens.
     */
    override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
        when (kind) {
            0 -> { // radar service bound from the landing screen
                Log.d("LandingActivity", "onServiceConnected")
                // Any other binder type leaves the landing activity untouched.
                if (iBinder is NavigationModeBinder) {
                    val navigationModeBinder = iBinder
                    val activity: LandingActivity = this.target as LandingActivity
                    // Stored first because every later step in this branch reaches the service
                    // again through activity.radarBinder rather than the local binder.
                    activity.radarBinder = navigationModeBinder
                    val delegate = activity.radarListener
                    Log.d("SCService", "registerListener case 1")
                    val service = navigationModeBinder.service
                    // The listener is assigned before the replay below, which reads hazardListener
                    // with !!.
                    service.hazardListener = delegate
                    SpeedCamDetectorService.notifyNearestPoisChanged(service)
                    Log.d("SCService", "registerListener case 2")
                    // first holds a millisecond timestamp and second the hazard. For example, with
                    // now at 100000 a timestamp of 50000 passes the check (50000 > 40000) and is
                    // replayed, while 30000 is not.
                    val lastPoi = service.nearestPoiHolder
                    // only re-deliver a hazard detected within the last minute
                    if (lastPoi != null && (lastPoi.first as Long) > System.currentTimeMillis() - 60000L) {
                        service.hazardListener!!.onHazardDetected(lastPoi.second)
                    }
                    Log.d("SCService", "registerListener before requestLocationUpdates")
                    service.isBound = true
                    val applicationContext = service.applicationContext
                    val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // The no-GPS notice is scheduled when the device has no provider named gps at
                    // all or has it switched off. With GPS on, nothing is posted.
                    if (!locationManager.allProviders.contains("gps") || !locationManager.isProviderEnabled("gps")) {
                        val hazardListener = service.hazardListener
                        if (hazardListener != null) {
                            Log.d("LandingActivity", "onNoGPSPresent with delay 1 sec")
                            // The listener's own target is cast back to LandingActivity, and its
                            // handler runs noGpsRunnable 1000 ms later rather than at once.
                            val listenerActivity = hazardListener.target as LandingActivity
                            listenerActivity.handler.postDelayed(listenerActivity.noGpsRunnable, 1000L)
                        }
                    }
                    val radarService = activity.radarBinder.service
                    Log.d("SCService", "manageOverlay")
                    // Restarts the POI search executor and updates the overlay notification after
                    // the listener and the bound flag are set above.
                    radarService.restartFindPoiInRadiusExecutor()
                    radarService.manageOverlayNotification()
                    Log.d("KKK", "tryToPrepareAds")
                    Log.d("KKK", "tryToPrepareAds case 1")
                    // The activity's ads settings receiver is registered through the ContextHolder
                    // instance for the action string below, before initAds runs.
                    ContextHolder.getInstance(activity).registerReceiver(
                        activity.adsSettingsReceiver,
                        IntentFilter("action_notify_ads_settings_changed")
                    )
                    activity.initAds()
                    activity.updateRadarButton()
                    // The radar controls become visible and the options menu is rebuilt once the
                    // binder is in place.
                    activity.radarControls.setVisibility(View.VISIBLE)
                    activity.invalidateOptionsMenu()
                    Log.d("LandingActivity", "manageAutomaticallyStarting")
                    // While autoStarted stays true, later connects skip the whole auto-start
                    // block, so the radar is started automatically at most once for that flag.
                    if (!activity.autoStarted) {
                        val isAutoStart = PreferenceManager.getDefaultSharedPreferences(activity)
                            .getBoolean("key_autostart", false)
                        Log.d(
                            "LandingActivity",
                            "manageAutomaticallyStarting isAutoStart: $isAutoStart"
                        )
                        if (isAutoStart) {
                            // Auto start needs the key_autostart preference on (default false) and
                            // a service that is not already started. An already running radar only
                            // logs.
                            if (activity.radarBinder == null || activity.radarBinder.service.isStarted) {
                                Log.d(
                                    "LandingActivity",
                                    "manageAutomaticallyStarting case can not automacically start -(:"
                                )
                            } else {
                                Log.d(
                                    "LandingActivity",
                                    "manageAutomaticallyStarting case starting automacically..."
                                )
                                activity.startRadar(true)
                                // The flag is set only on the path that really started the radar.
                                activity.autoStarted = true
                                Toast.makeText(activity, R.string.radar_automatically_started, Toast.LENGTH_LONG).show()
                            }
                        } else {
                            Log.d(
                                "LandingActivity",
                                "manageAutomaticallyStarting case can not automacically start -(:"
                            )
                        }
                    }
                    Log.d("LandingActivity", "tryToCallRateAppDialog")
                    // Checked after the auto-start block, so the rating dialog is considered only
                    // while the service reports it is not started at this point.
                    if (activity.radarBinder == null || activity.radarBinder.service.isStarted) {
                        Log.d(
                            "LandingActivity",
                            "tryToCallRateAppDialog skip because radar is started now"
                        )
                    } else {
                        val userRatedApp = PreferenceManager.getDefaultSharedPreferences(activity)
                            .getBoolean("key_user_rated_app", false)
                        val userRatedPoi = PreferenceManager.getDefaultSharedPreferences(activity)
                            .getBoolean("key_user_rated_poi_ones", false)
                        Log.d(
                            "LandingActivity",
                            "tryToCallRateAppDialog b1: $userRatedApp, b2: $userRatedPoi"
                        )
                        // The dialog shows only when the user has not rated the app but has rated a POI.
                        if (!userRatedApp && userRatedPoi) {
                            Log.d(
                                "LandingActivity",
                                "tryToCallRateAppDialog case need to show dialog"
                            )
                            val packageName = activity.packageName
                            val appName = activity.getString(R.string.app_name)
                            val supportEmail = activity.getString(R.string.support_email)
                            // White is used for the stars, header, negative, body and button text.
                            // colorAccent is used for the positive text, title, divider and button
                            // background, and colorPrimary_light for the dialog itself.
                            val starColor = ContextCompat.getColor(activity, R.color.white)
                            val headerTextColor = ContextCompat.getColor(activity, R.color.white)
                            val negativeTextColor = ContextCompat.getColor(activity, R.color.white)
                            val textColor = ContextCompat.getColor(activity, R.color.white)
                            val positiveTextColor = ContextCompat.getColor(activity, R.color.colorAccent)
                            val titleColor = ContextCompat.getColor(activity, R.color.colorAccent)
                            val titleDividerColor = ContextCompat.getColor(activity, R.color.colorAccent)
                            val dialogColor = ContextCompat.getColor(activity, R.color.colorPrimary_light)
                            val buttonTextColor = ContextCompat.getColor(activity, R.color.white)
                            val listener =
                                RateAppListener(activity)
                            val rateAppDialog = RateAppDialog(0)
                            rateAppDialog.packageName = packageName
                            rateAppDialog.appName = appName
                            rateAppDialog.dialogTitleColor = titleColor
                            rateAppDialog.textColor = textColor
                            rateAppDialog.positiveTextColor = positiveTextColor
                            rateAppDialog.negativeTextColor = negativeTextColor
                            // Feedback by email goes to the support_email string, and the neutral
                            // button is hidden.
                            rateAppDialog.feedbackByEmailEnabled = true
                            rateAppDialog.email = supportEmail
                            rateAppDialog.showNeutral = false
                            rateAppDialog.icon = R.mipmap.ic_launcher
                            rateAppDialog.buttonBackgroundColor = titleColor
                            rateAppDialog.titleDividerColor = titleDividerColor
                            rateAppDialog.buttonTextColor = buttonTextColor
                            rateAppDialog.dialogColor = dialogColor
                            rateAppDialog.defaultRating = 0
                            rateAppDialog.headerTextColor = headerTextColor
                            rateAppDialog.starColor = starColor
                            rateAppDialog.cancelable = true
                            rateAppDialog.listener = listener
                            // Shown through the activity's fragmentManager under the tag
                            // plain-dialog. The user can cancel it, and RateAppListener receives
                            // its callbacks.
                            rateAppDialog.show(activity.fragmentManager, "plain-dialog")
                        }
                    }
                    // The UI is refreshed after all the service wiring above, whether or not a
                    // dialog was shown.
                    activity.refreshUi()
                    // When the activity has flagged a pending search, the POI executor is
                    // restarted again through the binder.
                    if (activity.needRestartPoiSearch) {
                        val binder = activity.radarBinder
                        Log.d("SCService", "restartFindPoiInRadius")
                        binder.service.restartFindPoiInRadiusExecutor()
                    }
                    Log.d(
                        "RADARDEV",
                        "onServiceConnected :: isNavigationModeEnabled: " + activity.radarBinder.service.isReady
                    )
                    // When the service reports ready, the activity switches to display mode 4 and
                    // applies it. Otherwise its display mode is left as it was.
                    if (activity.radarBinder.service.isReady) {
                        activity.displayMode = 4
                        activity.applyDisplayMode()
                    }
                }
            }
            3 -> { // radar service bound from the splash screen
                Log.d("SplashScreen", "onServiceConnected")
                // Any other binder type leaves the splash screen as it is.
                if (iBinder is NavigationModeBinder) {
                    val navigationModeBinder = iBinder
                    val splashActivity: SplashActivity = this.target as SplashActivity
                    // The binder is kept on the activity in its animationLoader field.
                    splashActivity.animationLoader = navigationModeBinder
                    // A started radar skips the intro and goes straight to the radar screen.
                    if (navigationModeBinder.service.isStarted) {
                        Log.d(
                            "SplashScreen",
                            "onServiceConnected isRadarStarted "
                        )
                        splashActivity.openRadarScreen()
                    } else {
                        Log.d(
                            "SplashScreen",
                            "onServiceConnected isRadarStarted FALSE "
                        )
                        Log.d(
                            "SplashScreen",
                            "notRadarStartedFlow"
                        )
                        // The title starts one screen height below its resting place and invisible
                        // at alpha 0. For example, it gets translationY 1920 on a display 1920 px
                        // tall, so the animation below slides it up while fading it in.
                        val defaultDisplay = splashActivity.windowManager.defaultDisplay
                        val point = Point()
                        defaultDisplay.getSize(point)
                        val height = point.y
                        splashActivity.titleText.translationY = height.toFloat()
                        splashActivity.titleText.setVisibility(View.VISIBLE)
                        splashActivity.titleText.setAlpha(0.0f)
                        Log.d(
                            "SplashScreen",
                            "startAnimation"
                        )
                        // After a 400 ms delay, it reaches alpha 1 and translationY 0 over 1200
                        // ms, slowing toward the end.
                        splashActivity.titleText.animate().alpha(1.0f).setStartDelay(400L).setDuration(
                            1200L
                        ).translationY(0.0f).setInterpolator(
                            DecelerateInterpolator()
                        ).start()
                        // Scale and alpha are reset first, so the background starts from full size
                        // and fully transparent.
                        splashActivity.backgroundImage.setScaleX(1.0f)
                        splashActivity.backgroundImage.setScaleY(1.0f)
                        splashActivity.backgroundImage.setAlpha(0.0f)
                        splashActivity.backgroundImage.visibility = View.VISIBLE
                        // Fades in to 0.9, not fully opaque, over 600 ms, speeding up as it goes.
                        splashActivity.backgroundImage.animate().setDuration(600L).alpha(
                            0.9f
                        ).setInterpolator(
                            AccelerateInterpolator()
                        ).start()
                        // animate() returns the view's single animator, and the alpha run is
                        // already started. This second start runs the 1.4 scale and the 30 px
                        // shift over 2000 ms at a steady rate, alongside the fade.
                        splashActivity.backgroundImage.animate().setDuration(2000L).scaleX(
                            1.4f
                        ).scaleY(1.4f).translationY(30.0f).translationX(
                            30.0f
                        ).setInterpolator(
                            LinearInterpolator()
                        ).start()
                    }
                }
            }
            4 -> { // download service bound from the updates screen
                Log.d("UpdatesScreen", "onServiceConnected")
                val updatesBinder = iBinder as UpdatesBinder
                val updatesActivity: UpdatesActivity = this.target as UpdatesActivity
                Log.d("DownloadService", "getService")
                // Stores the service, routes its progress to the activity's scrollListener and
                // sets bound. onServiceDisconnected clears bound again for this kind.
                updatesActivity.downloadService = updatesBinder.service
                updatesActivity.downloadService.progressListener = updatesActivity.scrollListener
                updatesActivity.bound = true
                // TextUtils.isEmpty is true for both null and an empty string, so a download
                // resumes only when a country code is set.
                if (!TextUtils.isEmpty(updatesActivity.currentCountryCode)) {
                    Log.d(
                        "UpdatesScreen",
                        "onServiceConnected mCurrentUpdatedCountryCode: " + updatesActivity.currentCountryCode
                    )
                    updatesActivity.downloadService.downloadCountry(updatesActivity.currentCountryCode)
                }
            }
            5 -> { // sends the radar status to a connected wear device
                Log.d("WearCommunicator", "sendRadarStatusToWearAsync onServiceConnected")
                if (iBinder is NavigationModeBinder) {
                    // Only the started flag is read from the service, and it is captured before
                    // the unbind below.
                    val isRadarStarted = iBinder.service.isStarted
                    val wearListenerService = this.target as WearListenerService
                    // The callback carries this connection, the started flag and the wear service
                    // to the worker.
                    val callback = WearNodeCallback(this, isRadarStarted, wearListenerService)
                    // Both wear preferences must be true, each defaulting to false, before
                    // anything is sent.
                    if (PreferenceManager.getDefaultSharedPreferences(wearListenerService)
                            .getBoolean("key_get_support_wear_on_device", false) &&
                        PreferenceManager.getDefaultSharedPreferences(wearListenerService)
                            .getBoolean("key_allow_support_wear", false)
                    ) {
                        Log.d("WearCommunicator", "performFunForFirstConnectedNode")
                        // ThreadRunner runs on a new thread started by kotlin.concurrent.thread,
                        // keeping the send off the main thread.
                        val runner = ThreadRunner(wearListenerService, callback, 2)
                        thread(block = runner)
                    }
                    // Unbinds right away on every NavigationModeBinder connect, whether or not a
                    // send was started. The worker gets the flag already captured in callback.
                    wearListenerService.unbindService(this)
                }
            }
        }
    }

    /**
     * Android calls this when the service's process is lost, not on a normal unbind. Only kind 4
     * changes state, clearing the activity's bound flag; the other kinds only log.
     */
    override fun onServiceDisconnected(componentName: ComponentName?) {
        when (kind) {
            0 -> {
                Log.d("LandingActivity", "onServiceDisconnected")
            }
            3 -> {
                Log.d("SplashScreen", "onServiceDisconnected")
            }
            4 -> {
                (this.target as UpdatesActivity).bound = false
            }
            5 -> {
                Log.d("WearCommunicator", "sendRadarStatusToWearAsync onServiceDisconnected")
            }
        }
    }
}
