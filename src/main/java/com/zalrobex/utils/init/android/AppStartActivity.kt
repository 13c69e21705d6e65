/*
 * Runs the SDK enabling flow as an activity: the getIntent overloads pack credentials, the
 * start-on-update flag and the notification type into extras, and onCreate enables the SDK through
 * InitWeplanSdk if location permission is already granted. Otherwise it asks for fine and coarse
 * location and decides in onRequestPermissionsResult. Every path ends with finish, so the activity
 * closes once enabling has happened or been declined.
 */
package com.zalrobex.utils.init.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.zalrobex.utils.init.InitWeplanSdk
import com.zalrobex.utils.init.domain.config.SdkConfig
import com.zalrobex.utils.init.domain.config.SdkNotificationType
import com.zalrobex.utils.init.repository.config.getSdkConfig

class AppStartActivity: Activity() {

    companion object {
        private const val CLIENT_ID = "clientId"
        private const val CLIENT_SECRET = "clientSecret"
        private const val SDK_NOTIFICATION_TYPE = "sdkNotificationType"
        private const val START_ON_UPDATE = "startOnUpdate"
        /**
         * Lets onRequestPermissionsResult recognise the answer to this activity's own request; any
         * other code goes to the superclass.
         */
        private const val PERMISSION_REQUEST_CODE = 1987

        /**
         * Copies every value from the config read out of app resources, so launching with this
         * intent enables the SDK with the resource-defined settings.
         */
        fun getIntent(context: Context): Intent {
            val config = context.getSdkConfig()
            return getIntent(context, config.clientId, config.clientSecret, config.startOnUpdate(), config.sdkNotificationType)
        }

        /**
         * Uses the notification type of SdkConfig.Default, which is None.
         */
        fun getIntent(context: Context, clientId: String, clientSecret: String, startOnUpdate: Boolean): Intent {
            return getIntent(context, clientId, clientSecret, startOnUpdate, SdkConfig.Default.sdkNotificationType)
        }

        fun getIntent(
            context: Context,
            clientId: String,
            clientSecret: String,
            startOnUpdate: Boolean,
            sdkNotificationType: SdkNotificationType
        ): Intent {
            val intent = Intent(context, AppStartActivity::class.java)
            val bundle = Bundle()
            bundle.putString(CLIENT_ID, clientId)
            bundle.putString(CLIENT_SECRET, clientSecret)
            bundle.putBoolean(START_ON_UPDATE, startOnUpdate)
            // The enum is stored as its key string and turned back into a value by
            // SdkNotificationType.get in getSdkConfig.
            bundle.putString(SDK_NOTIFICATION_TYPE, sdkNotificationType.key)

            intent.putExtras(bundle)

            return intent
        }
    }

    /**
     * Only API 23 and above can request at runtime; the answer arrives in
     * onRequestPermissionsResult. Below that, the activity closes without enabling the SDK.
     */
    private fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), PERMISSION_REQUEST_CODE
            )

        } else {
            //If running on an older device, location will be enabled according to the AndroidManifest definition
            finish()
        }
    }

    /**
     * Getters read the extras on each access. A missing clientId or clientSecret becomes an empty
     * string, which makes areCredentialsValid false; a missing type becomes None and a missing
     * flag becomes false.
     */
    private fun getSdkConfig(intent: Intent): SdkConfig {
        return object: SdkConfig {
            override val clientId: String
                get() = intent.getStringExtra(CLIENT_ID) ?:""

            override val clientSecret: String
                get() = intent.getStringExtra(CLIENT_SECRET) ?:""

            override val sdkNotificationType: SdkNotificationType
                get() = intent.getStringExtra(SDK_NOTIFICATION_TYPE)
                    ?.let { SdkNotificationType.get(it) }
                    ?: SdkNotificationType.None

            override fun startOnUpdate(): Boolean = intent.getBooleanExtra(START_ON_UPDATE, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(InitWeplanSdk) {
            // If permission is already granted there is no dialog, so the activity enables the SDK
            // and closes right away.
            if (isLocationPermissionEnabled(this@AppStartActivity)) {
                val intent = getIntent()
                enable(applicationContext, getSdkConfig(intent))
                finish()
            } else {
                checkPermissions()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE ->
                with(InitWeplanSdk) {
                    // Enables only if the user granted permission in the dialog, but finishes in
                    // both cases so the activity never stays open.
                    if (isLocationPermissionEnabled(this@AppStartActivity)) {
                        val intent = getIntent()
                        enable(applicationContext, getSdkConfig(intent))
                    }
                    finish()
                }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
