/*
 * Receives Wearable messages from the phone, picks a handler by the message path, and turns the
 * payload into an event posted on EventBus. Small payloads are read directly: one byte is read as
 * a flag, and eight bytes are read as a big-endian float speed followed by an int unit flag.
 * Hazard and hazard-distance payloads go through Deserializer, and nothing is posted when it
 * yields null. Besides that ratio, the service keeps no state between messages.
 */
package com.talvofen.speedcam.wear

import C0.HazardCanBeRatedEvent
import C0.HazardDistanceChangedEvent
import C0.HazardDetectedEvent
import C0.HazardClearEvent
import C0.RadarRemoteStatusEvent
import C0.SpeedEvent

import A0.Hazard
import A0.HazardDistance

import z0.Deserializer

import android.util.Log

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.talvofen.speedcam.WearMainActivity

import j2.EventBus

import java.nio.ByteBuffer

class DeviceListenerService : WearableListenerService() {

    /**
     * Receive messages from phone
     * */
    override fun onMessageReceived(messageEvent: MessageEvent) {
        Log.d(TAG, "onMessageReceived messageEvent $messageEvent")
        // Paths not listed here are ignored and post no event; the launch path starts
        // WearMainActivity without reading any payload.
        when (messageEvent.path) {
            "message_launch_app_on_wear" -> WearMainActivity.start(this, true)
            "message_on_hazard_detected" -> handleOnHazard(messageEvent.data)
            "message_hazard_clear_detection" -> handleClearHazardDetection()
            "message_hazard_can_be_rated" -> handleOnHazardCanBeRated(messageEvent.data)
            "message_new_speed" -> handleNewSpeed(messageEvent.data)
            "message_on_hazard_distance_changed" -> handleOnHazardDistanceChanged(messageEvent.data)
            "message_radar_status" -> handleRadarRemoteStatus(messageEvent.data)
        }
    }

    private fun handleRadarRemoteStatus(data: ByteArray) {
        Log.d(TAG, "handleRadarRemoteStatus")
        var started = false
        // A status event is posted even for a malformed payload, with started left false; only a
        // single byte equal to 1 counts as started.
        if (data.size == 1) {
            Log.d(TAG, "handleRadarRemoteStatus data consistency is OK")
            val b = data[0]
            started = b.toInt() == 1
            Log.d(TAG, "handleRadarRemoteStatus b: " + b.toInt() + " started " + started)
        } else {
            Log.d(TAG, "handleRadarRemoteStatus data consistency is BAD")
        }
        EventBus.c().k(RadarRemoteStatusEvent(started))
    }

    private fun handleOnHazardDistanceChanged(data: ByteArray) {
        var hazardDistance = Deserializer.deserializeToObject(
            data, HazardDistance::class.java
        )
        Log.d(TAG, "handleOnHazardDistanceChanged hazard $hazardDistance")
        hazardDistance?.let {
            EventBus.c().n(
                HazardDistanceChangedEvent(
                    it
                )
            )
        }
    }

    private fun handleNewSpeed(data: ByteArray?): Float? {
        Log.d(TAG, "handleNewSpeed")
        // A payload that is null or not exactly eight bytes yields a default event of speed 0
        // flagged as metric.
        if (data != null && data.size == 8) {
            // Wrap the byte array with ByteBuffer
            val byteBuffer = ByteBuffer.wrap(data)

            // Get the float speed value
            val speed = byteBuffer.float

            // Get the Int metric value
            val metric = byteBuffer.int
            // The float is scaled by 3.6, then divided by the mile ratio when the int is zero or
            // negative; for example 10 gives 36 when metric, or about 22.37 otherwise.
            val finalSpeed = if (metric > 0) {
                (speed * 3.6f)
            } else {
                (speed * 3.6f) / MILES_TO_KM_RATIO
            }
            Log.d(TAG, "handleNewSpeed speed $finalSpeed metric $metric")
            EventBus.c().k(SpeedEvent(finalSpeed, metric > 0))
        } else {
            Log.d(TAG, "handleNewSpeed send default speed = 0")
            EventBus.c().k(SpeedEvent(0f, true))
        }

        return null
    }

    private fun handleOnHazardCanBeRated(data: ByteArray?) {
        Log.d(TAG, "handleOnHazardCanBeRated")
        var canRatedInt = false
        // A missing or wrong-sized payload is treated as false, and the event is still posted.
        if (data != null && data.size == 1) {
            canRatedInt = data[0].toInt() == 1
        }
        Log.d(TAG, "handleOnHazardCanBeRated canRatedInt $canRatedInt")
        EventBus.c().n(
            HazardCanBeRatedEvent(
                canRatedInt
            )
        )
    }

    private fun handleClearHazardDetection() {
        Log.d(TAG, "handleClearHazardDetection")
        EventBus.c().n(HazardClearEvent())
    }

    private fun handleOnHazard(data: ByteArray) {
        var hazard = Deserializer.deserializeToObject(
            data, Hazard::class.java
        )
        Log.d(TAG, "handleOnHazard hazard $hazard")
        hazard?.let {
            // The detection time is stamped on receipt with the watch clock, overwriting any value
            // the deserialized hazard carried.
            it.dectectionTime = System.currentTimeMillis()
            EventBus.c().n(
                HazardDetectedEvent(
                    it
                )
            )
        }
    }

    companion object {
        val TAG = DeviceListenerService::class.java.simpleName
    }
    /**
     * Kilometres per mile, used to divide the scaled speed when the phone reports non-metric
     * units.
     */
    private val MILES_TO_KM_RATIO = 1.609344f
}
