package unnamed

import android.content.Context
import com.google.android.gms.common.api.GoogleApi
import com.talvofen.speedcam.common.wear.WearProtocol

/**
 * A radar message for one watch node, by kind: 1 the hazard alert was dismissed, 2 the passed
 * hazard can be rated now.
 */
class PostAlertAction(val context: Context, val kind: Int) : (String) -> Unit {
    override fun invoke(nodeId: String) {
        if (WearCommunicator.messageClient == null) {
            WearCommunicator.messageClient = WearMessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS)
        }
        if (kind == 1) {
            WearCommunicator.messageClient!!.sendMessage(nodeId, WearProtocol.MESSAGE_HAZARD_CLEAR_DETECTION, null)
        } else {
            WearCommunicator.messageClient!!.sendMessage(nodeId, WearProtocol.MESSAGE_HAZARD_CAN_BE_RATED, byteArrayOf(1))
        }
    }
}
