/*
 * Holds two timing values read by Gson from a remote settings JSON response and returns them
 * through the getters of cl.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config

import com.zalrobex.weplansdk.cl
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoteSettingsResponse: cl {

    @Expose
    @SerializedName("cellIdentitySampleTime")
    private var cellIdentitySampleTime: Long = 0L

    /**
     * Filled from the JSON key "minSendTime", not from a key matching the field name.
     */
    @Expose
    @SerializedName("minSendTime")
    private var remoteSettingsDelay: Long = 0

    override fun getCellIdentitySampleTime(): Long {
        return cellIdentitySampleTime
    }

    override fun getRemoteSettingsDelay(): Long {
        return remoteSettingsDelay
    }
}
