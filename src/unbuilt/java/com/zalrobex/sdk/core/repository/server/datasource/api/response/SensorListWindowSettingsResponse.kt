/*
 * Carries the sensor window settings from a server response and implements
 * SensorListWindowSettings over them. Gson fills the private fields by their SerializedName keys,
 * and each field starts from SensorListWindowSettingsDefault, so absent keys keep the default.
 * Every getter returns its stored value unchanged except the sensor list, which is converted on
 * read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.weplansdk.SensorListWindowSettings
import com.zalrobex.weplansdk.SensorType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class SensorListWindowSettingsResponse : SensorListWindowSettings {

    @Expose
    @SerializedName("windowDurationSeconds")
    private val windowDurationSeconds: Int =
        SensorListWindowSettings.SensorListWindowSettingsDefault.getWindowDurationInSeconds()

    override fun getWindowDurationInSeconds(): Int {
        return windowDurationSeconds
    }

    @Expose
    @SerializedName("sensorDelay")
    private val sensorDelayMicroSeconds: Int =
        SensorListWindowSettings.SensorListWindowSettingsDefault.getSensorDelayInMicroSeconds()

    override fun getSensorDelayInMicroSeconds(): Int {
        return sensorDelayMicroSeconds
    }

    @Expose
    @SerializedName("sensorTypeList")
    private val sensorTypeRawList: List<String> =
        SensorListWindowSettings.SensorListWindowSettingsDefault.getSensorTypeList().map { it.rawValue }

    override fun getSensorTypeList(): List<SensorType> {
        // Builds a new list on each call, looking up every raw string through SensorType's index
        // operator and keeping the original order.
        return sensorTypeRawList.map { SensorType[it] }
    }

    @Expose
    @SerializedName("percentileStill")
    private val percentileStill: Double =
        SensorListWindowSettings.SensorListWindowSettingsDefault.getStillPercentile()

    override fun getStillPercentile(): Double {
        return percentileStill
    }

    @Expose
    @SerializedName("percentileWalking")
    private val percentileWalking: Double =
        SensorListWindowSettings.SensorListWindowSettingsDefault.getWalkingPercentile()

    override fun getWalkingPercentile(): Double {
        return percentileWalking
    }
}
