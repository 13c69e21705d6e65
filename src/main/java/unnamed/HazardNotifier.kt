package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talvofen.speedcam.R
import com.talvofen.speedcam.util.AppUtils
import com.talvofen.speedcam.util.MapUtils
import com.talvofen.speedcam.util.SpeedLimitUtils

/**
 * Shows a newly detected POI in the overlay window: its type, icon, distance and, when it has one,
 * its speed limit. Nothing happens once the overlay is gone.
 */
class HazardNotifier(val task: SpeedCamTask, val poi: Poi, val distanceMeters: Float) : Runnable {
    override fun run() {
        val service = task.service
        val view = service.overlayView ?: return
        val context = service.applicationContext
        view.findViewById<TextView>(R.id.title)!!.setText(AppUtils.getPoiTypeStringRes(poi.mType))
        view.findViewById<ImageView>(R.id.icon)!!.setImageResource(AppUtils.getIconForPoiTypeValue(poi.mType, false))
        view.findViewById<TextView>(R.id.distance_to_danger)!!.text = MapUtils.getDistanceWithUnits(distanceMeters, context, true)
        val speedLimit = view.findViewById<ImageView>(R.id.speed_limit_4_danger)!!
        if (poi.mSpeedLimit > 0) {
            speedLimit.setImageBitmap(SpeedLimitUtils.getIconForSpeedLimitValue(context, poi.mSpeedLimit.toFloat(), false))
            speedLimit.visibility = View.VISIBLE
        } else {
            speedLimit.visibility = View.GONE
        }
        // a new hazard is not passed yet: its rating shows once it is (LocationUpdateCallback)
        view.findViewById<View>(R.id.like_disike_block)!!.visibility = View.GONE
        view.findViewById<View>(R.id.aboveLikeBlockDivider)!!.visibility = View.GONE
        view.findViewById<View>(R.id.appeared_block)!!.visibility = View.VISIBLE
    }
}
