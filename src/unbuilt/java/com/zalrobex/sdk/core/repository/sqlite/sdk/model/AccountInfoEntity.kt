/*
 * Maps an account_info row through ORMLite, holding the credentials, the creation time and the
 * account, line plan and device relation ids. The two invoke forms set either the credentials with
 * a creation date or only the date, and both return the same instance for chaining.
 * applyAccountExtra copies the relation ids and the opt-in flag from another AccountExtra.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountCredentials
import com.zalrobex.weplansdk.AccountExtra
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "account_info")
internal class AccountInfoEntity : AccountCredentials, AccountExtra, (String, String, WeplanDate) -> AccountInfoEntity, (WeplanDate) -> AccountInfoEntity {

    @DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true)
    private var id: Int = 0

    @DatabaseField(columnName = "username")
    override var username: String? = null

    @DatabaseField(columnName = "password")
    override var password: String? = null

    @DatabaseField(columnName = "creation_timestamp")
    private var creationTimestamp: Long = 0

    @DatabaseField(columnName = "id_weplan_account")
    override var weplanAccountId: Int = 0

    @DatabaseField(columnName = "id_relation_line_plan")
    override var relationLinePlanId: Int = 0

    @DatabaseField(columnName = "id_relation_weplan_device")
    private var relationWeplanDevice: Int = 0

    /**
     * A new row starts opted in until applyAccountExtra or a database load sets the flag.
     */
    @DatabaseField(columnName = "opt_in")
    override var isOptIn: Boolean = true

    /**
     * The creation date is rebuilt from the stored millis on every call, so a row that was never
     * given a date yields WeplanDate(0).
     */
    override fun getCreationDate(): WeplanDate = WeplanDate(creationTimestamp)

    override fun getRelationWeplanDeviceId(): Int = relationWeplanDevice

    /**
     * Both validity checks run the AccountExtra default implementations against this entity's
     * fields.
     */
    override fun isValid(): Boolean = super<AccountExtra>.isValid()

    override fun isValidOptIn(): Boolean = super<AccountExtra>.isValidOptIn()

    override fun invoke(username: String, password: String, creationDate: WeplanDate): AccountInfoEntity {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
        return this
    }

    /**
     * Only the creation time changes; the username and password stay as they were.
     */
    override fun invoke(date: WeplanDate): AccountInfoEntity {
        this.creationTimestamp = date.millis
        return this
    }

    fun applyAccountExtra(accountExtra: AccountExtra) {
        weplanAccountId = accountExtra.weplanAccountId
        relationLinePlanId = accountExtra.relationLinePlanId
        // The device id is read through its getter because AccountExtra exposes it that way.
        relationWeplanDevice = accountExtra.getRelationWeplanDeviceId()
        isOptIn = accountExtra.isOptIn
    }
}
