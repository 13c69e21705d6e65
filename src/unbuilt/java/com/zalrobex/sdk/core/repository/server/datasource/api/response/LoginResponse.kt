/*
 * Maps the server's login reply onto the SDK login interface. Gson fills seven private sections:
 * user, slots, sareco, auth, config, kpiConfig and kpiEndpoint. Each section starts from an empty
 * default object or list. The accessors wrap these sections in small adapter objects built anew on
 * every call: credentials from auth, account data from user, sareco and slots, and stream names
 * for the Amazon credential from kpiEndpoint.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.AmazonCredential
import com.zalrobex.weplansdk.ApiCredential
import com.zalrobex.weplansdk.Auth
import com.zalrobex.weplansdk.FirehoseStream
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.SdkConfig
import com.zalrobex.weplansdk.SdkCustomKpiSettings
import com.zalrobex.weplansdk.SdkGlobalKpiSettings
import com.zalrobex.weplansdk.SdkLogin
import com.zalrobex.weplansdk.SdkSubscription
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

internal class LoginResponse: SdkLogin {

    @Expose
    @SerializedName("user")
    private val user: UserResponse = UserResponse()

    /**
     * The slot entries are handed out as the account's active subscription list, so SimsResponse
     * must serve as SdkSubscription. The list is empty until the slots key is parsed.
     */
    @Expose
    @SerializedName("slots")
    private val sims: List<SimsResponse> = ArrayList()

    @Expose
    @SerializedName("sareco")
    private val sarecoResponse: SarecoResponse = SarecoResponse()

    @Expose
    @SerializedName("auth")
    private val authResponse: AuthResponse = AuthResponse()

    @Expose
    @SerializedName("config")
    private val configResponse: SdkConfigResponse = SdkConfigResponse()

    /**
     * A single KpiConfigResponse answers both getSdkCustomKpiSettings and getSdkGlobalKpiSettings.
     */
    @Expose
    @SerializedName("kpiConfig")
    private val kpiConfigResponse = KpiConfigResponse()

    @Expose
    @SerializedName("kpiEndpoint")
    private val kpiEndpoint: KpiEndpointResponse = KpiEndpointResponse()

    /**
     * Returns a fresh Auth on each call. Its getters read authResponse at the moment they are
     * called, so the API credential is null whenever apiResponse is null, and the Amazon
     * credential is null whenever amazonResponse is null.
     */
    override fun getAuth(): Auth {
        return object: Auth {
            override fun getApiCredential(): ApiCredential? {
                return authResponse.apiResponse?.let {
                    object : ApiCredential {
                        override fun getJwtToken(): String? {
                            return it.token
                        }
                    }
                }
            }

            override fun getAmazonCredential(): AmazonCredential? {
                // The Amazon credential carries kpiEndpoint with it so that getStreamName can
                // resolve per-stream names.
                return authResponse.amazonResponse?.let {
                    NewAmazonCredential(it, kpiEndpoint)
                }
            }
        }
    }

    /**
     * Username and password are always null here. The creation date is the current time at each
     * call, not a value taken from the reply.
     */
    override fun getSdkAccount(): SdkAccount {
        return object : SdkAccount {
            override fun getUsername(): String? = null

            override fun getPassword(): String? = null

            override fun isOptIn(): Boolean = sarecoResponse.optIn

            override fun getWeplanAccountId(): Int = user.idWeplanAccount

            override fun getCreationDate(): WeplanDate = WeplanDateUtils.now()

            override fun getActiveSdkSubscriptionList(): List<SdkSubscription> = sims

        }
    }

    override fun getSdkConfig(): SdkConfig {
        return configResponse
    }

    override fun getSdkCustomKpiSettings(): SdkCustomKpiSettings {
        return kpiConfigResponse
    }

    override fun getSdkGlobalKpiSettings(): SdkGlobalKpiSettings {
        return kpiConfigResponse
    }

    private class SarecoResponse {
        @Expose
        @SerializedName("optIn")
        var optIn: Boolean = false
            private set
    }

    /**
     * Pairs the Amazon part of the auth reply with the endpoint names, so one object supplies both
     * the keys and the stream names.
     */
    private class NewAmazonCredential(private val amazonResponse: AuthResponse.AmazonResponse, private val kpiEndpoint: KpiEndpointResponse) : AmazonCredential {
        override fun getAccessKeyId(): String? = amazonResponse.accessKeyId

        override fun getKeySecret(): String? = amazonResponse.secretKey

        override fun getExpireDate(): WeplanDate = WeplanDate(amazonResponse.expireTime)

        /**
         * The when has no else branch, so it must list every FirehoseStream constant, and adding a
         * constant to the enum needs a branch here. For example, Battery resolves to batteryUsage,
         * ScreenUsage to screenUsage, and Any to an empty string.
         */
        override fun getStreamName(firehoseStream: FirehoseStream): String = when(firehoseStream) {
            FirehoseStream.AppCellTraffic -> kpiEndpoint.appCellTraffic
            FirehoseStream.AppThroughput -> kpiEndpoint.appThroughput
            FirehoseStream.GlobalThroughput -> kpiEndpoint.globalThroughput
            FirehoseStream.AppUsage -> kpiEndpoint.appUsage
            FirehoseStream.Battery -> kpiEndpoint.batteryUsage
            FirehoseStream.Ping -> kpiEndpoint.ping
            FirehoseStream.CellData -> kpiEndpoint.cellData
            FirehoseStream.PhoneCall -> kpiEndpoint.phoneCall
            FirehoseStream.ScanWifi -> kpiEndpoint.scanWifi
            FirehoseStream.LocationGroup -> kpiEndpoint.locationGroup
            FirehoseStream.MobilitySnapshot -> kpiEndpoint.mobility
            FirehoseStream.ScreenUsage -> kpiEndpoint.screenUsage
            FirehoseStream.Indoor -> kpiEndpoint.indoor
            FirehoseStream.ActiveSnapshot -> kpiEndpoint.activeSnapshot
            FirehoseStream.NetworkDevices -> kpiEndpoint.networkDevices
            FirehoseStream.AppStats -> kpiEndpoint.appStats
            FirehoseStream.LocationCell -> kpiEndpoint.locationCell
            FirehoseStream.SensorListWindow -> kpiEndpoint.sensorListWindow
            FirehoseStream.MobilityInterval -> kpiEndpoint.mobilityInterval
            FirehoseStream.Video -> kpiEndpoint.video
            FirehoseStream.Any -> ""
        }

        /**
         * This credential always reports that its stream names need no refresh.
         */
        override fun needRefreshStream(): Boolean = false
    }
}
