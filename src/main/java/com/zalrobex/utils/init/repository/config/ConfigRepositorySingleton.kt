/*
 * Keeps one SdkConfigRepository for the process, built from the first context passed; later
 * contexts are ignored.
 */
package com.zalrobex.utils.init.repository.config

import android.content.Context
import com.zalrobex.utils.init.domain.config.SdkConfigRepository

internal object ConfigRepositorySingleton {

    private var instance: SdkConfigRepository? = null

    fun get(context: Context): SdkConfigRepository = instance ?: BuildSdkConfigRepository(context).also { instance = it }
}
