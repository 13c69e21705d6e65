package com.talvofen.speedcam

import android.content.Context
import android.util.Log
import com.google.android.gms.common.api.GoogleApi
import com.talvofen.speedcam.common.wear.WearProtocol
import com.talvofen.speedcam.common.wear.entities.POIDetected
import com.talvofen.speedcam.common.wear.entities.RatePOI
import unnamed.ThreadRunner
import unnamed.WearMessageClient
import kotlin.concurrent.thread

/**
 * The watch's commands to the phone: each one is a message to the first connected node, sent on
 * a thread of its own. The phone answers a start, stop or status request with its radar status.
 */
object RadarController {
    private const val TAG = "RadarController"

    fun launchApp(context: Context) = send(context, WearProtocol.MESSAGE_LAUNCH_APP_ON_HANDHELD, null)

    fun startRadar(context: Context) = send(context, WearProtocol.MESSAGE_START_ON_HANDHELD, null)

    fun stopRadar(context: Context) = send(context, WearProtocol.MESSAGE_STOP_ON_HANDHELD, null)

    fun exitRemoteApp(context: Context) = send(context, WearProtocol.MESSAGE_EXIT_APP_ON_HANDHELD, null)

    fun requestRadarStatus(context: Context) = send(context, WearProtocol.MESSAGE_GET_RADAR_STATUS, null)

    fun clearHazardDetection(context: Context) = send(context, WearProtocol.MESSAGE_HAZARD_CLEAR_DETECTION, null)

    /** [value] is 1 for a like and -1 for a dislike. */
    fun ratePOI(context: Context, value: Int, poi: POIDetected) = send(
        context, WearProtocol.MESSAGE_RATE_POI,
        WearProtocol.Packager.serializeObjectToByteArray(RatePOI(poi.mId, poi.isOnline, value))
    )

    private fun send(context: Context, path: String, data: ByteArray?) {
        Log.d(TAG, "send $path")
        val client = WearMessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS)
        thread(block = ThreadRunner(context, { nodeId -> client.sendMessage(nodeId, path, data) }, 2))
    }
}
