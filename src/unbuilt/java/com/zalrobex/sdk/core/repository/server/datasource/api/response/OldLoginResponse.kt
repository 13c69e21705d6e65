/*
 * Parses the older token-style login reply and exposes its access token, token type, refresh token
 * and expiry. The setters are private, so outside this class only reflection-based deserialization
 * sets the values.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccessTokenSource
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class OldLoginResponse : AccessTokenSource {

    @Expose
    @SerializedName(SerializationNames.TOKEN)
    var accessToken: String? = null
        private set

    @Expose
    @SerializedName(SerializationNames.TOKEN_TYPE)
    var rawType: String? = null
        private set

    @Expose
    @SerializedName(SerializationNames.REFRESH_TOKEN)
    var rawRefreshToken: String? = null
        private set

    /**
     * Stays 0 when the expiresAt key is missing. getExpireTime then builds its date from that 0.
     */
    @Expose
    @SerializedName(SerializationNames.EXPIRE_TIME)
    var expireTimeInMillis: Long = 0
        private set

    override fun getExpireTime(): WeplanDate {
        return WeplanDate(expireTimeInMillis)
    }

    override fun getRefreshToken(): String? {
        return rawRefreshToken
    }

    fun getToken(): String? {
        return accessToken
    }

    fun getType(): String? {
        return rawType
    }

    object SerializationNames {
        const val TOKEN = "accessToken"
        const val TOKEN_TYPE = "tokenType"
        const val REFRESH_TOKEN = "refreshToken"
        const val EXPIRE_TIME = "expiresAt"
    }
}
