/*
 * Defines string names for messages passed between handheld and wear, and a Packager that turns
 * any object into UTF-8 JSON bytes with Gson and rebuilds it from such bytes. A sender encodes a
 * payload with serializeObjectToByteArray, and the receiver must call deserializeToObject with the
 * matching class, since the bytes carry no type information.
 */
package com.talvofen.speedcam.common.wear

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

object WearProtocol {
        //HANDHELD
        const val MESSAGE_START_ON_HANDHELD = "message_start_on_handheld"
        const val MESSAGE_STOP_ON_HANDHELD = "message_stop_on_handheld"
        const val MESSAGE_EXIT_APP_ON_HANDHELD = "message_exit_app_on_handheld"
        const val MESSAGE_GET_RADAR_STATUS = "message_get_radar_status"

        //Launch App on wear (rater)
        const val MESSAGE_ON_HAZARD_DETECTED = "message_on_hazard_detected"
        const val MESSAGE_ON_HAZARD_DISTANCE_CHANGED = "message_on_hazard_distance_changed"
        const val MESSAGE_NEW_SPEED = "message_new_speed"
        const val MESSAGE_HAZARD_CAN_BE_RATED = "message_hazard_can_be_rated"
        const val MESSAGE_HAZARD_CLEAR_DETECTION = "message_hazard_clear_detection"
        const val MESSAGE_LAUNCH_APP_ON_WEAR = "message_launch_app_on_wear"
        const val MESSAGE_RADAR_STATUS = "message_radar_status"

        //Launch App on handheld
        const val MESSAGE_LAUNCH_APP_ON_HANDHELD = "message_launch_app_on_handheld"

        //Users action on the wear
        const val MESSAGE_RATE_POI = "message_rate_poi"

        object Packager {
            /**
             * Returns null for a null object instead of encoding it; otherwise, for example,
             * DistanceToPoi(1, true, 2.5f) becomes the bytes of
             * {"id":1,"isOnline":true,"distanceToMeters":2.5}.
             */
            fun <T> serializeObjectToByteArray(obj: T): ByteArray?{

                System.out.println("serializeObjectToByteArray obj is: $obj")

                if(obj == null)
                    return null
                val gson: Gson = GsonBuilder().create()

                val json: String = gson.toJson(obj)
                System.out.println("json is: $json");
                val byteArray: ByteArray = json.toByteArray(Charset.forName("UTF-8"))
                // Copying through a little-endian ByteBuffer leaves the bytes unchanged, because
                // byte order only affects multi-byte values, so the result equals the JSON's UTF-8
                // bytes.
                val data: ByteArray = ByteBuffer.allocate(byteArray.size).order(ByteOrder.LITTLE_ENDIAN).put(byteArray).array()

                return data
            }

            fun <T> deserializeToObject(bytes: ByteArray, clazz: Class<T>) : T{
                val internalData: ByteArray = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).array()
                val json = String(internalData, Charset.forName("UTF-8"))
                System.out.println("deserializeToObject $json");
                val gson: Gson = GsonBuilder().create()

                // JSON field names must match the property names of clazz, and Gson skips names it
                // does not know.
                val obj = gson.fromJson<T>(json, clazz)
                return obj
            }
        }
}
