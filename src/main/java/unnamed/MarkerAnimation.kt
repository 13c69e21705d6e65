package unnamed

import android.location.Location
import android.os.SystemClock
import android.view.animation.Interpolator
import com.google.android.gms.maps.model.LatLng
import com.talvofen.speedcam.LandingActivity

/**
 * Moves the landing screen's position marker from where it stood to the new location, one frame
 * at a time on the activity's handler, turning it towards the location's bearing.
 */
class MarkerAnimation(
    val activity: LandingActivity,
    val startTime: Long,
    val interpolator: Interpolator,
    val target: Location,
    val from: LatLng,
    val fromRotation: Float
) : Runnable {

    override fun run() {
        val marker = activity.positionMarker ?: return
        val elapsed = (SystemClock.uptimeMillis() - startTime) / DURATION_MS
        val t = interpolator.getInterpolation(elapsed.coerceAtMost(1.0f))
        marker.position = LatLng(
            from.latitude + (target.latitude - from.latitude) * t,
            from.longitude + (target.longitude - from.longitude) * t
        )
        if (target.hasBearing()) {
            marker.rotation = fromRotation + (target.bearing - fromRotation) * t
        }
        if (elapsed < 1.0f) {
            activity.handler.postDelayed(this, 16L)
        }
    }

    companion object {
        private const val DURATION_MS = 1000.0f
    }
}
