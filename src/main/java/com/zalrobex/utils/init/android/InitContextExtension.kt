/*
 * Returns true only when the SDK is not enabled yet, the resource config turns on start-on-update,
 * both credentials are non-empty and location permission is granted.
 */
package com.zalrobex.utils.init.android

import android.content.Context
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.init.repository.config.getSdkConfig
import com.zalrobex.weplansdk.WeplanSdk

fun Context.canEnableSdkOnUpdate(): Boolean {
    return (!WeplanSdk.isEnabled(this)
        && this.getSdkConfig().startOnUpdate()
        && this.getSdkConfig().areCredentialsValid()
        && InitWeplanSdk.isLocationPermissionEnabled(this))
}
