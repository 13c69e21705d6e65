/*
 * Reads SDK settings from the app's string and bool resources, found by name at runtime. Any
 * resource that cannot be read falls back to the matching SdkConfig.Default value. The config is
 * built once, lazily, and getSdkConfig reaches it through ConfigRepositorySingleton.
 */
package com.zalrobex.utils.init.repository.config

import android.content.Context
import com.zalrobex.utils.init.domain.config.SdkConfig
import com.zalrobex.utils.init.domain.config.SdkConfigRepository
import com.zalrobex.utils.init.domain.config.SdkNotificationType

internal class BuildSdkConfigRepository(context: Context): SdkConfigRepository {


    /**
     * getIdentifier returns 0 when no resource has that name, and getString(0) then throws
     * Resources.NotFoundException, which each field below catches.
     */
    private fun Context.getStringResource(name: String): String =
        resources.getString(
            resources.getIdentifier(name, "string", packageName)
        )

    private fun Context.getBoolResource(name: String): Boolean =
        resources.getBoolean(
            resources.getIdentifier(name, "bool", packageName)
        )

    /**
     * All resources are read on the first getConfig call and kept afterwards; the object keeps a
     * reference to the constructor's context.
     */
    private val lazyConfig by lazy {
        object: SdkConfig {

            override val clientId: String =
                try {
                    context.getStringResource("WEPLAN_SDK_CLIENT_ID")
                } catch (e: Exception) {
                    SdkConfig.Default.clientId
                }

            override val clientSecret: String =
                try {
                    context.getStringResource("WEPLAN_SDK_CLIENT_SECRET")
                } catch (e: Exception) {
                    SdkConfig.Default.clientSecret
                }

            private val autoInitEnabled: Boolean =
                try {
                    context.getBoolResource("WEPLAN_SDK_START_ON_APP_UPDATE")
                } catch (e: Exception) {
                    SdkConfig.Default.startOnUpdate()
                }

            override val sdkNotificationType: SdkNotificationType =
                try {
                    // A missing resource uses the default, and text that matches no key becomes
                    // None through get.
                    SdkNotificationType.get(context.getStringResource("WEPLAN_SDK_NOTIFICATION_TYPE"))
                } catch (e: Exception) {
                    SdkConfig.Default.sdkNotificationType
                }

            override fun startOnUpdate(): Boolean = autoInitEnabled
        }
    }
    override fun getConfig(): SdkConfig = lazyConfig
}

/**
 * Whichever context calls this first creates the repository that every later call shares.
 */
fun Context.getSdkConfig(): SdkConfig = ConfigRepositorySingleton.get(this).getConfig()
