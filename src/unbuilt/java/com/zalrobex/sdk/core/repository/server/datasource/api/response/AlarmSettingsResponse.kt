/*
 * Holds the alarm settings from a server response: Gson fills the private fields from their
 * SerializedName keys, and the AlarmSettings overrides read them back. Each field starts from the
 * matching AlarmSettingsDefault value. Gson builds the object through its no-argument constructor,
 * so a key missing from the JSON leaves that default in place.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.weplansdk.AlarmIntervalType
import com.zalrobex.weplansdk.AlarmSettings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

internal class AlarmSettingsResponse: AlarmSettings {

    @SerializedName("intervalMinutes")
    @Expose
    private val alarmIntervalMinutes: Int =
        AlarmSettings.AlarmSettingsDefault.intervalAlarmMinutes

    @SerializedName("intervalType")
    @Expose
    private val alarmIntervalTypeValue: Int =
        AlarmSettings.AlarmSettingsDefault.intervalAlarmType.value

    @SerializedName("syncFirstDelayMillis")
    @Expose
    private val alarmSyncFirstDelayMillis: Long =
        AlarmSettings.AlarmSettingsDefault.syncAlarmFirstDelayMillis


    @SerializedName("syncDefaultDelayMillis")
    @Expose
    private val alarmSyncDefaultDelayMillis: Long =
        AlarmSettings.AlarmSettingsDefault.syncAlarmDefaultDelayMillis


    @SerializedName("syncDeadlineMillis")
    @Expose
    private val alarmSyncDeadlineMillis: Long =
        AlarmSettings.AlarmSettingsDefault.syncAlarmDeadlineMillis


    override val intervalAlarmMinutes: Int
        get() = alarmIntervalMinutes

    /**
     * Converted on every read through AlarmIntervalType's index lookup. The field itself keeps the
     * raw number sent under "intervalType".
     */
    override val intervalAlarmType: AlarmIntervalType
        get() = AlarmIntervalType[alarmIntervalTypeValue]

    override val syncAlarmDeadlineMillis: Long
        get() = alarmSyncDeadlineMillis

    override val syncAlarmDefaultDelayMillis: Long
        get() = alarmSyncDefaultDelayMillis

    override val syncAlarmFirstDelayMillis: Long
        get() = alarmSyncFirstDelayMillis
}
