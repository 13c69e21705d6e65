/*
 * Maps one row of the battery_status table, aggregated for one subscription, date and granularity.
 * The row holds the battery level range, the time spent in each charging state and the last cell
 * seen in each state. setup, also reachable through invoke, stamps the key; updateFrom then merges
 * each BatteryStatus into the running totals. Cell data and SIM status are stored as JSON text and
 * parsed back on every read.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.AggregatedBatteryStatus
import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.BatteryStatusDataSource
import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.DataSimConnectionStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlin.math.max
import kotlin.math.min

@DatabaseTable(tableName = "battery_status")
class BatteryStatusEntity: AggregatedBatteryStatus, BatteryStatusDataSource.UpdatableEntity,
    (WeplanDate, Int, Int) -> BatteryStatusEntity {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    var id: Int = 0
        private set

    @DatabaseField(columnName = "subscription_id")
    override var subscriptionId: Int = 0
        private set

    @DatabaseField(columnName = "timestamp")
    private var timestamp: Long = 0

    @DatabaseField(columnName = "timezone")
    private var timeZone: String? = null

    /**
     * setup fills this with the local date formatted as text by WeplanDateUtils, alongside the raw
     * timestamp and timezone.
     */
    @DatabaseField(columnName = "date")
    private var date: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatusRaw: String? = null

    @DatabaseField(columnName = "granularity")
    override var granularity: Int = 0
        private set

    /**
     * minBattery starts at 100 and maxBattery at 0, so the first updateFrom takes the incoming
     * values. For example, min(100, 80) = 80 and max(0, 80) = 80.
     */
    @DatabaseField(columnName = "min_battery")
    override var minBattery: Int = 100
        private set

    @DatabaseField(columnName = "max_battery")
    override var maxBattery: Int = 0
        private set

    @DatabaseField(columnName = "battery_start")
    override var batteryStart: Int = 0
        private set

    @DatabaseField(columnName = "battery_end")
    override var batteryEnd: Int = 0
        private set

    @DatabaseField(columnName = "charging_time")
    override var chargingTime: Long = 0
        private set

    @DatabaseField(columnName = "full_time")
    override var fullTime: Long = 0
        private set

    @DatabaseField(columnName = "discharging_time")
    override var dischargingTime: Long = 0
        private set

    @DatabaseField(columnName = "not_charging_time")
    override var notChargingTime: Long = 0
        private set

    /**
     * The four cell columns hold JSON for CellData. The matching getters parse them again on each
     * read.
     */
    @DatabaseField(columnName = "cell_charging")
    private var cellChargingRaw: String? = null

    @DatabaseField(columnName = "cell_full")
    private var cellFullRaw: String? = null

    @DatabaseField(columnName = "cell_discharging")
    private var cellDischargingRaw: String? = null

    @DatabaseField(columnName = "cell_not_charging")
    private var cellNotChargingRaw: String? = null

    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 292
        private set

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "2.16.1"
        private set

    /**
     * Falls back to Unknown when nothing was stored or the stored JSON does not parse.
     */
    override val dataSimConnection: DataSimConnectionStatus
        get() {
            val simStatus = dataSimConnectionStatusRaw
            return if (simStatus != null) {
                DataSimConnectionStatus
                    .fromJson(simStatus) ?: DataSimConnectionStatus.Unknown
            } else {
                DataSimConnectionStatus.Unknown
            }
        }

    override val cellCharging: CellData?
        get() = CellData
            .fromJson(cellChargingRaw)

    override val cellFull: CellData?
        get() = CellData
            .fromJson(cellFullRaw)

    override val cellDischarging: CellData?
        get() = CellData
            .fromJson(cellDischargingRaw)

    override val cellNotCharging: CellData?
        get() = CellData
            .fromJson(cellNotChargingRaw)

    override val weplanDate: WeplanDate
        get() = WeplanDate(timestamp, timeZone)

    /**
     * Sets the subscription, granularity and date fields and returns this. The battery values are
     * not touched.
     */
    fun setup(date: WeplanDate, subscriptionId: Int, granularity: Int): BatteryStatusEntity {
        this.subscriptionId = subscriptionId
        this.granularity = granularity
        this.timestamp = date.millis
        this.timeZone = date.timezone
        this.date = WeplanDateUtils.formatDateTime(date.toLocalDate())
        return this
    }

    override fun invoke(p1: WeplanDate, p2: Int, p3: Int): BatteryStatusEntity {
        return this.setup(p1, p2, p3)
    }

    /**
     * Merges one reading into the aggregate. The min and max widen, the durations add up,
     * batteryEnd always takes the latest value, and batteryStart is taken only while the row is
     * unsaved.
     */
    override fun updateFrom(batteryStatus: BatteryStatus) {
        this.minBattery = min(this.minBattery, batteryStatus.minBattery)
        this.maxBattery = max(this.maxBattery, batteryStatus.maxBattery)

        // Durations accumulate. For example, a chargingTime of 60000 plus 30000 gives 90000.
        this.chargingTime += batteryStatus.chargingTime
        this.fullTime += batteryStatus.fullTime
        this.dischargingTime += batteryStatus.dischargingTime
        this.notChargingTime += batteryStatus.notChargingTime

        this.batteryEnd = batteryStatus.batteryEnd

        // While id is still 0, every call overwrites batteryStart. The value that sticks therefore
        // comes from the last merge before the first insert.
        if (this.isNew) {
            this.batteryStart = batteryStatus.batteryStart
        }

        // Each cell column is replaced only when the reading carries a cell, so the last non-null
        // cell seen for each state is kept.
        batteryStatus.cellCharging?.let {
            cellChargingRaw = it.toJsonString()
        }

        batteryStatus.cellFull?.let {
            cellFullRaw = it.toJsonString()
        }

        batteryStatus.cellDischarging?.let {
            cellDischargingRaw = it.toJsonString()
        }

        batteryStatus.cellNotCharging?.let {
            cellNotChargingRaw = it.toJsonString()
        }

        // Unlike the cell columns, the SIM status is always replaced by the latest reading's
        // value.
        dataSimConnectionStatusRaw = batteryStatus.dataSimConnection.toJsonString()
    }

    // An entity not yet stored has no generated id
    private val isNew: Boolean
        get() = this.id == 0

    object Singleton
}
