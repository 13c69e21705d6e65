/*
 * Stores one app throughput record as an ORMLite row in the app_throughput table and exposes it
 * through AppThroughputInfo. copyFrom flattens a SyncableAppThroughput into plain columns, and the
 * getters rebuild the network and session stats from those columns when they are read.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.AppThroughputInfo
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.Network
import com.zalrobex.weplansdk.SessionStats
import com.zalrobex.weplansdk.SyncableAppThroughput
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "app_throughput")
class AppThroughputEntity() : SyncableEntity<SyncableAppThroughput>(), AppThroughputInfo {

    @DatabaseField(columnName = "has_usage_stats")
    override var hasUsageStatsPermission: Boolean = false
        private set

    @DatabaseField(columnName = "app_name")
    override var appName: String = ""
        private set

    @DatabaseField(columnName = "app_package")
    override var appPackage: String = ""
        private set

    /**
     * Holds the coverage as its int value. getNetworkInfo combines it with network to rebuild a
     * Network.
     */
    @DatabaseField(columnName = "coverage")
    private var coverage = Coverage.COVERAGE_UNKNOWN.value

    @DatabaseField(columnName = "network")
    private var network = 0

    /**
     * Holds the session stats as JSON text, or null when the source had none. getSessionStats
     * parses it back on each call.
     */
    @DatabaseField(columnName = "sesion_stats")
    private var sessionStatsJson: String? = null

    @DatabaseField(columnName = "duration")
    override var durationMillis: Long = 0L
        private set

    @DatabaseField(columnName = "bytes_in")
    override var bytesIn: Long = 0
        private set

    @DatabaseField(columnName = "bytes_out")
    override var bytesOut: Long = 0
        private set

    override fun getNetworkInfo(): Network = Network.from(network, coverage)

    override fun getSessionStats(): SessionStats? = SessionStats.fromJson(sessionStatsJson)

    /**
     * Overwrites every column declared in this class from the source, so nothing is merged with
     * earlier values. Network and coverage are split into their int values so they fit the two int
     * columns.
     */
    override fun copyFrom(syncableInfo: SyncableAppThroughput) {
        network = syncableInfo.getNetworkInfo().value
        coverage = syncableInfo.getNetworkInfo().coverage.value
        durationMillis = syncableInfo.durationMillis
        appName = syncableInfo.appName
        appPackage = syncableInfo.appPackage

        bytesIn = syncableInfo.bytesIn
        bytesOut = syncableInfo.bytesOut

        hasUsageStatsPermission = syncableInfo.hasUsageStatsPermission
        sessionStatsJson = syncableInfo.getSessionStats()?.toJsonString()
    }
}
