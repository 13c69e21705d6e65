/*
 * Receives location batches and passes the newest fix to the service's shared state, the wear
 * device, the landing activity and the overlay. The fix first feeds the speed sender and the trip
 * accumulator, then replaces the service's lastLocation. While isInitialized is false, it tracks
 * the distance to the nearest hazard. The first reading that is no closer than the one before
 * counts as passing the hazard: this opens rating, sets isInitialized and ends the tracking. Each
 * call then reports GPS quality, restarts a 7 s stop timer when there is data, posts the location
 * to the handler and may schedule the overlay once the device is moving.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.common.wear.entities.DistanceToPoi
import com.talvofen.speedcam.entity.GpsData
import com.talvofen.speedcam.service.SpeedCamDetectorService
import com.talvofen.speedcam.util.MapUtils
import kotlin.concurrent.thread

class LocationUpdateCallback(
    val service: SpeedCamDetectorService
) : LocationCallback() {
    companion object {
        private const val TAG = "SCService"
    }

    /**
     * Only logs; availability changes do not alter any service state.
     */
    override fun onLocationAvailability(availability: LocationAvailability) {
        Log.d(TAG, "onLocationAvailability isLocationAvailable : ${availability.isLocationAvailable}")
    }

    override fun onLocationResult(locationResult: LocationResult) {
        if (locationResult == null) {
            Log.w(TAG, " locationResult is null")
            return
        }
        // Takes the newest fix, which is the last element. An empty batch gives null, and the
        // steps below then skip their location work but still run.
        val location = locationResult.locations.let {
            if (it.isEmpty()) null else it[it.size - 1] as Location?
        }
        // Inside with(service), unqualified names are the service's own fields and methods, so
        // every read and write below is on service state.
        with(service) {
            if (location != null) {
                // Built for every non-null fix, but handed to a new background thread only when
                // both wear preferences are true.
                val speedTask = SpeedInfo(location.speed, speedUnit, service)
                // Send to the wear device only when wear support is present and allowed
                if (PreferenceManager.getDefaultSharedPreferences(service)
                        .getBoolean("key_get_support_wear_on_device", false) &&
                    PreferenceManager.getDefaultSharedPreferences(service)
                        .getBoolean("key_allow_support_wear", false)
                ) {
                    Log.d("WearCommunicator", "performFunForFirstConnectedNode")
                    thread(block = ThreadRunner(service, speedTask, 2))
                }
            }
            val accumulator = tripStatAccumulator
            if (accumulator != null && isStarted && location != null) {
                // Read before lastLocation is replaced below; in the reverse order the new fix
                // would be passed as its own predecessor.
                val previousLocation = lastLocation
                val newLocation = location!!
                // Distance is in meters. Steps of 0.3 m or less are treated as jitter and steps of
                // 100 m or more as jumps, and neither is added; a finished trip adds nothing.
                accumulator.onLocationUpdated(newLocation, previousLocation)
            }
            // Stored even when null, so an empty batch clears the remembered fix.
            lastLocation = location

            val quality = GpsData.from(location)

            // Hazard distance tracking runs only until isInitialized is set, which happens once
            // the hazard is judged passed.
            if (!isInitialized) {
                val hazardHolder = nearestPoiHolder
                if (hazardHolder != null) {
                    val hazard = hazardHolder.second
                    if (hazard != null && hazard.poi != null && location != null) {
                        var distanceTo = location.distanceTo(MapUtils.createLocationFromPOI(hazard.poi))
                        val previousDistance = lastAccuracy
                        // lastAccuracy holds the previous hazard distance in meters. Example: 120
                        // m then 95 m is still approaching, but 95 m then 101 m is no closer, so
                        // the hazard counts as passed. On the first reading it is null and the
                        // distance is only stored.
                        if (previousDistance != null && distanceTo >= previousDistance) {
                            Log.d(TAG, "tryToUpdateDistance newDistanceTo >= mPrevDistanceTo")
                            nearestPoiHolder!!.second.distanceToMeters = 0.0f
                            Log.d(TAG, "allowToRate")
                            hazardListener?.let {
                                Log.d("LandingActivity", "onHazardRateBlockVisible")
                                (it.target as LandingActivity).showHazardRateBlock()
                            }
                            val rateTask = PostAlertAction(service, 2)
                            if (PreferenceManager.getDefaultSharedPreferences(service)
                                    .getBoolean("key_get_support_wear_on_device", false) &&
                                PreferenceManager.getDefaultSharedPreferences(service)
                                    .getBoolean("key_allow_support_wear", false)
                            ) {
                                Log.d("WearCommunicator", "performFunForFirstConnectedNode")
                                thread(block = ThreadRunner(service, rateTask, 2))
                            }
                            // In overlay state 2, dismissAlertRunnable is scheduled for 10 s later
                            // and the like and dislike block and its divider are made visible.
                            if (overlayNotifState == 2) {
                                handler.postDelayed(dismissAlertRunnable, 10000L)
                                Log.d(TAG, "showAlertBlockOnOverlay")
                                val view = overlayView
                                if (view != null && overlayNotifState == 2) {
                                    view.findViewById<View>(R.id.like_disike_block)!!.visibility = View.VISIBLE
                                    overlayView!!.findViewById<View>(R.id.aboveLikeBlockDivider)!!.visibility =
                                        View.VISIBLE
                                }
                            }
                            isInitialized = true
                            // Zeroed after isInitialized is set, so the stored distance, the
                            // overlay text and the distance sent below all report 0.
                            distanceTo = 0.0f
                        }
                        lastAccuracy = distanceTo
                        if (overlayNotifState == 2) {
                            val view = overlayView
                            if (view != null && overlayLayoutParams != null) {
                                val distance = view.findViewById<TextView>(R.id.distance_to_danger)!!
                                distance.text = MapUtils.getDistanceWithUnits(distanceTo, applicationContext, true)
                            }
                        }
                        val lastHazardPair = nearestPoiHolder
                        if (lastHazardPair != null) {
                            val currentHazard = lastHazardPair.second
                            val poiId = currentHazard.poi.mId
                            // Carries the POI id, whether it is an online POI and the current
                            // distance, for both the activity and the wear device.
                            val distanceToPoi = DistanceToPoi(
                                poiId,
                                currentHazard.isOnlinePoi,
                                distanceTo
                            )
                            hazardListener?.let {
                                Log.d("LandingActivity", "onHazardDistanceChanged")
                                val activity = it.target as LandingActivity
                                Log.d(
                                    "LandingActivity",
                                    "handleOnHazardDistanceChanged distanceToPoi: $distanceToPoi"
                                )
                                val shownHazard = activity.currentAlert
                                // The activity's distance text changes only when it shows an alert
                                // for this same POI id, its location quality has data and its
                                // hazardView exists.
                                if (shownHazard != null &&
                                    activity.locationQuality.accuracy != GpsData.GpsAccuracy.NO_DATA &&
                                    activity.hazardView != null &&
                                    poiId == shownHazard.poi.mId
                                ) {
                                    activity.distanceTextView.text =
                                        MapUtils.getDistanceWithUnits(distanceTo, activity.applicationContext, true)
                                }
                            }
                            val context: Context = applicationContext
                            val distanceTask = LambdaAdapter2(context, distanceToPoi, 15)
                            // Both wear keys default to false, so the distance is sent only after
                            // both were stored as true; each send starts a new thread.
                            if (PreferenceManager.getDefaultSharedPreferences(context)
                                    .getBoolean("key_get_support_wear_on_device", false) &&
                                PreferenceManager.getDefaultSharedPreferences(context)
                                    .getBoolean("key_allow_support_wear", false)
                            ) {
                                Log.d("WearCommunicator", "performFunForFirstConnectedNode")
                                thread(block = ThreadRunner(context, { distanceTask(it) }, 2))
                            }
                        } else {
                            Log.w(TAG, "tryToUpdateDistance mLastHazardPair is NULL. Exit")
                        }
                    }
                }
            }
            // Runs for every batch, empty ones included, after the hazard work.
            hazardListener?.onLocationUpdate(quality)

            // Removing and then reposting keeps only one stopRunnable pending, so it runs only
            // after 7 s pass without a fix that has data.
            if (quality.accuracy != GpsData.GpsAccuracy.NO_DATA) {
                handler.apply {
                    removeCallbacks(stopRunnable)
                    postDelayed(stopRunnable, 7000L)
                }
            }

            // Posted for each batch; location may be null here.
            handler.post(LocationRunnable(service, location, 27))
            val latestLocation = lastLocation
            // Speed of at least 10 km/h
            if (latestLocation != null && latestLocation.hasSpeed() && lastLocation!!.speed >= 2.777778f &&
                !isStarted && !hasPendingUpdate && !isReady
            ) {
                // Set before posting so that later fast fixes do not queue more overlayRunnable
                // posts while one is pending. At 3.0 m/s (10.8 km/h) the check passes; at 2.5 m/s
                // (9 km/h) it does not.
                hasPendingUpdate = true
                handler.postDelayed(overlayRunnable, 20000L)
            }
        }
    }

}
