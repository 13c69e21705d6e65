package com.zalrobex.weplansdk

import android.content.Context
import android.content.SharedPreferences
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Stand-in for the zalrobex network-KPI SDK's entry, as InitWeplanSdk calls it: enable with the
 * client id and secret, disable, and the device's account. The KPI collection engine and its
 * account server are not in the sources; this plain part keeps the credentials, the notification
 * kind and whether the SDK is enabled. No account is registered without the server, so the
 * account is not.
 */
object WeplanSdk {

    private const val PREFS = "weplansdk"
    private const val KEY_ENABLED = "enabled"

    private val initListeners = CopyOnWriteArraySet<WeplanSdkCallback>()

    @JvmStatic
    fun withContext(context: Context): Builder = Builder(context.applicationContext)

    @JvmStatic
    fun disable(context: Context) {
        prefs(context).edit().putBoolean(KEY_ENABLED, false).apply()
    }

    @JvmStatic
    fun isEnabled(context: Context): Boolean = prefs(context).getBoolean(KEY_ENABLED, false)

    @JvmStatic
    fun addSdkInitListener(callback: WeplanSdkCallback) {
        initListeners.add(callback)
    }

    @JvmStatic
    fun removeSdkInitListener(callback: WeplanSdkCallback) {
        initListeners.remove(callback)
    }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    class Builder internal constructor(private val context: Context) {
        private var clientId = ""
        private var clientSecret = ""
        private var notificationKind: SdkNotificationKind? = null

        fun withClientId(clientId: String) = apply { this.clientId = clientId }

        fun withClientSecret(clientSecret: String) = apply { this.clientSecret = clientSecret }

        fun showingNotification(kind: SdkNotificationKind) = apply { notificationKind = kind }

        fun enable() {
            prefs(context).edit()
                .putString("client_id", clientId)
                .putString("client_secret", clientSecret)
                .putString("notification", notificationKind?.name)
                .putBoolean(KEY_ENABLED, true)
                .apply()
        }
    }

    object Settings {
        class Id(@Suppress("UNUSED_PARAMETER") context: Context) {

            fun getBasicInfo(context: Context): BasicInfo = object : BasicInfo {
                override fun getAccountId(): Int = 0
                override fun isActive(): Boolean = isEnabled(context)
                override fun isRegistered(): Boolean = false
            }

            interface BasicInfo {
                fun getAccountId(): Int
                fun isActive(): Boolean
                fun isRegistered(): Boolean
            }
        }
    }
}
