/*
 * Maps an access token row in the access_token table through ORMLite, tied to its owning
 * AccountInfoEntity by a foreign key column. Calling the entity as a function sets that account
 * and returns the same instance, so the call can be chained before saving.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccessTokenSource
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
internal class AccessTokenEntity : AccessTokenSource, (AccountInfoEntity) -> AccessTokenEntity {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private var id: Int = 0

    /**
     * The column may not be null, so invoke must be called with an account before the row is
     * stored.
     */
    @DatabaseField(columnName = "id_account_info", canBeNull = false, foreign = true)
    private var accountInfo: AccountInfoEntity? = null

    @DatabaseField(columnName = "token")
    private var token: String? = null

    @DatabaseField(columnName = "type")
    private var type: String? = null

    @DatabaseField(columnName = "expire_time")
    private var expireTimeInMillis: Long = 0

    @DatabaseField(columnName = "refresh_token")
    override var refreshToken: String? = null

    override val expireTime: WeplanDate
        get() = WeplanDate(expireTimeInMillis)

    override fun invoke(accountInfo: AccountInfoEntity): AccessTokenEntity {
        this.accountInfo = accountInfo
        return this
    }
}
