/*
 * ORMLite entity for one access token row, tied to an AccountInfo through a foreign key; invoke
 * attaches that account and returns the same instance.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccessTokenSource
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
class AccessToken: AccessTokenSource, (AccountInfo) -> AccessToken {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private var id: Int = 0

    @DatabaseField(columnName = "token")
    private var token: String? = null

    @DatabaseField(columnName = "refresh_token")
    override var refreshToken: String? = null

    @DatabaseField(columnName = "type")
    private var type: String? = null

    /**
     * Stored as epoch milliseconds, and it stays 0 until set.
     */
    @DatabaseField(columnName = "expire_time")
    private var expireTimeInMillis: Long = 0L

    /**
     * The column is declared non-null, so invoke should attach an account before the row is saved.
     */
    @DatabaseField(columnName = "id_account_info", foreign = true, canBeNull = false)
    private var accountInfo: AccountInfo? = null

    /**
     * Builds a new WeplanDate from the stored milliseconds on every call.
     */
    override fun getExpireTime(): WeplanDate {
        return WeplanDate(expireTimeInMillis)
    }

    override fun invoke(accountInfo: AccountInfo): AccessToken {
        this.accountInfo = accountInfo
        return this
    }

}
