package unnamed

import android.util.Log
import android.widget.TextView
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.util.SpeedLimitUtils
import com.talvofen.speedcam.view.RadarView

/**
 * The field code picks the branch in run(), and target is cast to the type that branch expects, so
 * a mismatched pair throws ClassCastException only when run() executes. Kinds: 19 the landing
 * screen's speed text, 26 the radar view's redraw, any other the pending POIs sent on
 * SCApplication's PendingPoiReceiver. The library kinds are in RunnableTask2.kt.moved.
 */
class RunnableTask2(@JvmField val target: Any?, @JvmField val field: Int) : Runnable {

    override fun run() {
        when (this.field) {
            19 -> {
                val hd = this.target as Delegate
                val activity = hd.`package` as LandingActivity
                val speedView: TextView = activity.speedText
                val speedMSec = activity.locationQuality.speedMSec
                speedView.setText(
                    SpeedLimitUtils.getSpeed4Unit(
                        speedMSec * 3.6f,
                        false,
                        false,
                        false,
                        activity
                    )
                )
                activity.updateSpeedLimitViews()
            }

            26 -> (this.target as RadarView).invalidate()
            else -> {
                val receiver = this.target as PendingPoiReceiver
                Log.d("SCApplication", "onReceive checkPendingPoi run()")
                val applicationContext = receiver.context.applicationContext
                Log.d("ServerPoiManager", "checkPending")
                trySendPendingPois(1, applicationContext)
                trySendPendingRatings(applicationContext)
                trySendEditedPois(applicationContext)
                trySendPendingDeletes(applicationContext)
            }
        }
    }
}
