/*
 * Holds the per-KPI configuration block parsed from a server response and serves it through both
 * the global and the custom KPI settings interfaces. Gson fills one nullable field per JSON key.
 * Each plain KpiSetting accessor returns its field as is. The matching settings accessor reaches
 * into that same field's custom part through BaseKpiConfig. A key missing from the JSON leaves its
 * field null, so callers must handle null from any accessor.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.AppStatsKpiSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.BaseKpiConfig
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.IndoorSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.KpiConfig
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationCellSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationGroupSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.NetworkDevicesSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.PingResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ProfileThroughputSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ScanWifiSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.VideoSettingsResponse
import com.zalrobex.weplansdk.AppStatsKpiSettings
import com.zalrobex.weplansdk.IndoorKpiSettings
import com.zalrobex.weplansdk.KpiSetting
import com.zalrobex.weplansdk.LocationCellKpiSettings
import com.zalrobex.weplansdk.LocationGroupKpiSettings
import com.zalrobex.weplansdk.NetworkDevicesKpiSettings
import com.zalrobex.weplansdk.PingKpiSettings
import com.zalrobex.weplansdk.ProfileThroughputSettings
import com.zalrobex.weplansdk.ScanWifiKpiSettings
import com.zalrobex.weplansdk.SdkCustomKpiSettings
import com.zalrobex.weplansdk.SdkGlobalKpiSettings
import com.zalrobex.weplansdk.VideoSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because one parsed object implements both interfaces, LoginResponse can return this same
 * instance for its custom and its global KPI settings.
 */
internal class KpiConfigResponse: SdkGlobalKpiSettings, SdkCustomKpiSettings {

    @Expose
    @SerializedName("locationCell")
    var configLocationCell: KpiConfig.LocationCell? = null

    @Expose
    @SerializedName("appStats")
    var configAppStats: KpiConfig.AppStats? = null

    @Expose
    @SerializedName("appCellTraffic")
    var configAppCellTraffic: KpiConfig.AppCellTraffic? = null

    @Expose
    @SerializedName("appUsage")
    var configAppUsage: KpiConfig.AppUsage? = null

    @Expose
    @SerializedName("battery")
    var configBattery: KpiConfig.Battery? = null

    @Expose
    @SerializedName("cellData")
    var configCellData: KpiConfig.CellData? = null

    @Expose
    @SerializedName("globalThroughput")
    var configGlobalThroughput: KpiConfig.GlobalThroughput? = null

    @Expose
    @SerializedName("appThroughput")
    var configAppThroughput: KpiConfig.AppThroughput? = null

    @Expose
    @SerializedName("locationGroup")
    var configLocationGroup: KpiConfig.LocationGroup? = null

    @Expose
    @SerializedName("mobility")
    var configMobility: KpiConfig.Mobility? = null

    @Expose
    @SerializedName("networkDevices")
    var configNetworkDevices: KpiConfig.NetworkDevices? = null

    @Expose
    @SerializedName("phoneCall")
    var configPhoneCall: KpiConfig.PhoneCall? = null

    @Expose
    @SerializedName("screen")
    var configScreen: KpiConfig.Screen? = null

    @Expose
    @SerializedName("scanWifi")
    var configScanWifi: KpiConfig.ScanWifi? = null

    @Expose
    @SerializedName("indoor")
    var configIndoor: KpiConfig.Indoor? = null

    @Expose
    @SerializedName("ping")
    var configPing: KpiConfig.Ping? = null

    @Expose
    @SerializedName("video")
    var configVideo: KpiConfig.Video? = null

    /**
     * Plain accessors return the field itself, so a caller sees null exactly when the key was
     * absent or null in the JSON.
     */
    override fun getAppCellTrafficKpiSetting(): KpiSetting? = configAppCellTraffic

    override fun getAppStatsKpiSetting(): KpiSetting? = configAppStats

    /**
     * Every custom-settings accessor follows this pattern. First, as? yields null unless the field
     * is a BaseKpiConfig. Then getCustomKpiConfig gives its custom part. The plain as cast
     * requires that part to be null or the named response type, and any other type throws
     * ClassCastException. For example, a null configAppStats gives null and no cast is attempted.
     */
    override fun getAppStatsKpiSettings(): AppStatsKpiSettings? = (configAppStats as? BaseKpiConfig<*>)?.getCustomKpiConfig() as AppStatsKpiSettingsResponse?

    override fun getAppThroughputKpiSetting(): KpiSetting? = configAppThroughput

    override fun getAppUsageKpiSetting(): KpiSetting? = configAppUsage

    override fun getBatteryKpiSetting(): KpiSetting? = configBattery

    override fun getCellDataKpiSetting(): KpiSetting? = configCellData

    /**
     * The globalThroughput key backs this accessor and also getProfileThroughputSettings. The
     * latter reads the custom part of this same field and needs it to be a
     * ProfileThroughputSettingsResponse.
     */
    override fun getGlobalThrouhputKpiSetting(): KpiSetting? = configGlobalThroughput

    override fun getIndoorKpiSetting(): KpiSetting? = configIndoor

    /**
     * The indoor block yields custom settings only when its custom part is an
     * IndoorSettingsResponse. A null custom part gives null.
     */
    override fun getIndoorKpiSettings(): IndoorKpiSettings? =
        (configIndoor as? BaseKpiConfig<*>)?.getCustomKpiConfig() as IndoorSettingsResponse?

    override fun getLocationCellKpiSetting(): KpiSetting? = configLocationCell

    override fun getLocationCellKpiSettings(): LocationCellKpiSettings? =
        (configLocationCell as? BaseKpiConfig<*>)?.getCustomKpiConfig() as LocationCellSettingsResponse?

    override fun getLocationGroupKpiSetting(): KpiSetting? = configLocationGroup

    /**
     * Location group custom settings come from the same configLocationGroup object that
     * getLocationGroupKpiSetting returns whole.
     */
    override fun getLocationGroupKpiSettings(): LocationGroupKpiSettings? =
        (configLocationGroup as? BaseKpiConfig<*>)?.getCustomKpiConfig() as LocationGroupSettingsResponse?

    override fun getMarketShareKpiSettings(): KpiSetting? = null

    override fun getMobilityKpiSetting(): KpiSetting? = configMobility

    override fun getNetworkDevicesKpiSetting(): KpiSetting? = configNetworkDevices

    override fun getNetworkDevicesKpiSettings(): NetworkDevicesKpiSettings? =
        (configNetworkDevices as? BaseKpiConfig<*>)?.getCustomKpiConfig() as NetworkDevicesSettingsResponse?

    override fun getPhoneCallKpiSetting(): KpiSetting? = configPhoneCall

    override fun getPingKpiSetting(): KpiSetting? = configPing

    /**
     * The ping custom part must be a PingResponse. This is the one target type here whose name
     * lacks the Settings suffix.
     */
    override fun getPingKpiSettings(): PingKpiSettings? =
        (configPing as? BaseKpiConfig<*>)?.getCustomKpiConfig() as PingResponse?

    override fun getProfileThroughputSettings(): ProfileThroughputSettings? =
        (configGlobalThroughput as? BaseKpiConfig<*>)?.getCustomKpiConfig() as ProfileThroughputSettingsResponse?

    override fun getScanWifiKpiSetting(): KpiSetting? = configScanWifi

    /**
     * Scan-wifi custom settings are null when the scanWifi key is absent or when its custom part
     * is null.
     */
    override fun getScanWifiKpiSettings(): ScanWifiKpiSettings? =
        (configScanWifi as? BaseKpiConfig<*>)?.getCustomKpiConfig() as ScanWifiSettingsResponse?

    override fun getScreenKpiSetting(): KpiSetting? = configScreen

    override fun getVideoKpiSetting(): KpiSetting? = configVideo

    /**
     * A video block without a custom part gives null here, while getVideoKpiSetting still returns
     * the block.
     */
    override fun getVideoSettings(): VideoSettings? =
        (configVideo as? BaseKpiConfig<*>)?.getCustomKpiConfig() as VideoSettingsResponse?

    override fun toJsonString(): String {
        // This class implements both interfaces, so the call names SdkGlobalKpiSettings explicitly
        // to choose its toJsonString body. The output is whatever that default produces for this
        // object.
        return super<SdkGlobalKpiSettings>.toJsonString()
    }
}
