/*
 * ORMLite entity for the user's profile info. Gender and age range are stored as integer keys and
 * rebuilt into their types on read. invoke copies a UserInfoSource into the row and clears the
 * sync flag.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.weplansdk.AgeRange
import com.zalrobex.weplansdk.Gender
import com.zalrobex.weplansdk.UserInfoData
import com.zalrobex.weplansdk.UserInfoSource
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "user_info")
class UserInfoEntity: UserInfoData, (UserInfoSource) -> UserInfoEntity {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private var id: Int = 0

    /**
     * The gender and age range columns hold keys, and they start at the key for Unknown.
     */
    @DatabaseField(columnName = "gender")
    private var gender: Int = Gender.Unknown.key

    @DatabaseField(columnName = "age_range")
    private var ageRange: Int = AgeRange.Unknown.key

    /**
     * Stays 0 until invoke copies a value.
     */
    @DatabaseField(columnName = "birthday")
    private var birthday: Int = 0

    @DatabaseField(columnName = "sync")
    private var sync: Boolean = false

    override fun isSync(): Boolean {
        return sync
    }

    /**
     * Rebuilds the AgeRange from its stored key on every call.
     */
    override fun ageRange(): AgeRange {
        return AgeRange(ageRange)
    }

    override fun birthday(): Int {
        return birthday
    }

    override fun gender(): Gender {
        return Gender(gender)
    }

    override fun invoke(userInfo: UserInfoSource): UserInfoEntity {
        this.gender = userInfo.gender().key
        this.ageRange = userInfo.ageRange().key
        this.birthday = userInfo.birthday()
        // Newly copied info always reads as not synced until the flag is set again.
        this.sync = false
        return this
    }
}
