/*
 * Maps the mobility interval settings from a server response onto MobilityIntervalSettings. There
 * is one private Gson field per setting and one getter that returns it unchanged. Every field is
 * initialised from MobilityIntervalSettingsDefault, so a key absent from the JSON keeps that
 * default once Gson fills the object. The JSON keys do not always match the field or getter names,
 * so changing a SerializedName changes which server key is read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.weplansdk.MobilityIntervalSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class MobilityIntervalSettingsResponse : MobilityIntervalSettings {

    @SerializedName("enabled")
    @Expose
    private val enabled: Boolean =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.isEnabled()
    override fun isEnabled(): Boolean = enabled

    /**
     * The key says "Window" while the getter says "Windows". Gson uses only the key string, not
     * the field or getter name.
     */
    @SerializedName("minWindowMobilityChange")
    @Expose
    private val minWindowForMobilityChange: Int =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.getMinWindowsForMobilityChange()

    override fun getMinWindowsForMobilityChange(): Int = minWindowForMobilityChange

    /**
     * Filled from "hintMaxTimeCellMinutes". The extra "Current" in the field name has no effect,
     * because SerializedName sets the key.
     */
    @SerializedName("hintMaxTimeCellMinutes")
    @Expose
    private val hintMaxTimeCurrentCellMinutes: Int =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.getHintMaxTimeCellMinutes()

    override fun getHintMaxTimeCellMinutes(): Int = hintMaxTimeCurrentCellMinutes

    @SerializedName("hintNeighboringCellsMin")
    @Expose
    private val hintNeighboringCellsMin: Int =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.getHintNeighboringCellsMin()

    override fun getHintNeighboringCellsMin(): Int = hintNeighboringCellsMin

    @SerializedName("hintCellsMinForInVehicle")
    @Expose
    private val hintCellsMinForInVehicle: Int =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.getHintCellsMinForInVehicle()

    override fun getHintCellsMinForInVehicle(): Int = hintCellsMinForInVehicle

    @SerializedName("hintCellsMaxForStill")
    @Expose
    private val hintCellsMaxForStill: Int =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.getHintCellsMaxForStill()

    override fun getHintCellsMaxForStill(): Int = hintCellsMaxForStill

    @SerializedName("hintConcentratedCellsMinForInVehicle")
    @Expose
    private val hintConcentratedCellsMinForInVehicle: Int =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.getHintConcentratedCellsMinForInVehicle()

    override fun getHintConcentratedCellsMinForInVehicle(): Int = hintConcentratedCellsMinForInVehicle

    /**
     * This is the only Double in the class. An integer in the JSON, such as 5, is read as 5.0.
     */
    @SerializedName("triggerLockGpsSpeed")
    @Expose
    private val triggerLockGpsSpeed: Double =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.getTriggerLockGpsSpeed()

    override fun getTriggerLockGpsSpeed(): Double = triggerLockGpsSpeed

    /**
     * Declared as Int, so the server must send a whole number here. A value such as 2.5 fails
     * Gson's int parsing and the whole response fails to parse.
     */
    @SerializedName("unlockStillLocationDistance")
    @Expose
    private val unlockStillLocationDistance: Int =
        MobilityIntervalSettings.MobilityIntervalSettingsDefault.getUnlockStillLocationDistance()

    override fun getUnlockStillLocationDistance(): Int = unlockStillLocationDistance

}
