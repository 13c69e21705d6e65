/*
 * Maps coverage-related location settings from a server response onto CoverageLocationSettings.
 * One LocationResponseSettings block comes from "coverage" and one from "noCoverage", and the
 * outer getters return the two blocks as they are. Each block holds its own priority, interval,
 * minimum interval, wait, expiration, sdk interval and event limit. Every value falls back to
 * ServerLocationConfig.values when its key is missing, except priority, which falls back to
 * NoPower.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.CoverageLocationSettings
import com.zalrobex.weplansdk.LocationSettings
import com.zalrobex.weplansdk.ServerLocationConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class CoverageLocationResponse: CoverageLocationSettings {

    @SerializedName("coverage")
    @Expose
    val coverage = LocationResponseSettings()

    @SerializedName("noCoverage")
    @Expose
    val noCoverage = LocationResponseSettings()

    override val coverageLocationSettings: LocationSettings
        get() = coverage
    override val noCoverageLocationSettings: LocationSettings
        get() = noCoverage

    internal class LocationResponseSettings: LocationSettings {

        @SerializedName("priority")
        @Expose
        val rawLocationPriority: Int = LocationSettings.LocationPriority.NoPower.value

        @SerializedName("interval")
        @Expose
        val interval: Long = ServerLocationConfig.values.interval

        @SerializedName("minInterval")
        @Expose
        val minInterval: Long = ServerLocationConfig.values.minInterval

        @SerializedName("maxWaitTime")
        @Expose
        val maxWait: Long = ServerLocationConfig.values.maxWait

        /**
         * Read from "expirationDuration" and returned unchanged as expirationDurationInMillis, so
         * the server value is treated as milliseconds.
         */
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
        override val priority: LocationSettings.LocationPriority
            get() = LocationSettings.LocationPriority[rawLocationPriority]
        override val sdkIntervalInMillis: Long
            get() = sdkInterval

    }
}
