/*
 * Describes the settings used to enable the SDK, which come from app resources or intent extras.
 * Default serves as the fallback for each setting that cannot be read.
 */
package com.zalrobex.utils.init.domain.config

interface SdkConfig {
    val clientId: String
    val clientSecret: String
    val sdkNotificationType: SdkNotificationType
    fun startOnUpdate(): Boolean

    /**
     * An empty string counts as missing, so Default always fails this check.
     */
    fun areCredentialsValid(): Boolean = clientId.isNotEmpty() && clientSecret.isNotEmpty()

    object Default : SdkConfig {
        override val sdkNotificationType: SdkNotificationType
            get() = SdkNotificationType.None
        override val clientId: String
            get() = ""
        override val clientSecret: String
            get() = ""
        override fun startOnUpdate(): Boolean
                = false
    }
}
