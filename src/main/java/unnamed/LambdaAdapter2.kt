/*
 * Sends hazard updates to a connected wearable as one-argument callbacks. Kind 14 logs an
 * analytics event, then copies the hazard's POI fields into a POIDetected and sends it under the
 * hazard-detected path. Every other kind sends arg, a DistanceToPoi, under the distance-changed
 * path. Both branches send through one message client held in WearCommunicator, created on first
 * use.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.GoogleApi
import com.talvofen.speedcam.common.wear.WearProtocol
import com.talvofen.speedcam.common.wear.entities.DistanceToPoi
import com.talvofen.speedcam.common.wear.entities.POIDetected
import com.talvofen.speedcam.entity.Hazard

/**
 * Body shared by several one-argument callbacks; [num] selects which one runs. Kinds 0 to 13 (no
 * caller constructs them) wait in LambdaAdapter2.kt.moved.
 */
class LambdaAdapter2(val owner: Any?, val arg: Any?, val num: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p: Any?): Any? {
        when(num)
        {
            14 -> {
                // These casts throw if the argument is not a String or the owner is not a Context,
                // and the analytics event is logged before the hazard is read.
                p as String
                owner as Context
                AnalyticsLogger.logEvent(owner, "wear_category", "WEAR_POI_DETECTED")
                arg as Hazard
                val poi = arg.poi;
                // The online flag and distance come from the hazard itself, and the other fields
                // come from its POI.
                val bb = POIDetected(
                    poi.mId,
                    poi.mLat,
                    poi.mLon,
                    poi.mType,
                    poi.mSpeedLimit,
                    poi.mDirType,
                    poi.mDirection,
                    poi.updateDateTime,
                    poi.getRating(),
                    arg.isOnlinePoi,
                    arg.distanceToMeters
                )

                // The client is created once and kept in WearCommunicator, so later calls from
                // either branch reuse the same instance.
                if (WearCommunicator.messageClient == null) {
                    Log.d("WearCommunicator", "getMessageClient creating new one...")
                    WearCommunicator.messageClient = WearMessageClient(owner, GoogleApi.Settings.DEFAULT_SETTINGS)
                }
                WearCommunicator.messageClient!!.sendMessage(p, "message_on_hazard_detected", WearProtocol.Packager.serializeObjectToByteArray(bb))
            }
            else -> {
                // Owner is cast to Context only when no client exists yet, so with a client
                // already created a non-Context owner still works here.
                p as String
                if (WearCommunicator.messageClient == null) {
                    Log.d("WearCommunicator", "getMessageClient creating new one...")
                    WearCommunicator.messageClient = WearMessageClient(owner as Context, GoogleApi.Settings.DEFAULT_SETTINGS)
                }
                WearCommunicator.messageClient!!.sendMessage(p, "message_on_hazard_distance_changed", WearProtocol.Packager.serializeObjectToByteArray(arg as DistanceToPoi))
            }
        }
        return Unit
    }
}
