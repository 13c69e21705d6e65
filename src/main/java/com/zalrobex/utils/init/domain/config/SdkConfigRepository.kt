package com.zalrobex.utils.init.domain.config

/** Where the SDK's start-up settings come from (the app's resources: BuildSdkConfigRepository). */
interface SdkConfigRepository {
    fun getConfig(): SdkConfig
}
