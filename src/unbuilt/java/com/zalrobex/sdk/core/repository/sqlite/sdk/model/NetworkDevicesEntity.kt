/*
 * Stores one network-devices snapshot as a row of the "network_devices" table and exposes it
 * through NetworkDevicesData. fromNetworkDevices, called directly or through invoke, writes the
 * date as millis plus timezone, and writes each structured value (Wi-Fi data, location, device
 * list, settings, SIM status) as a JSON string from that type's own serializer. The getters parse
 * those strings back with the matching fromJsonString or listFromJson call, so each write and read
 * pair must change together when a type's JSON changes.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.LocationInfo
import com.zalrobex.weplansdk.NetworkDevice
import com.zalrobex.weplansdk.NetworkDevicesData
import com.zalrobex.weplansdk.NetworkDevicesSettings
import com.zalrobex.weplansdk.NetworkDevicesSnapshot
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "network_devices")
class NetworkDevicesEntity: NetworkDevicesData,
    Function2<Int, NetworkDevicesSnapshot, NetworkDevicesEntity> {

    @DatabaseField(columnName = "ip")
    private var ipValue: String? = null

    @DatabaseField(columnName = "wifi_data")
    private var wifiDataValue: String? = null

    @DatabaseField(columnName = "location")
    private var locationValue: String? = null

    @DatabaseField(columnName = "devices")
    private var devicesValue: String? = null

    @DatabaseField(columnName = "settings")
    private var settingsValue: String? = null

    @DatabaseField(columnName = "data_sim_connection_status")
    private var dataSimConnectionStatusValue: String? = null

    @DatabaseField(columnName = "subscription_id")
    private var subscriptionIdValue: Int = 0

    @DatabaseField(columnName = "timestamp")
    private var timestamp = 0L

    @DatabaseField(columnName = "timezone")
    private var timezone: String? = null

    @DatabaseField(columnName = "_id", allowGeneratedIdInsert = true, generatedId = true)
    private var idValue: Int = 0

    @DatabaseField(columnName = "sdk_version")
    private var sdkVersionValue: Int = 292

    @DatabaseField(columnName = "sdk_version_name")
    private var sdkVersionNameValue: String = "2.16.1"

    override fun getDate(): WeplanDate {
        return WeplanDate(timestamp, timezone)
    }

    /**
     * A null ip column reads as an empty string, never null.
     */
    override fun getIp(): String = ipValue.orEmpty()

    override fun getWifiData(): WifiData {
        // Falls back to WifiData.Unknown when parsing yields null.
        return WifiData.fromJsonString(wifiDataValue) ?: WifiData.Unknown
    }

    override fun getLocation(): LocationInfo? {
        return LocationInfo.fromJsonString(locationValue)
    }

    override fun getDevices(): List<NetworkDevice> {
        return NetworkDevice.listFromJson(devicesValue)
    }

    /**
     * A null column and a null parse result both give null settings.
     */
    override fun getSettings(): NetworkDevicesSettings? {
        return settingsValue?.let {
            NetworkDevicesSettings.fromJsonString(it)
        } ?: run {
            null
        }
    }

    override fun getDataSimConnectionStatus(): SimConnectionStatus = dataSimConnectionStatusValue?.let { SimConnectionStatus.fromJsonString(it) } ?: SimConnectionStatus.Unknown

    override fun getSubscriptionId(): Int {
        return subscriptionIdValue
    }

    /**
     * This is a plain method here, not an override as in MobilitySnapshotEntity.
     */
    fun getId() = idValue

    override fun getSdkVersion(): Int = sdkVersionValue

    override fun getSdkVersionName(): String = sdkVersionNameValue

    fun fromNetworkDevices(subscriptionId: Int, networkDevices: NetworkDevicesSnapshot): NetworkDevicesEntity {

        this.subscriptionIdValue = subscriptionId
        this.timestamp = networkDevices.getDate().millis
        this.timezone = networkDevices.getDate().toLocalDate().timezone
        this.ipValue = networkDevices.getIp()
        this.wifiDataValue = networkDevices.getWifiData().toJsonString()
        // Location and settings are optional: a missing value stores null, and for settings the
        // getter then returns null.
        this.locationValue = networkDevices.getLocation()?.toJsonString()
        // The device list goes through NetworkDevice.listToJson, the counterpart of listFromJson
        // in getDevices.
        this.devicesValue = NetworkDevice.listToJson(networkDevices.getDevices())
        this.settingsValue = networkDevices.getSettings()?.toJsonString()
        this.dataSimConnectionStatusValue = networkDevices.getDataSimConnectionStatus().toJsonString()

        return this
    }

    /**
     * Fills and returns this same instance, so reusing one entity overwrites its earlier contents.
     */
    override fun invoke(subscriptionId: Int, networkDevices: NetworkDevicesSnapshot): NetworkDevicesEntity =
        fromNetworkDevices(subscriptionId, networkDevices)
}
