/*
 * Maps one mobility snapshot to a row of the "mobility" ORMLite table and reads it back through
 * the MobilitySnapshotData getters. fromMobilitySnapshot, or invoke which forwards to it, flattens
 * the snapshot into column fields: statuses become their string values, dates become epoch millis
 * plus one timezone, locations become JSON from the shared Gson, and the SIM status becomes a JSON
 * string. The getters reverse that mapping when called and fall back to UNKNOWN statuses or null
 * locations when a column is empty. Both methods mutate and return the same instance, so each call
 * replaces that object's earlier contents.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.sdk.core.repository.kpi.mobility.MobilitySnapshotData
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.LocationInfo
import com.zalrobex.weplansdk.LocationSerializer
import com.zalrobex.weplansdk.MobilitySnapshot
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.SimConnectionStatus
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "mobility")
class MobilitySnapshotEntity: MobilitySnapshotData,
    Function2<Int, MobilitySnapshot, MobilitySnapshotEntity> {

    companion object {
        // Shared Gson used to store locations as JSON with their own adapter
        val gson: Gson by lazy {
            // Built on first access through lazy, so the same instance writes locations in
            // fromMobilitySnapshot and parses them in getLocationStart and getLocationEnd, which
            // keeps both directions in the same format.
            GsonBuilder()
                .d()
                .e(LocationInfo::class.java, LocationSerializer())
                .b()
        }
    }

    @DatabaseField(columnName = "mobility")
    private var mobilityStatusValue: String? = null

    @DatabaseField(columnName = "mobility_to")
    private var mobilityStatusToValue: String? = null

    @DatabaseField(columnName = "location_start")
    private var locationStartValue: String? = null

    @DatabaseField(columnName = "location_end")
    private var locationEndValue: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatusValue: String? = null

    @DatabaseField(columnName = "subscription_id")
    private var subscriptionIdValue: Int = 0

    @DatabaseField(columnName = "timestamp_start")
    private var timestampStart = 0L

    @DatabaseField(columnName = "timestamp_end")
    private var timestampEnd = 0L

    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    @DatabaseField(columnName = "date_start")
    private var dateStartValue: String? = null

    @DatabaseField(columnName = "date_end")
    private var dateEndValue: String? = null

    /**
     * With generatedId, a row saved with id 0 gets its key from the database, and
     * allowGeneratedIdInsert also lets a row keep a nonzero id that was set beforehand.
     */
    @DatabaseField(columnName = "_id", allowGeneratedIdInsert = true, generatedId = true)
    private var idValue: Int = 0

    /**
     * fromMobilitySnapshot never sets these two fields, so every new entity is stored with their
     * default values.
     */
    @DatabaseField(columnName = "sdk_version")
    private var sdkVersionValue: Int = 292

    @DatabaseField(columnName = "sdk_version_name")
    private var sdkVersionNameValue: String = "2.16.1"

    /**
     * A null column reads as UNKNOWN, and a non-null string is turned back into a status by
     * MobilityStatus.fromValue, the inverse of the value written in fromMobilitySnapshot.
     */
    override fun getMobilityStatus(): MobilityStatus = mobilityStatusValue?.let { MobilityStatus.fromValue(it) } ?: MobilityStatus.UNKNOWN

    override fun getMobilityStatusTo(): MobilityStatus = mobilityStatusToValue?.let { MobilityStatus.fromValue(it) } ?: MobilityStatus.UNKNOWN

    /**
     * Parses the JSON written by fromMobilitySnapshot with the shared Gson, and a row with no
     * start location yields null.
     */
    override fun getLocationStart(): LocationInfo? {
        return if(locationStartValue == null) {
            null
        } else {
            val gsonString = locationStartValue ?: return null
            gson.fromJson(gsonString, LocationInfo::class.java)
        }
    }

    override fun getLocationEnd(): LocationInfo? {
        return if(locationEndValue == null) {
            null
        } else {
            val gsonString = locationEndValue ?: return null
            gson.fromJson(gsonString, LocationInfo::class.java)
        }
    }

    /**
     * A null column falls back to SimConnectionStatus.Unknown, so callers never get null here.
     */
    override fun getDataSimConnectionStatus(): SimConnectionStatus = dataSimConnectionStatusValue?.let { SimConnectionStatus.fromJsonString(it) } ?: SimConnectionStatus.Unknown

    override fun getSubscriptionId(): Int {
        return subscriptionIdValue
    }


    override fun getDateStart(): WeplanDate {
        return WeplanDate(timestampStart, timezone)
    }

    /**
     * Only one timezone column exists, and it holds the start date's zone, so an end date recorded
     * in another zone reads back with the start's zone.
     */
    override fun getDateEnd(): WeplanDate {
        return WeplanDate(timestampEnd, timezone)
    }

    override fun getId() = idValue

    override fun getSdkVersion(): Int = sdkVersionValue

    override fun getSdkVersionName(): String = sdkVersionNameValue

    fun fromMobilitySnapshot(subscriptionId: Int, mobilitySnapshot: MobilitySnapshot): MobilitySnapshotEntity {

        this.subscriptionIdValue = subscriptionId
        this.mobilityStatusToValue = mobilitySnapshot.getMobilityStatusTo().value
        this.mobilityStatusValue = mobilitySnapshot.getMobilityStatus().value

        this.timestampStart = mobilitySnapshot.getDateStart().millis
        this.timestampEnd = mobilitySnapshot.getDateEnd().millis
        this.timezone = mobilitySnapshot.getDateStart().toLocalDate().timezone
        // The formatted text columns are only written here, while the getters rebuild dates from
        // the millis and timezone fields.
        this.dateStartValue = WeplanDateUtils.formatDateTime(mobilitySnapshot.getDateStart())
        this.dateEndValue = WeplanDateUtils.formatDateTime(mobilitySnapshot.getDateEnd())

        // Assigned only when the snapshot has a location, so a null location leaves whatever the
        // field already held, which is null on a fresh entity.
        mobilitySnapshot.getLocationStart()?.let {
            this.locationStartValue = gson.toJson(it, LocationInfo::class.java)

        }

        mobilitySnapshot.getLocationEnd()?.let {
            this.locationEndValue = gson.toJson(it, LocationInfo::class.java)
        }
        this.dataSimConnectionStatusValue = mobilitySnapshot.getDataSimConnectionStatus().toJsonString()



        return this
    }

    /**
     * Lets the entity act as a (subscriptionId, snapshot) to entity function, and it fills and
     * returns this same object.
     */
    override fun invoke(subscriptionId: Int, mobilitySnapshot: MobilitySnapshot): MobilitySnapshotEntity =
        fromMobilitySnapshot(subscriptionId, mobilitySnapshot)
}
