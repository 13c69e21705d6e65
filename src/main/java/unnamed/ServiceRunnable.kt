package unnamed

import android.content.Intent
import android.graphics.PixelFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.service.SpeedCamDetectorService

/**
 * The service's delayed work of kind 2: shows the overlay window over other apps at the position
 * saved by OverlayTouchListener. Its "show" button opens the landing screen, its like and dislike
 * buttons rate the last detected POI.
 */
class ServiceRunnable(val service: SpeedCamDetectorService, val kind: Int) : Runnable {
    override fun run() {
        Log.d("SCService", "showWindowsOverlayNotif")
        if (service.overlayView != null) {
            return
        }
        val view = LayoutInflater.from(service.applicationContext).inflate(R.layout.system_overlay_window, null)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        params.x = service.preferences.getInt("ovellay_window_x_pos", 0)
        params.y = service.preferences.getInt("ovellay_window_y_pos", 0)
        view.findViewById<View>(R.id.appeared_block)!!.visibility = View.GONE
        view.findViewById<View>(R.id.like_disike_block)!!.visibility = View.GONE
        view.findViewById<View>(R.id.aboveLikeBlockDivider)!!.visibility = View.GONE
        view.setOnTouchListener(service.stateListener)
        view.findViewById<View>(R.id.show)!!.setOnClickListener {
            val intent = Intent(service.applicationContext, LandingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            service.startActivity(intent)
        }
        view.findViewById<View>(R.id.rating_up_bt)!!.setOnClickListener {
            SpeedCamDetectorService.reportRatingForPoi(service, Rating.LIKE)
        }
        view.findViewById<View>(R.id.rating_down_bt)!!.setOnClickListener {
            SpeedCamDetectorService.reportRatingForPoi(service, Rating.DISLIKE)
        }
        service.windowManager.addView(view, params)
        service.overlayView = view
        service.overlayLayoutParams = params
        service.overlayNotifState = 2
    }
}
