/*
 * Exposes the Wi-Fi provider settings from a server response as WifiProviderSettings. Each private
 * Gson field falls back to WifiProviderSettingsDefault when its key is absent.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.WifiProviderSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class WifiProviderSettingsResponse : WifiProviderSettings {

    @Expose
    @SerializedName("ssidInfoEnabled")
    private val ssidInfoEnabled: Boolean = 
        WifiProviderSettings.WifiProviderSettingsDefault.isSsidInfoEnabled()

    override fun isSsidInfoEnabled(): Boolean = ssidInfoEnabled

    @Expose
    @SerializedName("serviceList")
    private val serviceList: List<String> =
        WifiProviderSettings.WifiProviderSettingsDefault.getIpProviderUrlList()

    override fun getIpProviderUrlList(): List<String> = serviceList

    @Expose
    @SerializedName("databaseUpdateMillis")
    private val databaseUpdateMillis: Long =
        WifiProviderSettings.WifiProviderSettingsDefault.getRemoteDatabaseDate().millis

    override fun getRemoteDatabaseDate(): WeplanDate = WeplanDate(databaseUpdateMillis)
}
