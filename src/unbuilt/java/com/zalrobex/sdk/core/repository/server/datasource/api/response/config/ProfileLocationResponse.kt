/*
 * Maps the server's location profile settings onto
 * ProfileLocationSettings.ProfileLocationProvider. Four ProfileLocationSettingsResponse blocks,
 * under "none", "low", "balanced" and "high", each hold one full set of location request values,
 * returned by the matching profile getters. A ConfigResponse under "config" assigns a
 * LocationProfile to each activity. Every field defaults when its key is absent: priorities to
 * BalancedPowerAccuracy, timing and event values to ServerLocationConfig.values, and every
 * activity to the BALANCED profile.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.weplansdk.LocationProfile
import com.zalrobex.weplansdk.ProfileLocationSettings
import com.zalrobex.weplansdk.ServerLocationConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class ProfileLocationResponse: ProfileLocationSettings.ProfileLocationProvider {

    @SerializedName("config")
    @Expose
    val config = ConfigResponse()

    @SerializedName("none")
    @Expose
    val none = ProfileLocationSettingsResponse()

    @SerializedName("low")
    @Expose
    val low = ProfileLocationSettingsResponse()

    @SerializedName("balanced")
    @Expose
    val balanced = ProfileLocationSettingsResponse()

    @SerializedName("high")
    @Expose
    val high = ProfileLocationSettingsResponse()

    override val noneProfile: WeplanLocationSettings
        get() = none
    override val lowProfile: WeplanLocationSettings
        get() = low
    override val balancedProfile: WeplanLocationSettings
        get() = balanced
    override val highProfile: WeplanLocationSettings
        get() = high

    /**
     * One set of location request values for a profile. Each field reads the key in its
     * SerializedName and falls back to ServerLocationConfig.values, except priority.
     */
    internal class ProfileLocationSettingsResponse: WeplanLocationSettings {
        @SerializedName("priority")
        @Expose
        val rawLocationPriority: Int = WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy.value

        @SerializedName("interval")
        @Expose
        val interval: Long = ServerLocationConfig.values.interval

        @SerializedName("minInterval")
        @Expose
        val minInterval: Long = ServerLocationConfig.values.minInterval

        @SerializedName("maxWaitTime")
        @Expose
        val maxWait: Long = ServerLocationConfig.values.maxWait

        @SerializedName("expirationDuration")
        @Expose
        val rawExpirationDurationInMillis: Long = ServerLocationConfig.values.expirationDurationInMillis

        @SerializedName("sdkInterval")
        @Expose
        val sdkInterval: Long = ServerLocationConfig.values.sdkInterval

        @SerializedName("maxEvents")
        @Expose
        val rawMaxEvents: Int = ServerLocationConfig.values.maxEvents

        override val expirationDurationInMillis: Long
            get() = rawExpirationDurationInMillis
        override val intervalInMillis: Long
            get() = interval
        override val maxEvents: Int
            get() = rawMaxEvents
        override val maxWaitTime: Long
            get() = maxWait
        override val minIntervalInMillis: Long
            get() = minInterval
        override val priority: WeplanLocationSettings.LocationPriority
            get() = WeplanLocationSettings.LocationPriority[rawLocationPriority]

    }

    /**
     * Holds one raw profile string per activity key. Each getter resolves its string through
     * LocationProfileMapper on every read.
     */
    internal class ConfigResponse: ProfileLocationSettings.ProfileConfig {

        @SerializedName("onFoot")
        @Expose
        val onFoot: String = LocationProfile.BALANCED.value

        @SerializedName("walking")
        @Expose
        val walking: String = LocationProfile.BALANCED.value

        @SerializedName("running")
        @Expose
        val running: String = LocationProfile.BALANCED.value

        @SerializedName("inVehicle")
        @Expose
        val inVehicle: String = LocationProfile.BALANCED.value

        /**
         * Read from the JSON key "onBicycle". The spelling of the field name does not matter,
         * because SerializedName sets the key.
         */
        @SerializedName("onBicycle")
        @Expose
        val onBycicle: String = LocationProfile.BALANCED.value

        @SerializedName("still")
        @Expose
        val still: String = LocationProfile.BALANCED.value

        @SerializedName("tilting")
        @Expose
        val tilting: String = LocationProfile.BALANCED.value

        @SerializedName("unknown")
        @Expose
        val unknown: String = LocationProfile.BALANCED.value

        override val onFootProfile: LocationProfile
            get() = LocationProfile.LocationProfileMapper[onFoot]

        override val walkingProfile: LocationProfile
            get() = LocationProfile.LocationProfileMapper[walking]

        override val runningProfile: LocationProfile
            get() = LocationProfile.LocationProfileMapper[running]

        override val inVehicleProfile: LocationProfile
            get() = LocationProfile.LocationProfileMapper[inVehicle]

        /**
         * Resolves the onBycicle field, which holds the value stored under "onBicycle".
         */
        override val onBicycleProfile: LocationProfile
            get() = LocationProfile.LocationProfileMapper[onBycicle]

        override val stillProfile: LocationProfile
            get() = LocationProfile.LocationProfileMapper[still]

        override val tiltingProfile: LocationProfile
            get() = LocationProfile.LocationProfileMapper[tilting]

        override val unknownProfile: LocationProfile
            get() = LocationProfile.LocationProfileMapper[unknown]
    }

}
