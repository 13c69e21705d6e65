/*
 * Gives a single entry point for starting, stopping and querying the WeplanSdk. All three enable
 * overloads end in enable(context, sdkConfig). That method builds a WeplanSdk chain with the
 * client id and secret, adds a notification kind only when one applies, and then calls enable().
 * The remaining methods forward listener registration and disable to WeplanSdk, wrap the account's
 * basic info as a Weplan.Account, and check the fine location permission for the current process.
 */
package com.zalrobex.utils.init

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind
import com.zalrobex.utils.init.domain.config.SdkConfig
import com.zalrobex.utils.init.domain.config.SdkNotificationType
import com.zalrobex.utils.init.repository.config.getSdkConfig
import com.zalrobex.weplansdk.WeplanSdk
import com.zalrobex.weplansdk.WeplanSdkCallback

object InitWeplanSdk {

    fun addSdkInitListener(callback: WeplanSdkCallback) = WeplanSdk.addSdkInitListener(callback)

    fun disable(context: Context) = WeplanSdk.disable(context)

    fun enable(context: Context) {
        // Reads the config through the context's getSdkConfig extension and then takes the same
        // path as the other overloads.
        enable(context, context.getSdkConfig())
    }

    /**
     * Wraps the raw arguments in an anonymous SdkConfig so they go through the same builder chain
     * as a stored config.
     */
    fun enable(
        context: Context,
        clientId: String,
        clientSecret: String,
        startOnUpdate: Boolean,
        sdkNotificationType: SdkNotificationType,
    ) = object: SdkConfig {
        override val clientId: String = clientId

        override val clientSecret: String = clientSecret

        override val sdkNotificationType: SdkNotificationType = sdkNotificationType

        override fun startOnUpdate(): Boolean = startOnUpdate

    }.let { sdkConfig ->
        enable(context, sdkConfig)
    }

    fun enable(
        context: Context,
        sdkConfig: SdkConfig
    ) {
        WeplanSdk.withContext(context)
            .withClientId(sdkConfig.clientId)
            .withClientSecret(sdkConfig.clientSecret)
            .apply {
                // Type None maps to null, so showingNotification is skipped and the chain goes
                // straight to enable().
                sdkConfig.sdkNotificationType.getSdkNotificationKind()?.let { notificationKind ->
                    showingNotification(notificationKind)
                }
            }
            .enable()
    }

    fun getCurrentAccount(context: Context): Weplan.Account {
        return WeplanSdk.Settings.Id(context).getBasicInfo(context).toAccount()
    }

    fun isLocationPermissionEnabled(context: Context): Boolean {
        return context.isPermissionEnabled(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun removeSdkInitListener(callback: WeplanSdkCallback) {
        WeplanSdk.removeSdkInitListener(callback)
    }

    /**
     * Each getter reads basicInfo when it is accessed, so the account reflects basicInfo at read
     * time rather than values copied once.
     */
    private fun WeplanSdk.Settings.Id.BasicInfo.toAccount(): Weplan.Account {
        val basicInfo = this
        return object: Weplan.Account {
            override val accountId: Int get() = basicInfo.getAccountId()
            override val isActive: Boolean get() = basicInfo.isActive()
            override val isRegistered: Boolean get() = basicInfo.isRegistered()
        }
    }

    /**
     * Coverage is the only type whose kind has a different name, CoverageInfo.
     */
    private fun SdkNotificationType.getSdkNotificationKind(): SdkNotificationKind? = when (this) {
        SdkNotificationType.None -> null
        SdkNotificationType.Start -> SdkNotificationKind.Start
        SdkNotificationType.Background -> SdkNotificationKind.Background
        SdkNotificationType.Coverage -> SdkNotificationKind.CoverageInfo
        SdkNotificationType.Throughput -> SdkNotificationKind.Throughput
    }

    private fun Context.isPermissionEnabled(value: String): Boolean {
        // Passing this process's own pid and uid checks whether the app itself holds the
        // permission.
        val result = this.checkPermission(
            value,
            Process.myPid(),
            Process.myUid()
        )

        return result == PackageManager.PERMISSION_GRANTED
    }
}
