/*
 * Maps one app_cell_traffic row through ORMLite, recording an app's bytes in and out, duration and
 * granularity against a cell, connection, coverage, IP range and timestamp. A row is filled in one
 * of two ways: from a live CellSnapshot plus AppUsage through the seven-argument invoke, which
 * forwards to fromCellSnapshot, or by copying another AppCellTraffic through the one-argument
 * invoke. addTraffic then accumulates further counts onto the row. Columns hold primitives and
 * strings, and the getters rebuild domain objects from them.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppCellTraffic
import com.zalrobex.weplansdk.AppUsage
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellIdentityFactory
import com.zalrobex.weplansdk.CellInfo
import com.zalrobex.weplansdk.CellSnapshot
import com.zalrobex.weplansdk.Connection
import com.zalrobex.weplansdk.DataSimConnectionStatus
import com.zalrobex.weplansdk.IpRange
import com.zalrobex.weplansdk.NetworkCoverage
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "app_cell_traffic")
internal class AppCellTrafficEntity : AppCellTraffic, (AppCellTraffic) -> AppCellTrafficEntity,
    (Int, CellSnapshot, WeplanDate, AppUsage, Long, Long, Int) -> AppCellTrafficEntity {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private var id: Int = 0

    @DatabaseField(columnName = "subscription_id")
    override var subscriptionId: Int = 0

    @DatabaseField(columnName = "app_uid")
    override var appUid: Int = 0

    @DatabaseField(columnName = "app_package")
    override var appPackage: String? = null

    @DatabaseField(columnName = "app_name")
    override var appName: String? = null

    @DatabaseField(columnName = "cell_id")
    override var cellId: Long = 0

    /**
     * Stores the integer value of the cell type; both cellInfoLazy and getIdentity derive from it.
     */
    @DatabaseField(columnName = "cell_type")
    private var cellType: Int = 0

    // Resolved on first use from the stored cell type
    private val cellInfoLazy = lazy { CellInfo.fromCellType(cellType) }

    /**
     * The value is computed once, so cellType must be assigned before the first call. Both fillers
     * set cellType on the line before they use it, and a later change to cellType is not picked
     * up.
     */
    private fun getCachedCellInfo() = cellInfoLazy.value

    @DatabaseField(columnName = "id_ip_range")
    override var idIpRange: Int = 0

    @DatabaseField(columnName = "provider_ip_range")
    private var providerIpRange: String? = null

    @DatabaseField(columnName = "provider_range_start")
    private var providerRangeStart: String? = null

    @DatabaseField(columnName = "provider_range_end")
    private var providerRangeEnd: String? = null

    @DatabaseField(columnName = "cell_identity")
    private var cellIdentity: String? = null

    @DatabaseField(columnName = "bytes_in")
    override var bytesIn: Long = 0

    @DatabaseField(columnName = "bytes_out")
    override var bytesOut: Long = 0

    /**
     * networkType and coverageType are kept as a pair, and getNetworkCoverage recombines them
     * through NetworkCoverage.fromValues.
     */
    @DatabaseField(columnName = "network_type")
    private var networkType: Int = 0

    @DatabaseField(columnName = "connection_type")
    private var connectionType: Int = 0

    @DatabaseField(columnName = "coverage_type")
    private var coverageType: Int = 0

    /**
     * Holds the JSON form produced by DataSimConnectionStatus.toJsonString.
     */
    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatus: String? = null

    @DatabaseField(columnName = "duration")
    override var duration: Long = 0L

    @DatabaseField(columnName = "granularity")
    override var granularity: Int = 0

    @DatabaseField(columnName = "timestamp")
    private var timestamp: Long = 0

    @DatabaseField(columnName = "timezone")
    private var timeZone: String? = null

    /**
     * These defaults mark rows created by this build; rows loaded from the database take the
     * stored values instead.
     */
    @DatabaseField(columnName = "sdk_version")
    override var sdkVersion: Int = 292

    @DatabaseField(columnName = "sdk_version_name")
    override var sdkVersionName: String = "2.16.1"

    override fun getNetworkCoverage(): NetworkCoverage =
            NetworkCoverage.fromValues(networkType, coverageType)

    /**
     * A null column reads as an empty string, as on a copied non-WIFI row.
     */
    override fun getProviderIpRangeOrEmpty(): String = providerIpRange ?: ""

    override fun getProviderRangeStartOrEmpty(): String = providerRangeStart ?: ""

    override fun getProviderRangeEndOrEmpty(): String = providerRangeEnd ?: ""

    override fun getDataSimStatus(): DataSimConnectionStatus {
        // A null column falls back to DataSimConnectionStatus.Unknown instead of being parsed.
        return dataSimConnectionStatus?.let { DataSimConnectionStatus.fromJsonString(it) } ?: DataSimConnectionStatus.Unknown
    }

    /**
     * This overload rebuilds a CellIdentity from the stored string and the cached cell info,
     * reversing the overload used when filling the row.
     */
    override fun getIdentity(): CellIdentity = CellIdentityFactory.create(getCachedCellInfo(), cellIdentity)

    override fun getConnection(): Connection = Connection.from(connectionType)

    override fun getCellInfo(): CellInfo = getCachedCellInfo()

    override fun isValid(): Boolean = super<AppCellTraffic>.isValid()

    fun fromCellSnapshot(subscriptionId: Int, cellSnapshot: CellSnapshot, datetime: WeplanDate, appUsage: AppUsage, bytesIn: Long, bytesOut: Long, granularity: Int): AppCellTrafficEntity {
        this.subscriptionId = subscriptionId
        this.appUid = appUsage.uid
        this.appPackage = appUsage.packageName
        this.appName = appUsage.name
        this.cellId = cellSnapshot.cell.cellId
        this.cellType = cellSnapshot.cell.cellType.value
        // This overload returns the string stored in cell_identity, and it needs the cellType set
        // on the line above.
        this.cellIdentity = CellIdentityFactory.create(getCachedCellInfo(), cellSnapshot.cell.cellIdentity)
        // Without an IP range the row gets id 0 and empty provider strings, never null.
        this.idIpRange = cellSnapshot.ipRange?.id ?: 0
        this.providerIpRange = cellSnapshot.ipRange?.providerIpRange ?: ""
        this.providerRangeStart = cellSnapshot.ipRange?.getRangeStart() ?: ""
        this.providerRangeEnd = cellSnapshot.ipRange?.getRangeEnd() ?: ""
        this.bytesIn = bytesIn
        this.bytesOut = bytesOut
        // Both halves of the coverage are stored so that getNetworkCoverage can rebuild it.
        this.networkType = cellSnapshot.getNetworkCoverage().networkType
        this.coverageType = cellSnapshot.getNetworkCoverage().coverage.value
        this.connectionType = cellSnapshot.getConnection().value()
        this.duration = cellSnapshot.duration
        this.granularity = granularity
        this.timestamp = datetime.millis
        this.timeZone = datetime.timezone
        this.dataSimConnectionStatus = cellSnapshot.getDataSimStatus().toJsonString()

        return this
    }

    /**
     * Copies another traffic record field by field. cellType is set before cellIdentity because
     * the identity conversion reads the cached cell info.
     */
    override fun invoke(appCellTraffic: AppCellTraffic): AppCellTrafficEntity {
        this.subscriptionId = appCellTraffic.subscriptionId
        this.appUid = appCellTraffic.appUid
        this.appPackage = appCellTraffic.appPackage
        this.appName = appCellTraffic.appName
        this.cellId = appCellTraffic.cellId
        this.cellType = appCellTraffic.getCellInfo().value
        this.cellIdentity = CellIdentityFactory.create(getCachedCellInfo(), appCellTraffic.getIdentity())
        this.idIpRange = appCellTraffic.idIpRange
        this.bytesIn = appCellTraffic.bytesIn
        this.bytesOut = appCellTraffic.bytesOut
        this.networkType = appCellTraffic.getNetworkCoverage().networkType
        this.coverageType = appCellTraffic.getNetworkCoverage().coverage.value
        this.connectionType = appCellTraffic.getConnection().value()
        this.duration = appCellTraffic.duration
        this.granularity = appCellTraffic.granularity
        this.timestamp = appCellTraffic.getTimestampDate().millis
        this.timeZone = appCellTraffic.getTimestampDate().timezone
        this.dataSimConnectionStatus = appCellTraffic.getDataSimStatus().toJsonString()

        // Provider range strings are copied only for WIFI connections. For any other connection
        // they keep their current values, which are null on a new instance, while idIpRange is
        // copied in both cases.
        if(connectionType == Connection.WIFI.value()) {
            this.providerIpRange = appCellTraffic.getProviderIpRangeOrEmpty()
            this.providerRangeStart = appCellTraffic.getProviderRangeStartOrEmpty()
            this.providerRangeEnd = appCellTraffic.getProviderRangeEndOrEmpty()
        }

        return this
    }

    override fun getDate(): WeplanDate = super.getDate()

    /**
     * Adds the new counts to the stored ones, so bytesIn 1000 plus 250 gives 1250, and duration
     * sums the same way. Timestamp and granularity stay unchanged.
     */
    fun addTraffic(bytesIn: Long, bytesOut: Long, duration: Long, ipRange: IpRange?) {
        this.bytesIn += bytesIn
        this.bytesOut += bytesOut
        this.duration += duration

        // The IP range is replaced only by a non-null range with a positive id; a null range or id
        // 0 keeps the previous one.
        if(ipRange != null && ipRange.id > 0) {
            idIpRange = ipRange.id
            providerIpRange = ipRange.providerIpRange
            providerRangeStart = ipRange.getRangeStart()
            providerRangeEnd = ipRange.getRangeEnd()
        }
    }

    override fun getTimestampDate(): WeplanDate = WeplanDate(timestamp, timeZone)

    /**
     * Zero on a new instance until ORMLite assigns the generated id on insert.
     */
    fun getId(): Int = id

    /**
     * Lets the entity serve as a seven-argument function by forwarding to fromCellSnapshot, which
     * fills this same instance.
     */
    override fun invoke(subscriptionId: Int, cellSnapshot: CellSnapshot, datetime: WeplanDate, appUsage: AppUsage,
                        bytesIn: Long, bytesOut: Long, granularity: Int): AppCellTrafficEntity =
        fromCellSnapshot(subscriptionId, cellSnapshot, datetime, appUsage, bytesIn, bytesOut, granularity)
}
