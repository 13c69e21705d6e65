/*
 * Records one log entry (tag, level, message, extra) in the "log_info" table, filled through
 * update or the equivalent invoke, each of which overwrites this instance and returns it.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDateUtils
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "log_info")
class SdkLogInfoEntity: Function4<String, String, String, String, SdkLogInfoEntity> {

    @DatabaseField(columnName = "tag")
    private var tag: String? = null

    @DatabaseField(columnName = "message")
    private var message: String? = null

    @DatabaseField(columnName = "level")
    private var level: String? = null

    @DatabaseField(columnName = "created_at")
    private var createdAt: Long = 0L

    @DatabaseField(columnName = "extra")
    private var extra: String? = null

    @DatabaseField(columnName = "_id", allowGeneratedIdInsert = true, generatedId = true)
    private var id: Int = 0

    fun update(tag: String, level: String,
               message: String, extra: String): SdkLogInfoEntity {
        this.tag = tag
        this.level = level
        this.message = message
        this.extra = extra
        // The time is taken when update runs, not when the row is saved.
        this.createdAt = WeplanDateUtils.nowMillis()
        return this
    }

    /**
     * All four parameters are Strings, so swapped arguments still compile; the order is tag,
     * level, message, extra.
     */
    override fun invoke(tag: String, level: String,
                        message: String, extra: String): SdkLogInfoEntity =
        update(tag, level, message, extra)

}
