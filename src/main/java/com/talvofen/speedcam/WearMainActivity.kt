/*
 * Drives a watch screen that mirrors a radar running on a paired device. It sends start, stop,
 * rating and exit commands through RadarController and redraws itself from EventBus events, which
 * are delivered on the main thread. Status events go to handleRadarRemoteStatus, which switches
 * the start/stop button and the speed panel. Hazard events fill and animate the hazard panel,
 * distance events update it only when their id matches the shown POI, and rate events swap the
 * close button for rating buttons. lastPoiDetected, radarStarted, lastIsStarted and useMetricUnits
 * carry state between these handlers, and EventBus registration spans onCreate to onDestroy.
 */
package com.talvofen.speedcam

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.format.DateUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.support.wearable.activity.WearableActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.wear.widget.drawer.WearableActionDrawerView
import androidx.wear.widget.drawer.WearableDrawerLayout
import com.talvofen.speedcam.databinding.ActivityWearMainBinding
import com.talvofen.speedcam.event.EventClearDetection as ClearDetectionEvent
import com.talvofen.speedcam.event.EventBusHazardDistance as HazardDistanceEvent
import com.talvofen.speedcam.event.EventBusHazard as HazardEvent
import com.talvofen.speedcam.event.EventBusHazardCanBeRated as HazardRateEvent
import com.talvofen.speedcam.event.EventBusRadarStatus as RadarStatusEvent
import com.talvofen.speedcam.event.EventBusSpeed as SpeedEvent
import com.talvofen.speedcam.common.wear.entities.POIDetected as PoiDetected
import com.talvofen.speedcam.common.wear.entities.DistanceToPoi as PoiDistanceChanged
import com.talvofen.speedcam.util.AppUtils
import com.talvofen.speedcam.util.SpeedLimitUtils
import java.util.LinkedList
import java.util.Queue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also handles taps on its own bottom drawer menu.
 */
class WearMainActivity : WearableActivity(), MenuItem.OnMenuItemClickListener {

    companion object {
        val TAG = WearMainActivity::class.simpleName

        val EXTRA_WITH_VIBRO = "extra_with_vibro"

        /**
         * Delay in milliseconds after a start/stop tap before deviceNotResponseOnCommandRunnable
         * marks the status unknown; a RadarStatusEvent cancels it first.
         */
        val DEVICE_RESPONSE_WAITING_TIMEOUT_MS: Long = 3000
        /**
         * Puts the vibrate flag into the intent, so onCreate vibrates for 1000 ms when it is true.
         */
        fun start(ctx: Context, vibrate: Boolean) {
            val i = Intent(ctx, WearMainActivity::class.java)
            i.putExtra(EXTRA_WITH_VIBRO, vibrate)
            ctx.startActivity(i)
        }
    }

    private lateinit var binding: ActivityWearMainBinding

    /**
     * The hazard currently on screen, or null when the panel is hidden; distance updates, rating
     * taps and onResume read it, and hideHazardLayout clears it.
     */
    private var lastPoiDetected: PoiDetected? = null

    /**
     * Used only to vibrate on a change of known status; it starts false, so a first "started"
     * status vibrates and a first "stopped" one does not.
     */
    private var lastIsStarted = false
    /**
     * Decides whether a tap sends stop or launch plus start; only a known status updates it, so
     * after a timeout it keeps its old value.
     */
    private var radarStarted = false
    private lateinit var mWearableActionDrawer: WearableActionDrawerView
    private var mWearableDrawerLayout: WearableDrawerLayout? = null
    private var mVibrator: Vibrator? = null

    var pulseAnim: Animation? = null
    var pulseAnim2: Animation? = null

    /**
     * Created in onCreate on the main thread and hosts both delayed runnables.
     */
    lateinit var handler: Handler

    /**
     * Called when the remote device does not respond to a command within the timeout.
     * The radar status is then treated as unknown.
     */
    private val deviceNotResponseOnCommandRunnable = Runnable {
        Log.d(TAG, "deviceNotResponseOnCommandRunnable run()")
        // The delayed post can fire while the activity is closing, and then the UI is left alone.
        if (isFinishing) return@Runnable
        handleRadarRemoteStatus(null)
    }

    private fun animateStartStopButtons() {
        Log.d(TAG, "animateStartStopButtons")
        if (binding.startStopBt == null || binding.startStopBtBg == null) return
        binding.startStopBt.startAnimation(pulseAnim)
        binding.startStopBtBg.startAnimation(pulseAnim2)
    }

    /**
     * Order: beep, remember the POI, vibrate, restart the hide timeout, fill the views, play the
     * pop-in, then reset the rating block to hidden.
     */
    private fun handleOnPoiDetected(poiDetected: PoiDetected) {
        Log.d(TAG, "handleOnPoiDetected poiDetected $poiDetected")
        playMp3Beep()
        lastPoiDetected = poiDetected
        vibrateOnDetected()

        // Removing before posting keeps at most one pending timeout, so each new detection
        // restarts the 20 s window.
        handler.removeCallbacks(hideHazardTimeOutRunnable)
        handler.postDelayed(hideHazardTimeOutRunnable, HIDE_HAZARD_TIME_OUT_MS)

        // Type
        binding.hazardTypeIcon.setVisibility(if (poiDetected.mType == 101) View.GONE else View.VISIBLE)
        // Type 101 gets no icon; every other type looks up its icon by value.
        if (poiDetected.mType != 101)
            binding.hazardTypeIcon.setImageResource(AppUtils.getIconForPoiTypeValue(poiDetected.mType, false))

        // SpeedLimit
        binding.speedLimit4DangerIcon.setVisibility(if (poiDetected.mSpeedLimit > 0) View.VISIBLE else View.GONE)

        // A limit of 0 or less hides the sign; for example, 50 is passed on as 50.0f.
        if (poiDetected.mSpeedLimit > 0)
            binding.speedLimit4DangerIcon.setImageBitmap(
                SpeedLimitUtils.getIconForSpeedLimitValue(
                    this,
                    poiDetected.mSpeedLimit.toFloat(), false
                )
            )

        // Distance
        // convert Distance if needed
        val distanceToMeters = if (useMetricUnits) poiDetected.distanceToMeters else poiDetected.distanceToMeters * 1.0936f
        // With metric off, the distance is multiplied by 1.0936, so 100 prints as "109" because
        // %.0f rounds 109.36; the same flag picks the unit string.
        val unit = getString(if (useMetricUnits) 2131886200 else 2131886202)

        // Hazard Time:
        manageHazardTime(poiDetected)

        // Hazard Distance
        binding.distanceToDanger.text = String.format("%.0f", distanceToMeters) + " " + unit

        // Alert Text:

        binding.alertText.text = getString(AppUtils.getPoiTypeStringRes(poiDetected.mType))

        // Place Hazard Layout on screen and start animation

        binding.hazardLayout.visibility = View.VISIBLE

        // The scale is reset to 30% first and then overshoots to 100% over 450 ms, so the pop-in
        // replays even when the panel is already visible.
        binding.hazardLayout.scaleX = 0.3f
        binding.hazardLayout.scaleY = 0.3f
        binding.hazardLayout.animate().setDuration(450).scaleX(1f).scaleY(1f)
            .setInterpolator(OvershootInterpolator()).start()

        // A new hazard always starts with rating hidden; only a HazardRateEvent shows it.
        manageRateBlockVisibility(false)
    }

    /**
     * Shows or hides the POI rating buttons.
     */
    private fun manageRateBlockVisibility(visible: Boolean) {
        Log.d(TAG, "manageRateBlockVisibility $visible")

        // Each call replaces the listener. While rating is shown, a tap anywhere on the panel runs
        // the close button's handler, which hides the panel and clears the detection remotely.
        // Otherwise the tap does nothing.
        binding.hazardLayout.setOnClickListener { if (visible) binding.closeButton.performClick() }

        // The rating buttons swap with the close button and the distance text, so only one group
        // shows at a time.
        binding.alertRatingUpBt.visibility = if (visible) View.VISIBLE else View.GONE
        binding.alertRatingDownBt.visibility = if (visible) View.VISIBLE else View.GONE
        binding.closeButton.visibility = if (visible) View.GONE else View.VISIBLE

        binding.distanceToDanger.visibility = if (!visible) View.VISIBLE else View.GONE
        if (visible) {
            // The buttons start 1000 px away on opposite sides and slide to 0 over 300 ms.
            binding.alertRatingUpBt.translationX = 1000f
            binding.alertRatingDownBt.translationX = -1000f

            binding.alertRatingUpBt.animate().translationX(0f).setDuration(300)
                .setInterpolator(DecelerateInterpolator()).start()
            binding.alertRatingDownBt.animate().translationX(0f).setDuration(300)
                .setInterpolator(DecelerateInterpolator()).start()
        }
    }

    /**
     * The update is ignored when no POI is shown or its id differs, so a late update after close
     * cannot redraw the panel. Otherwise it uses the same unit conversion as a new detection and
     * refreshes the relative time.
     */
    private fun handleOnPoiDistanceChanged(distanceChanged: PoiDistanceChanged) {
        Log.d(TAG, "handleOnPoiDistanceChanged")
        val pd = lastPoiDetected
        if (pd != null && pd.mId == distanceChanged.id) {
            val unit = getString(
                if (useMetricUnits)
                    2131886200
                else
                    2131886202
            )
            val format = if (useMetricUnits)
                distanceChanged.distanceToMeters
            else
                distanceChanged.distanceToMeters * 1.0936f
            binding.distanceToDanger.text = String.format("%.0f", format) + " " + unit
            manageHazardTime(pd)
        }
    }

    /**
     * Starts after 0 ms, then alternates 200 ms on and 100 ms off three times; it is played once
     * with repeat index -1.
     */
    private val vibratorPattern = longArrayOf(
        0,
        200,
        100,
        200,
        100,
        200,
        100
    )

    /**
     * null means the status is unknown (the timeout path). It hides the button and the speed and
     * hazard panels and shows progress and the no-phone hint. A known value shows the button and
     * resyncs its look.
     */
    private fun handleRadarRemoteStatus(started: Boolean?) {
        Log.d(TAG, "handleRadarRemoteStatus")
        if (started != null) { //radar status on device is known
            Log.d(TAG, "handleRadarRemoteStatus data consistency is OK")
            binding.bigButtonContainer.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE

            radarStarted = started
            Log.d(TAG, "handleRadarRemoteStatus started $radarStarted ")
            manageStartStopButton(radarStarted)
            // Only the text is set here; manageStartStopButton decides whether the hint is
            // visible, and hides it while started.
            binding.hintText.text = getString(R.string.phoneConnected)
        } else {
            //we don't know radar status on device so we need to block start/stop button from operation
            Log.d(TAG, "handleRadarRemoteStatus data consistency is BAD")
            binding.bigButtonContainer.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
            binding.hintText.visibility = View.VISIBLE
            binding.hintText.text = getString(R.string.noPhone)

            binding.speedLayout.visibility = View.GONE
            hideHazardLayout()
        }
        // Vibrates only when two known states differ. An unknown status leaves lastIsStarted as it
        // was, so stopped, then null, then stopped stays silent.
        if (started != null) {
            if (lastIsStarted != started) vibrate(250)
            lastIsStarted = started
        }
    }

    /**
     * Local only; the close button separately tells the remote side to clear the detection.
     */
    private fun hideHazardLayout() {
        Log.d(TAG, "hideHazardLayout")
        binding.hazardLayout.visibility = View.GONE
        lastPoiDetected = null
    }

    private fun manageHazardTime(poiDetected: PoiDetected) {
        Log.d(TAG, "manageHazardTime")
        val timeLastUpdate = poiDetected.updateDateTime

        // A relative span from detection time to now at second granularity. It does not tick by
        // itself, so it is refreshed on distance updates and in onResume.
        val dateTimeStr = DateUtils.getRelativeTimeSpanString(
            poiDetected.dectectionTime,
            System.currentTimeMillis(),
            DateUtils.SECOND_IN_MILLIS
        )
        binding.dateTime.text = dateTimeStr
        binding.dateTime.visibility = View.VISIBLE
    }

    /**
     * Started: the button moves to the bottom, the drawer closes, and the speed panel shows with a
     * red stop icon. Stopped: the button is centred, the hint shows, and the icon is a green play
     * arrow.
     */
    private fun manageStartStopButton(started: Boolean) {
        Log.d(TAG, "manageStartStopButton started " + started)
        if (started) {
            //radar started
            val startStopLayoutParams =
                binding.bigButtonContainer.layoutParams as ConstraintLayout.LayoutParams
            // With only a bottom constraint, the button sits at the bottom edge and leaves room
            // for the speed panel.
            startStopLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startStopLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            binding.bigButtonContainer.layoutParams = startStopLayoutParams

            mWearableActionDrawer.getController().closeDrawer()
            binding.hintText.visibility = View.GONE
            binding.speedLayout.visibility = View.VISIBLE
            binding.startStopBt.setImageResource(R.drawable.quantum_ic_stop_white_48)
            binding.startStopBt.setBackgroundResource(R.drawable.wr_round_button_red_selector)
            binding.startStopBtBg.setBackgroundResource(R.drawable.wr_bg_round_button)
        } else {
            //radar stopped
            if (binding.aboutLayout.visibility == View.GONE) mWearableActionDrawer.getController().peekDrawer()

            val startStopLayoutParams =
                binding.bigButtonContainer.layoutParams as ConstraintLayout.LayoutParams
            startStopLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // Constraining both top and bottom to the parent centres the button vertically.
            startStopLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            binding.bigButtonContainer.layoutParams = startStopLayoutParams
            binding.hintText.visibility = View.VISIBLE
            binding.speedLayout.visibility = View.GONE
            binding.startStopBt.setImageResource(R.drawable.quantum_ic_play_arrow_white_48)
            binding.startStopBt.setBackgroundResource(R.drawable.wr_round_button_green_selector)
            binding.startStopBtBg.setBackgroundResource(R.drawable.wr_bg_round_button_green)
        }
    }

    /**
     * Timeout runnable that is rescheduled on every hazard detection; it currently does nothing.
     */
    private val HIDE_HAZARD_TIME_OUT_MS = (10 * 1000 * 2).toLong() //20 sec
    private val hideHazardTimeOutRunnable = Runnable { }

    /**
     * Plays queued raw resources in order. run() loads the first one, the prepared listener starts
     * it, and each completion loads the next. An empty queue stops and releases the player, and
     * each caller builds a new thread and player for a one-item queue.
     */
    inner class SoundPlayerThread(private val mContext: Context, private val mList: Queue<Int>) :
        Thread() {
        private val mMediaPlayer: MediaPlayer = MediaPlayer()

        private fun next() {
            Log.d(TAG, "next")
            try {
                // poll() returns null once the queue is empty, which ends playback.
                val resId = mList.poll()
                if (resId == null) {
                    //end of queue
                    mMediaPlayer.stop()
                    mMediaPlayer.release()
                    return
                }
                // MediaPlayer accepts a new data source only after reset, for example after the
                // previous clip has completed.
                mMediaPlayer.reset()

                // The URI path is built from the numeric resource id, not the resource name.
                mMediaPlayer.setDataSource(mContext, Uri.parse("android.resource://" + packageName + "/raw/" + resId))
                mMediaPlayer.prepare()
            } catch (e: Exception) {
                Log.e(TAG, "setDataSource error: ", e)
            }
        }

        override fun run() {
            next()
        }

        init {
            Log.d(TAG, "PlayThread constructor")
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Looping must stay off; otherwise completion never fires and the queue never
            // advances.
            mMediaPlayer.isLooping = false
            mMediaPlayer.setOnCompletionListener {
                Log.d(TAG, "PlayThread mMediaPlayer onCompletion")
                next()
            }
            mMediaPlayer.setOnPreparedListener {
                Log.d(TAG, "PlayThread mMediaPlayer setOnPreparedListener onPrepared")
                try {
                    mMediaPlayer.start()
                } catch (e: Exception) {
                    Log.e(TAG, "mMediaPlayer.start() error ", e)
                }
            }
        }
    }

    /**
     * Each beep gets its own thread and player, so overlapping detections can sound at the same
     * time.
     */
    private fun playMp3Beep() {
        Log.d(TAG, "playMp3Beep")
        val l = LinkedList<Int>()
        l.add(R.raw.hz_beep)
        val t = SoundPlayerThread(this, l)
        t.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d(TAG, "onCreate")

        binding = ActivityWearMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Events can arrive from here on; binding is already inflated, but the drawer and
        // animations are set up below.
        EventBus.getDefault().register(this)

        handler = Handler()

        mVibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // The value of the extra is checked here. It is read only in onCreate, so an
        // intent delivered through onNewIntent does not vibrate.
        if (intent.getBooleanExtra(EXTRA_WITH_VIBRO, false)) {
            vibrate(1000)
        }

        // A tap vibrates, pulses the button, sends stop or launch plus start based on
        // radarStarted, and then arms the response timeout.
        binding.startStopBt.setOnClickListener {
            vibrate((250).toLong())
            animateStartStopButtons()
            if (radarStarted) {
                RadarController.stopRadar(this@WearMainActivity)
            } else {
                RadarController.launchApp(this@WearMainActivity)
                RadarController.startRadar(this@WearMainActivity)
            }
            // If no RadarStatusEvent arrives within 3000 ms, the runnable marks the status unknown
            // and hides the button.
            handler.postDelayed(
                deviceNotResponseOnCommandRunnable,
                DEVICE_RESPONSE_WAITING_TIMEOUT_MS
            )
        }

        // Hides the panel here and asks the remote side to clear its detection.
        binding.closeButton.setOnClickListener {
            Log.d(TAG, "closeButton onClick")
            hideHazardLayout()
            RadarController.clearHazardDetection(this@WearMainActivity)
        }

        binding.alertRatingUpBt.setOnClickListener {
            if (lastPoiDetected != null) {
                // The up button rates with 1 and the down button with -1; both close the panel
                // even when no POI is stored.
                RadarController.ratePOI(this@WearMainActivity, 1, lastPoiDetected!!)
            }
            hideHazardLayout()
        }

        binding.alertRatingDownBt.setOnClickListener {
            if (lastPoiDetected != null) {
                RadarController.ratePOI(this@WearMainActivity, -1, lastPoiDetected!!)
            }
            hideHazardLayout()
        }

        mWearableDrawerLayout = findViewById(R.id.drawer_layout)


        // Peeks action drawer on the bottom.

        mWearableActionDrawer = findViewById(R.id.bottom_action_drawer)!!
        // The drawer is peeked at start-up; the start/stop handler later closes or peeks it.
        mWearableActionDrawer.getController().peekDrawer()

        // Sets the MenuItem clicklistener for the bottom action drawer.
        mWearableActionDrawer.setOnMenuItemClickListener(this)

        // Played together on each start/stop tap.
        pulseAnim = AnimationUtils.loadAnimation(this, R.anim.pulse_start)
        pulseAnim2 = AnimationUtils.loadAnimation(this, R.anim.pulse_start2)

        // Enables ambient mode support.
        setAmbientEnabled()
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        // Matches the registration in onCreate, so no events reach this instance afterwards.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * Closes the drawer while the about screen is up; tapping the text hides the screen and peeks
     * the drawer again.
     */
    private fun showAboutInfo() {
        Log.d(TAG, "showAboutInfo")
        mWearableActionDrawer.getController().closeDrawer()
        binding.aboutLayout.visibility = View.VISIBLE
        binding.aboutText.setOnClickListener {
            binding.aboutLayout.visibility = View.GONE
            mWearableActionDrawer.getController().peekDrawer()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Each resume asks for the remote status, so the button reflects changes made while
        // hidden; the hazard time is refreshed too.
        RadarController.requestRadarStatus(this)
        if (lastPoiDetected != null) manageHazardTime(lastPoiDetected!!)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d(TAG, "onNewIntent")
        setIntent(intent)
    }

    /**
     * Only logs.
     */
    fun onItemSelected(pos: Int) {
        Log.d(TAG, "onItemSelected pos $pos")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop")
        // Drops a pending timeout while hidden; onResume requests the status again.
        handler.removeCallbacks(deviceNotResponseOnCommandRunnable)
    }
    
    /**
     * Handles clicks on the bottom action drawer menu items.
     *
     * @param item menu item selected
     * @return
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        Log.d(TAG, "onMenuItemClick")
        // "Exit" closes only this screen; "exit both" first stops the radar and exits the remote
        // app.
        when (item.itemId) {
            R.id.action_about -> {
                Log.d(TAG, "onMenuItemClick action_about")
                showAboutInfo()
            }
            R.id.action_exit -> {
                Log.d(TAG, "onMenuItemClick action_exit")
                finish()
            }
            R.id.action_exit_both -> {
                Log.d(TAG, "onMenuItemClick action_exit_both")
                RadarController.stopRadar(this)
                RadarController.exitRemoteApp(this)
                finish()
            }
        }
        // false is returned for every item, including handled ones.
        return false
    }

    override fun onEnterAmbient(ambientDetails: Bundle?) {
        Log.d(TAG, "onEnterAmbient")
        super.onEnterAmbient(ambientDetails)
    }

    override fun onUpdateAmbient() {
        Log.d(TAG, "onUpdateAmbient")
        super.onUpdateAmbient()
    }

    override fun onExitAmbient() {
        Log.d(TAG, "onExitAmbient")
        super.onExitAmbient()
    }

    /**
     * API 26 and later use a one-shot effect with amplitude 127; older versions use the legacy
     * duration call.
     */
    private fun vibrate(ms: Long) {
        if (mVibrator != null && mVibrator!!.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mVibrator?.vibrate(VibrationEffect.createOneShot(ms, 127))
            } else {
                //deprecated in API 26
                mVibrator?.vibrate(ms)
            }
        }
    }

    private fun vibrateOnDetected() {
        Log.d(TAG, "vibrateOnDetected")
        if (mVibrator != null && mVibrator!!.hasVibrator()) {
            // A repeat index of -1 plays the pattern once.
            mVibrator?.vibrate(vibratorPattern, -1)
        }
    }

    /**
     * Stays true until the first SpeedEvent, so a hazard shown before any speed event uses metric
     * units; each SpeedEvent overwrites it.
     */
    private var useMetricUnits = true

    /**
     * ThreadMode.MAIN runs every subscriber on the main thread, so views and fields are touched
     * there without locks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HazardEvent) {
        Log.d(TAG, "EventBus: onMessageEvent EventBusHazard")
        handleOnPoiDetected(event.poiDetected)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HazardDistanceEvent) {
        Log.d(TAG, "EventBus: onMessageEvent EventBusHazardDistance")
        handleOnPoiDistanceChanged(event.distanceChanged)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HazardRateEvent) {
        Log.d(TAG, "EventBus: onMessageEvent EventBusHazardCanBeRated")
        // canRated may be false, which hides the rating block; the short beep plays either way.
        manageRateBlockVisibility(event.canRated)
        playNotificationBeep()
    }

    fun playNotificationBeep() {
        Log.d(TAG, "playNotificationBeep")
        val l = LinkedList<Int>()
        l.add(R.raw.hz_beep_short_once)
        val t = SoundPlayerThread(this, l)
        t.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ClearDetectionEvent) {
        Log.d(TAG, "EventBus: onMessageEvent EventClearDetection")
        hideHazardLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(radarStatus: RadarStatusEvent) {
        Log.d(TAG, "EventBus on radarStatus came $radarStatus")
        handleRadarRemoteStatus(radarStatus.started)
        // The timeout is cancelled after the status is handled, so any status, including one
        // requested in onResume, ends a pending wait.
        handler.removeCallbacks(deviceNotResponseOnCommandRunnable) //stop timeout, we received response
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SpeedEvent) {
        Log.d(
            TAG,
            "EventBus: onMessageEvent event.speed " + event.speed + " isMetric " + event.isMetric
        )
        // Later hazard and distance text uses this flag for its unit and conversion.
        useMetricUnits = event.isMetric

        if (event.isMetric) {
            binding.speedUnit.text = getString(2131886199)
        } else {
            binding.speedUnit.text = getString(2131886201)
        }

        val speed = event.speed
        // %.0f rounds, so 87.6 shows as "88".
        binding.speedText.text = String.format("%.0f", speed)
    }
}
