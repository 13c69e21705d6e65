/*
 * Acts as a callback that takes a wearable node id and sends it the speed and unit as an 8-byte
 * payload under "message_new_speed", through a single message client shared in WearCommunicator.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.GoogleApi
import com.talvofen.speedcam.entity.SpeedUnit

import java.nio.ByteBuffer

class SpeedInfo(val speed: Float,
                val unit: SpeedUnit,
                val context: Context) : (String) -> Unit {

    override fun invoke(nodeId: String) {
        // The 4-byte float speed comes first, then a 4-byte int, 1 for METRIC and 0 otherwise, in
        // ByteBuffer's default big-endian order.
        val buffer = ByteBuffer.allocate(Int.SIZE_BYTES + Float.SIZE_BYTES)
        buffer.putFloat(speed)
        buffer.putInt(if (unit == SpeedUnit.METRIC) 1 else 0)

        // The message client is created once and then reused
        if (WearCommunicator.messageClient == null) {
            Log.d("WearCommunicator", "getMessageClient creating new one...")
            WearCommunicator.messageClient = WearMessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS)
        }
        WearCommunicator.messageClient!!.sendMessage(nodeId, "message_new_speed", buffer.array())
    }

}
