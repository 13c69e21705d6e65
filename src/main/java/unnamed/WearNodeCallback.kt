package unnamed

import android.content.Context
import android.content.ServiceConnection
import android.util.Log
import com.google.android.gms.common.api.GoogleApi
import com.talvofen.speedcam.common.wear.WearProtocol

/**
 * Sends the radar status read by [connection] to one wear node: a single byte, 1 for started.
 */
class WearNodeCallback(val connection: ServiceConnection, val isRadarStarted: Boolean, val context: Context) : (String) -> Unit {

    override fun invoke(nodeId: String) {
        Log.d("WearCommunicator", "sendRadarStatusToWearAsync isRadarStarted $isRadarStarted")
        if (WearCommunicator.messageClient == null) {
            Log.d("WearCommunicator", "getMessageClient creating new one...")
            WearCommunicator.messageClient = WearMessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS)
        }
        WearCommunicator.messageClient!!.sendMessage(
            nodeId, WearProtocol.MESSAGE_RADAR_STATUS, byteArrayOf(if (isRadarStarted) 1 else 0)
        )
    }
}
