package unnamed

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.google.android.gms.common.api.GoogleApi
import com.talvofen.speedcam.common.wear.WearProtocol
import kotlin.concurrent.thread

/**
 * Tells the watch that the radar was started or stopped: one byte, 1 for started, to the first
 * connected node, when a watch is there and the user allows it.
 */
object MonitoringFlag {
    @JvmStatic
    fun set(context: Context, started: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.getBoolean("key_get_support_wear_on_device", false) && preferences.getBoolean("key_allow_support_wear", false)) {
            Log.d("WearCommunicator", "performFunForFirstConnectedNode")
            thread(block = ThreadRunner(context, { nodeId ->
                if (WearCommunicator.messageClient == null) {
                    WearCommunicator.messageClient = WearMessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS)
                }
                WearCommunicator.messageClient!!.sendMessage(nodeId, WearProtocol.MESSAGE_RADAR_STATUS, byteArrayOf(if (started) 1 else 0))
            }, 2))
        }
    }
}
