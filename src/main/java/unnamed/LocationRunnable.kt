package unnamed

import android.location.Location
import android.widget.TextView
import com.talvofen.speedcam.R
import com.talvofen.speedcam.entity.GpsData
import com.talvofen.speedcam.service.SpeedCamDetectorService
import com.talvofen.speedcam.util.SpeedLimitUtils

/**
 * Posted on every location batch: shows the current speed, in the user's unit, in the overlay
 * window while it is shown. A missing or stale fix shows 0.
 */
class LocationRunnable(val service: SpeedCamDetectorService, val location: Location?, val kind: Int) : Runnable {
    override fun run() {
        val view = service.overlayView ?: return
        val speed = SpeedLimitUtils.createSpeedAndUnit(GpsData.from(location).speedMSec, service.applicationContext)
        view.findViewById<TextView>(R.id.speed_value)!!.text = speed[0]
    }
}
