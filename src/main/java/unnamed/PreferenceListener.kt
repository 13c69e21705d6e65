package unnamed

import android.content.SharedPreferences
import com.talvofen.speedcam.service.SpeedCamDetectorService

/**
 * Keeps the service in step with the settings: the speed unit it reports in, and whether the
 * overlay window may show.
 */
class PreferenceListener(val service: SpeedCamDetectorService) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        service.speedUnit = UserPreferences.getSpeedUnit(service)
        service.manageOverlayNotification()
    }
}
