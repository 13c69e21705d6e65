package unnamed

import android.view.View
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R

/**
 * Takes the user out of the in-app navigation screen and back to the map: the navigation view is
 * hidden and the toolbar, hidden while guidance ran, shows again.
 */
object ParkingHelper {
    @JvmStatic
    fun parkUser(activity: LandingActivity) {
        activity.findViewById<View>(R.id.navigation_view)!!.visibility = View.GONE
        activity.supportActionBar?.show()
    }
}
