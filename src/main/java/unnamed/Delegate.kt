/*
 * Relays radar service updates into the LandingActivity this object holds. A location fix updates
 * the activity's location state, GPS indicator, radar view, camera and position marker. A hazard
 * is stored on the activity and handed to the radar view. Both handlers cast the held object to
 * LandingActivity, so the one-argument constructor must be given that activity. Marker movement
 * and follow-up work are posted to the activity's handler rather than run inline.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.entity.GpsData
import com.talvofen.speedcam.entity.Hazard

/**
 * The app's kinds of the merged Delegate: the landing screen's radar listener (location and
 * hazard updates from the radar service). The library kinds and the Room-based waiting-POI delete
 * of the other WaitingPoiFragment copy stand unchanged in Delegate.kt.moved (src/unbuilt/java).
 */
class Delegate() {

	/**
	 * Set only through the secondary constructor; if it is null or not a LandingActivity, each
	 * handler's cast throws.
	 */
	@JvmField var `package`: Any? = null

	/** The object this listener serves, under the name its callers read (Java cannot name `package`). */
	val target: Any?
		get() = `package`

	constructor(o: Any?) : this() {
		`package` = o
	}

	fun onLocationUpdate(update: GpsData) {
		val landingActivity = `package` as LandingActivity
		// Skips all work once the activity is finishing, so a late update touches none of its
		// views or map.
		if (!landingActivity.isFinishing) {
			landingActivity.locationQuality = update
			val location = update.location
			landingActivity.currentLocation = location
			// the last fix, which the my-location button centres on
			if (location != null) landingActivity.lastLocation = location
			val indicator = landingActivity.gpsIndicator
			// The indicator changes only in display mode 2: a missing fix sets it to INVISIBLE
			// (4), keeping its layout space, and a fix sets it to VISIBLE (0).
			if (indicator != null && landingActivity.displayMode == 2) {
				indicator.setVisibility(
					if (location == null) 4 else 0
				)
			}
			val radarView = landingActivity.radarView
			if (radarView != null) {
				radarView.updateMyLocation(landingActivity.locationQuality)
			}
			if (landingActivity.mapController != null && landingActivity.currentLocation != null && !landingActivity.userMovedMap) {
				// The camera follows at most once per 3000 ms: after a move at 10000 ms, an update
				// at 12500 is skipped and one at 13001 moves it again.
				if (System.currentTimeMillis() - landingActivity.lastCameraMoveTime > 3000L) {
					landingActivity.moveCamera(true, null, 3000, false)
					landingActivity.lastCameraMoveTime = System.currentTimeMillis()
				}
			}
			landingActivity.handler.post(RunnableTask2(this, 19))
			val current = landingActivity.currentLocation
			if (current != null && landingActivity.vehicleSettings != null && landingActivity.mapController != null) {
				val value = LatLng(current.latitude, current.longitude)
				// The marker is created once, on the first fix after vehicleSettings and the map
				// controller exist, so its icon is chosen only then.
				if (landingActivity.positionMarker == null) {
					val mapController = landingActivity.mapController!!
					val markerOptions = MarkerOptions()
					markerOptions.zIndex(100.0f)
					markerOptions.flat(true)
					val level = if (landingActivity.vehicleSettings!!.config.useCarIcon) R.drawable.car else R.drawable.car_0
					markerOptions.icon(BitmapDescriptorFactory.fromResource(level))
					markerOptions.anchor(0.5f, 0.5f)
					markerOptions.position(value)
					landingActivity.positionMarker = mapController.addMarker(markerOptions)
				}
			}
			if (landingActivity.positionMarker != null) {
				val target = landingActivity.currentLocation
				if (target != null) {
					// The start uptime and the marker's current position and rotation go to
					// MarkerAnimation, which is posted to the handler.
					val elapsed = SystemClock.uptimeMillis()
					val fromLatLng = landingActivity.positionMarker!!.position
					val rotation = landingActivity.positionMarker!!.rotation
					val interpolator = LinearInterpolator()
					landingActivity.handler.post(MarkerAnimation(landingActivity, elapsed, interpolator, target, fromLatLng, rotation))
				}
			}
		}
	}

	fun onHazardDetected(hazard: Hazard?) {
		Log.d("LandingActivity", "onHazardDetected")
		val landingActivity = `package` as LandingActivity
		// A null hazard is neither stored nor posted, but it still reaches the radar view below.
		if (hazard != null) {
			Log.d("LandingActivity", "onHazardDetected case 2")
			landingActivity.currentAlert = hazard
			landingActivity.handler.post(LandingActivityRunnable(landingActivity, 3))
		}
		val radarView = landingActivity.radarView
		if (radarView != null) {
			radarView.setHazard(hazard)
		}
	}
}
