package unnamed

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener
import com.talvofen.speedcam.service.SpeedCamDetectorService

/**
 * A task's success for the radar service, by kind: 0 takes the last known location as the
 * service's first fix, unless a newer one has come meanwhile or there is none.
 */
class SuccessHandler(val target: Any, val kind: Int) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        val service = target as SpeedCamDetectorService
        if (location != null && service.lastLocation == null) {
            service.lastLocation = location
        }
    }
}
