/*
 * Responds to the broadcast sent after this app's package is replaced, enabling the SDK through
 * InitWeplanSdk when canEnableSdkOnUpdate allows it. A flag in private shared preferences records
 * that this happened, so later updates skip the automatic enable.
 */
package com.zalrobex.utils.init.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.logger.Logger

class AppUpdateReceiver : BroadcastReceiver() {
    
    companion object {
        private const val PREFERENCES_FILE_NAME = "WeplanSdkInit"
        /**
         * Set to true after the first automatic enable; the code here never resets it.
         */
        private const val AUTO_INITIALIZED_ON_UPDATE = "SdkInitializedOnUpdate"
    }

    private fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)


    private fun hasBeenAutoInitialized(context: Context): Boolean =
        getSharedPreferences(context).getBoolean(AUTO_INITIALIZED_ON_UPDATE, false)
    
    private fun enableSdk(context: Context) {
        InitWeplanSdk.enable(context)

        // The flag is written after enable returns, and apply saves it asynchronously.
        getSharedPreferences(context).edit().putBoolean(AUTO_INITIALIZED_ON_UPDATE, true).apply()
    }

    private fun shouldEnableSdk(context: Context): Boolean =
        context.canEnableSdkOnUpdate() && !hasBeenAutoInitialized(context)
    
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        
        context.also {
            Logger.info("App ${it.packageName} Updated")

            intent?.let {
                // Broadcasts with any other action, or with no intent, are only logged.
                if (it.action == Intent.ACTION_MY_PACKAGE_REPLACED && shouldEnableSdk(context)) {
                    enableSdk(context)
                }
            }
        }
    }
}
