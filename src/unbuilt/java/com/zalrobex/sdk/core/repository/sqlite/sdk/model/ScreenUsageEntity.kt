/*
 * Keeps a running screen-usage aggregate for one start date in the "screen_usage" table.
 * fromScreenUsage, or invoke, opens the row from a first snapshot with a given granularity. After
 * that, the add and set methods change it in place: addLaunches and addTotalDuration accumulate,
 * while setSessionMin and setSessionMax replace the bounds and leave the comparison to the caller.
 * Only the start timestamp and timezone are used to rebuild the date, and the getters decode the
 * stored status strings with UNKNOWN fallbacks.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.ScreenUsageData
import com.zalrobex.weplansdk.ScreenUsageSnapshot
import com.zalrobex.weplansdk.SimConnectionStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "screen_usage")
class ScreenUsageEntity: ScreenUsageData,
    Function4<Int, WeplanDate, ScreenUsageSnapshot, Int, ScreenUsageEntity> {

    @DatabaseField(columnName = "date")
    private var dateValue: String? = null

    @DatabaseField(columnName = "mobility")
    private var mobilityStatusValue: String? = null

    @DatabaseField(columnName = "launches")
    private var launchesValue: Int = 0

    @DatabaseField(columnName = "total_duration")
    private var totalDurationValue: Long = 0

    @DatabaseField(columnName = "session_min")
    private var sessionMinValue: Long = 0

    /**
     * This default is used only until fromScreenUsage stores the caller's granularity.
     */
    @DatabaseField(columnName = "granularity")
    private var granularityValue: Int = 60

    @DatabaseField(columnName = "session_max")
    private var sessionMaxValue: Long = 0

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatusValue: String? = null

    @DatabaseField(columnName = "subscription_id")
    private var subscriptionIdValue: Int = 0

    @DatabaseField(columnName = "timestamp_start")
    private var timestampStart = 0L

    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    @DatabaseField(columnName = "_id", allowGeneratedIdInsert = true, generatedId = true)
    private var idValue: Int = 0

    @DatabaseField(columnName = "sdk_version")
    private var sdkVersionValue: Int = 292

    @DatabaseField(columnName = "sdk_version_name")
    private var sdkVersionNameValue: String = "2.16.1"

    override fun getStartDate(): WeplanDate {
        return WeplanDate(timestampStart, timezone)
    }

    override fun getMobilityStatus(): MobilityStatus = mobilityStatusValue?.let { MobilityStatus.fromValue(it) } ?: MobilityStatus.UNKNOWN

    override fun getLaunches(): Int {
        return launchesValue
    }

    /**
     * Adds rather than replaces: a row holding 2 launches holds 5 after addLaunches(3).
     */
    override fun addLaunches(launches: Int) {
        launchesValue += launches
    }

    override fun getTotalDuration(): Long {
        return totalDurationValue
    }

    override fun getSessionMin(): Long {
        return sessionMinValue
    }

    override fun getSessionMax(): Long {
        return sessionMaxValue
    }
    /**
     * Overwrites the stored value every time, so the caller decides whether a new session is
     * shorter than the stored one.
     */
    override fun setSessionMin(sessionMin: Long) {
        sessionMinValue = sessionMin
    }

    override fun setSessionMax(sessionMax: Long) {
        sessionMaxValue = sessionMax
    }

    /**
     * For example, a row seeded with 30000 holds 42000 after addTotalDuration(12000), while min
     * and max stay at 30000 until they are set explicitly.
     */
    override fun addTotalDuration(duration: Long) {
        totalDurationValue += duration
    }

    override fun getGranularity(): Int = granularityValue

    override fun getDataSimConnectionStatus(): SimConnectionStatus = dataSimConnectionStatusValue?.let { SimConnectionStatus.fromJsonString(it) } ?: SimConnectionStatus.Unknown

    override fun getSubscriptionId(): Int {
        return subscriptionIdValue
    }

    fun getId() = idValue

    override fun getSdkVersion(): Int = sdkVersionValue

    override fun getSdkVersionName(): String = sdkVersionNameValue

    // The first session seeds the total, minimum and maximum durations
    fun fromScreenUsage(subscriptionId: Int,
                        date: WeplanDate,
                        initialData: ScreenUsageSnapshot,
                        granularity: Int): ScreenUsageEntity {

        this.subscriptionIdValue = subscriptionId
        this.granularityValue = granularity
        this.timestampStart = date.millis
        this.timezone = date.toLocalDate().timezone
        // The formatted text goes to the date column, but getStartDate rebuilds the date from the
        // timestamp and timezone instead.
        this.dateValue = WeplanDateUtils.formatDateTime(date)
        this.dataSimConnectionStatusValue = initialData.getDataSimConnectionStatus().toJsonString()
        this.mobilityStatusValue = initialData.getMobilityStatus().value
        this.launchesValue = initialData.getLaunches()
        this.totalDurationValue = initialData.getTotalDuration()
        // For a first snapshot with a total of 30000, min and max both start at 30000, so later
        // sessions are compared against that single session.
        this.sessionMinValue = initialData.getTotalDuration()
        this.sessionMaxValue = initialData.getTotalDuration()

        return this
    }

    /**
     * Takes the same arguments in the same order as fromScreenUsage, and fills and returns this
     * same instance.
     */
    override fun invoke(subscriptionId: Int,
                        date: WeplanDate,
                        initialData: ScreenUsageSnapshot,
                        granularity: Int): ScreenUsageEntity =
        fromScreenUsage(subscriptionId, date, initialData, granularity)

}
