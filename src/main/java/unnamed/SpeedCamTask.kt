/*
 * One Runnable on the detector service does five jobs, picked by kind: 0 prompts that the radar is
 * not running, 1 rebuilds the list of nearby POIs, 2 checks that list against the last fix and
 * raises an alert, 3 dismisses the alert block, and any other value sends a no-data update. Kinds
 * 1 and 2 share service state. Kind 1 fills nearestPois from local and online sources. Kind 2
 * reads that list under its monitor and marks alerted POIs in pendingPois or processedPois, so no
 * POI is alerted twice. lastUpdateTime spaces alerts at least 5000 ms apart, and both kinds need
 * service.lastLocation to be set.
 */
package unnamed

import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.entity.GpsData
import com.talvofen.speedcam.entity.Hazard
import com.talvofen.speedcam.entity.promo.PromoType
import com.talvofen.speedcam.flashlight.FlashLight
import com.talvofen.speedcam.service.SpeedCamDetectorService
import com.talvofen.speedcam.util.AppUtils
import com.talvofen.speedcam.util.DetectionUtils
import com.talvofen.speedcam.util.MapUtils
import kotlin.concurrent.thread
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class SpeedCamTask(
  val service: SpeedCamDetectorService,
  val kind: Int
) : Runnable {
  /**
   * The work runs on whatever thread runs this Runnable. Kinds 1 and 2 block that thread inside
   * runBlocking, and kind 2 can also block it while the flashlight blinks.
   */
  override fun run() {
    when (kind) {
      // mShowRadarIsNotLaunchedRunnable
      0 -> {
        Log.d("SCService", "mShowRadarIsNotLaunchedRunnable run ")
        // Once the service has started, nothing happens. The prompt and the beep occur only while
        // it is not started and a hazard listener is attached.
        if (service.isStarted) {
          Log.d("SCService", "mShowRadarIsNotLaunchedRunnable run exit")
        } else if (service.hazardListener != null) {
          Log.d("SCService", "mShowRadarIsNotLaunchedRunnable run case 2")
          val listener = service.hazardListener
          Log.d("LandingActivity", "onSeemsRadarIsNotStartedPrompt")
          val activity = listener!!.target as LandingActivity
          // A finishing activity gets no prompt, but the beep below still plays.
          if (activity.isFinishing) {
            Log.d("LandingActivity", "onSeemsRadarIsNotStartedPrompt case Exit.")
          } else {
            Log.d("LandingActivity", "onServiceConnected case 1")
            activity.uiHandler.post(activity.radarNotStartedPromptRunnable)
          }
          service.workerThread.playNotificationBeep(service.applicationContext)
        }
      }
      // mFindPoiInRadiusThread
      1 -> {
        Log.d("SCService", "mFindPoiInRadiusThread runned...")
        // Without a fix there is no centre for the radius search, so nearestPois keeps its
        // previous contents.
        if (service.lastLocation == null) {
          Log.d("SCService", "mFindPoiInRadiusThread skipped because mMyLastLocation == null...")
        } else try {
          // runBlocking holds this thread until the local query returns. The query is centred on
          // the last fix and is given 3.0 and 0 as its last two arguments.
          val poiList = runBlocking(EmptyCoroutineContext) { NearbyPoiQuery(
            RadarRepository.getInstance(service.applicationContext),
            service.lastLocation!!.latitude,
            service.lastLocation!!.longitude,
            3.0,
            0,
          ).query() }
          val onlinePois = OnlinePoiController.getInstance(service.applicationContext)
            .getPoisNear(service.lastLocation!!.latitude, service.lastLocation!!.longitude)
          Log.d("SCService", "mFindPoiInRadiusThread >>> | onlinePois size:" + onlinePois.size)
          // The list is rebuilt from scratch, with local results first and then online ones.
          // Nothing here removes a POI that both sources return.
          service.nearestPois.clear()
          service.nearestPois.addAll(poiList as List<Poi>)
          if (onlinePois.size > 0) {
            service.nearestPois.addAll(onlinePois)
          }
          // the types the user's filter leaves out are not looked for (the filter dialog restarts this search)
          service.nearestPois.removeAll { !AppUtils.isSpeedCamTypeEnabledInPrefs(service.applicationContext, it.mType) }
          Log.d("SCService", "mFindPoiInRadiusThread total mNearestPois.size:" + service.nearestPois.size)
          // Listeners are notified only after the type filter has run, so they see the final list.
          SpeedCamDetectorService.notifyNearestPoisChanged(service)
        } catch (e: Exception) {
          // Any failure in the query or the merge is logged and swallowed, and the run simply
          // ends.
          Log.e("SCService", "mFindPoiInRadiusThread error: ", e)
        }
      }
      // checks the nearest POI and raises an alert for a new hazard
      2 -> synchronized(service.nearestPois) {
        // Nothing is detected before the first fix.
        val location = service.lastLocation ?: return
        // The whole check runs under the nearestPois monitor. Other code that synchronizes on that
        // list waits until all the alert work below is done.
        val point = DetectionUtils.toCustomLocation(location)
        // detect returns null when no POI qualifies, and then nothing else happens in this run.
        val gsr = DetectionUtils.detect(service.nearestPois, point)
        if (gsr != null) {
          val now = System.currentTimeMillis()
          // Alerts are spaced by 5000 ms. With lastUpdateTime 10000 and now 14000, the gap is
          // 4000, so even a new POI is ignored. At now 15001 the alert goes through.
          if (now - service.lastUpdateTime > 5000L) {
            // Own POIs with a non-empty localId are tracked in pendingPois. Every other POI is
            // tracked by mId in processedPois. A POI with mId 0 or less counts as already warned,
            // so it never raises an alert.
            val inWarningZone = if (gsr.isMineOwnPoi && !TextUtils.isEmpty(gsr.localId)) {
              // check is already warned list
              service.pendingPois.contains(gsr.localId)
            } else {
              gsr.mId <= 0L || service.processedPois.contains(gsr.mId)
            }
            if (!inWarningZone) {
              Log.d("SCService", "NEW HAZARD DETECTED!")
              // The spacing clock restarts only when an alert is actually raised.
              service.lastUpdateTime = System.currentTimeMillis()
              // Location.distanceTo gives the straight-line distance in metres. The same value
              // goes into the stored record, the spoken text and the Hazard.
              val distanceMeters = location.distanceTo(MapUtils.createLocationFromPOI(gsr))
              (runBlocking(EmptyCoroutineContext, SaveDetectionCall(
                RadarRepository.getInstance(service),
                DetectionRecord(gsr.mId, System.currentTimeMillis(), distanceMeters),
              )) as Number).toLong()
              // The POI is marked with the same key rule the check above uses, so later runs treat
              // it as already warned.
              if (gsr.isMineOwnPoi && !TextUtils.isEmpty(gsr.localId)) {
                service.pendingPois.add(gsr.localId)
              } else if (gsr.mId > 0L) {
                service.processedPois.add(gsr.mId)
              }
              if (UserPreferences.isMapLayerEnabled(5, service.applicationContext)) {
                Log.d("SCService", "== case when USE_FLASHLIGHT_WHEN_DANGER")
                if (service.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                  Log.d("SCService", "== case when USE_FLASHLIGHT_WHEN_DANGER and FEATURE_CAMERA_FLASH")
                  val mBlinker = FlashLight.getInstance(service.applicationContext)
                  // Sleeps 150 ms before each step of the pattern and once more before the torch
                  // goes off, on this thread.
                  mBlinker.blink()
                }
              }
              if (UserPreferences.isMapLayerEnabled(6, service.applicationContext)) {
                if (service.vibrator != null && service.vibrator!!.hasVibrator()) {
                  Log.d("SCService", "== case when vibrate")
                  // A repeat index of -1 plays the vibration pattern once.
                  service.vibrator!!.vibrate(service.vibrationPattern, -1)
                }
                // Mode 0 is AudioManager.MODE_NORMAL. In any other mode, such as a call, the beep
                // and speech are skipped, while the vibration above still happens.
                if (service.audioManager.mode == 0) {
                  if (service.workerThread != null) {
                    Log.d("SCService", "case mUseTTS isUseDefaultLanguage(): " + service.workerThread.useDefaultLanguage)
                    // Speech is chosen when voice speech is on in preferences or the
                    // VOICE_SPEAK_OUT promo is active. BeepAndSpeakRunnable receives that choice.
                    val useTTS = UserPreferences.isVoiceSpeechEnabled(service.applicationContext) || UserPreferences.isPromoCodeEnabled(service.applicationContext, PromoType.VOICE_SPEAK_OUT)
                    val speechWorkerThread = service.workerThread
                    val applicationContext = service.applicationContext
                    val speechText = AppUtils.performTTSText(service.applicationContext, gsr, distanceMeters, service.workerThread.useDefaultLanguage)
                    Log.d("SCService", "beepAndSpeak text: $speechText")
                    // The text is built here but spoken through the worker thread's handler, so
                    // this thread does not wait for the speech.
                    speechWorkerThread.handler.post(BeepAndSpeakRunnable(speechWorkerThread, applicationContext, speechText, useTTS))
                  } else {
                    Log.d("SCService", "case can not speak out because mySpeechWorkerThread is NULL or no TTS supported")
                  }
                } else {
                  Log.d("SCService", "skipped speach because IN CALL NOW")
                }
              }
              // tripStatAccumulator must be non-null at this point. detectedCount rises once per
              // raised alert, not once per detection pass.
              service.tripStatAccumulator!!.tripStat.detectedCount++
              val icon = AppUtils.isOnlinePoiType(AlertType.fromValue(gsr.mType))
              val foundCoordinates = Hazard(gsr, distanceMeters, icon)
              service.lastAccuracy = null
              service.isInitialized = false
              // nearestPoiHolder pairs the time of the alert with the hazard it describes.
              service.nearestPoiHolder = Pair(System.currentTimeMillis(), foundCoordinates)
              // With no overlay, an attached listener receives the hazard directly and the event
              // is logged as foreground. Without a listener, the event is only logged as
              // background. With an overlay, HazardNotifier is posted below instead.
              if (service.overlayView == null) {
                service.hazardListener?.let {
                  it.onHazardDetected(foundCoordinates)
                  Log.d("SCService", "detect DETECTED_IN_FOREGROUND")
                  AnalyticsLogger.logEvent(service.applicationContext, "poi_category", "DETECTED_IN_FOREGROUND")
                } ?: run {
                  Log.d("SCService", "detect DETECTED_IN_BACKGROUND")
                  AnalyticsLogger.logEvent(service.applicationContext, "poi_category", "DETECTED_IN_BACKGROUND")
                }
              } else {
                Log.d("SCService", "detect DETECTED_IN_BACKGROUND_OVERLAY")
                AnalyticsLogger.logEvent(service.applicationContext, "poi_category", "DETECTED_IN_BACKGROUND_OVERLAY")
              }
              val context = service.applicationContext
              val payloadTask = LambdaAdapter2(context, foundCoordinates, 14)
              // the hazard goes to a wearable only when one is supported and allowed
              if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_get_support_wear_on_device", false)
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_allow_support_wear", false)) {
                Log.d("WearCommunicator", "performFunForFirstConnectedNode")
                // The wearable send runs on a new thread, so the detection thread does not wait
                // for it.
                thread(block = ThreadRunner(context, { payloadTask(it) }, 2))
              }
              if (service.overlayView != null)
                // HazardNotifier runs on the service handler's thread, not inside this
                // synchronized block.
                service.handler.post(HazardNotifier(this, gsr, distanceMeters))
            }
          }
        }
      }
      // Kind 3 only delegates to dismissAlertBlock.
      3 -> service.dismissAlertBlock()
      // mResetSpeedWhenIdleRunnable
      else -> {
        Log.d("SCService", "mResetSpeedWhenIdleRunnable run() reset location to NULL")
        // Every kind other than 0 to 3 lands here. An attached listener receives a no-data GpsData
        // built from the last location. With no listener, nothing happens.
        service.hazardListener?.onLocationUpdate(GpsData.noData(service.lastLocation))
      }
    }
  }
}
