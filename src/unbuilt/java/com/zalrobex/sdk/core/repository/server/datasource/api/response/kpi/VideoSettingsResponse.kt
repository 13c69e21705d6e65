/*
 * Holds video settings that Gson reads from a server response. Each raw field starts from
 * VideoSettings.Default, and the class has a no-argument constructor, so a key missing from the
 * JSON keeps its default. The overridden getters clean the raw values before returning them:
 * string lists drop empty entries, and battery codes become BatteryStatus values.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi

import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.VideoSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class VideoSettingsResponse: VideoSettings {

    @SerializedName("mediaUriList2G")
    @Expose
    val rawMediaUriList2G: List<String> = VideoSettings.Default.getMediaUriList2G()

    @SerializedName("mediaUriList3G")
    @Expose
    val rawMediaUriList3G: List<String> = VideoSettings.Default.getMediaUriList3G()

    @SerializedName("mediaUriList4G")
    @Expose
    val rawMediaUriList4G: List<String> = VideoSettings.Default.getMediaUriList4G()

    @SerializedName("mediaUriList5G")
    @Expose
    val rawMediaUriList5G: List<String> = VideoSettings.Default.getMediaUriList5G()

    @SerializedName("mediaUriListWifi")
    @Expose
    val rawMediaUriListWifi: List<String> = VideoSettings.Default.getMediaUriListWifi()

    @SerializedName("networkOperatorList")
    @Expose
    val rawNetworkOperatorList: List<String> = VideoSettings.Default.getNetworkOperatorList()

    @SerializedName("batteryStatusList")
    @Expose
    val rawBatteryStatusList: List<Int> = VideoSettings.Default.getBatteryStatusList().map { it.value }

    @SerializedName("delayTimeMinutes")
    @Expose
    val rawDelayTimeMinutes: Int = VideoSettings.Default.getDelayTimeMinutes()

    @SerializedName("finishOnBufferLoad")
    @Expose
    val rawFinishOnBufferLoad: Boolean = VideoSettings.Default.finishOnBufferLoad()

    /**
     * Empty strings are dropped while order and duplicates are kept, so "", "a", "a" gives "a",
     * "a". A new list is built on each call.
     */
    override fun getNetworkOperatorList(): List<String> = rawNetworkOperatorList.filter { it.isNotEmpty() }

    override fun getBatteryStatusList(): List<BatteryStatus> {
        return rawBatteryStatusList.map { BatteryStatus.fromValue(it) }
    }

    /**
     * Each media URI getter uses the same empty-string filter as getNetworkOperatorList.
     */
    override fun getMediaUriList2G(): List<String> = rawMediaUriList2G.filter { it.isNotEmpty() }

    override fun getMediaUriList3G(): List<String> = rawMediaUriList3G.filter { it.isNotEmpty() }

    override fun getMediaUriList4G(): List<String> = rawMediaUriList4G.filter { it.isNotEmpty() }

    override fun getMediaUriList5G(): List<String> = rawMediaUriList5G.filter { it.isNotEmpty() }

    override fun getMediaUriListWifi(): List<String> = rawMediaUriListWifi.filter { it.isNotEmpty() }

    /**
     * The delay minutes and the buffer flag are returned unchanged, with no range check.
     */
    override fun getDelayTimeMinutes(): Int = rawDelayTimeMinutes

    override fun finishOnBufferLoad(): Boolean = rawFinishOnBufferLoad

    /**
     * Keeps the serialization from the VideoSettings default implementation.
     */
    override fun toJsonString(): String = super.toJsonString()
}
