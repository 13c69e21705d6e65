/*
 * ORMLite entity for the stored account: credentials, linked account and subscription ids, opt-in
 * flag and creation time. The two invoke overloads fill in creation data and return this, so the
 * calls can be chained. The update methods overwrite the id fields from an SdkAccount or an
 * AccountExtra, and copyCredentials replaces only the username and password.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountCredentials
import com.zalrobex.weplansdk.AccountExtra
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.ValidAccount
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "account_info")
class AccountInfo: AccountCredentials,
    AccountExtra,
    ValidAccount,
    (String, String, WeplanDate) -> AccountInfo,
    (WeplanDate) -> AccountInfo {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private var id: Int = 0

    @DatabaseField(columnName = "username")
    override var username: String? = null

    @DatabaseField(columnName = "password")
    override var password: String? = null

    @DatabaseField(columnName = "id_weplan_account")
    override var weplanAccountId: Int = 0

    @DatabaseField(columnName = "id_relation_line_plan")
    override var relationLinePlanId: Int = 0

    @DatabaseField(columnName = "id_relation_weplan_device")
    override var relationWeplanDeviceId: Int = 0

    /**
     * A new row counts as opted in until an update sets the flag otherwise.
     */
    @DatabaseField(columnName = "opt_in")
    override var isOptIn: Boolean = true

    @DatabaseField(columnName = "creation_timestamp")
    private var creationTimestamp: Long = 0L

    /**
     * Recomputed from creationTimestamp on each read.
     */
    override val creationDate: WeplanDate
        get() = WeplanDate(creationTimestamp)

    /**
     * Kotlin requires an explicit choice when several implemented interfaces supply the same
     * default member, so each of these three overrides delegates to one named interface.
     */
    override fun hasValidWeplanAccount(): Boolean {
        return super<ValidAccount>.hasValidWeplanAccount()
    }

    override fun isValid(): Boolean {
        return super<AccountExtra>.isValid()
    }

    override fun isValidOptIn(): Boolean {
        return super<AccountExtra>.isValidOptIn()
    }

    /**
     * Sets only the creation time and leaves the credentials untouched.
     */
    override fun invoke(date: WeplanDate): AccountInfo {
        creationTimestamp = date.millis
        return this
    }

    override fun invoke(username: String, password: String, creationDate: WeplanDate): AccountInfo {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
        return this
    }

    /**
     * Leaves the ids, the opt-in flag and the creation time as they are.
     */
    fun copyCredentials(accountInfo: AccountCredentials) {
        this.username = accountInfo.username
        this.password = accountInfo.password
    }

    fun updateFromSdkAccount(sdkAccount: SdkAccount) {
        this.isOptIn = sdkAccount.isOptIn
        this.weplanAccountId = sdkAccount.weplanAccountId

        // Takes the ids from the last active subscription. If the list is empty, both relation ids
        // keep their previous values.
        sdkAccount.activeSdkSubscriptionList.lastOrNull()?.apply {
            this@AccountInfo.relationLinePlanId = this.relationLinePlanId
            this@AccountInfo.relationWeplanDeviceId = this.relationWeplanDeviceId
        }
    }

    /**
     * Copies all four extra fields, but not the credentials or the creation time.
     */
    fun updateFromAccountExtra(accountExtra: AccountExtra) {
        this.weplanAccountId = accountExtra.weplanAccountId
        this.relationLinePlanId = accountExtra.relationLinePlanId
        this.relationWeplanDeviceId = accountExtra.relationWeplanDeviceId
        this.isOptIn = accountExtra.isOptIn
    }
}
