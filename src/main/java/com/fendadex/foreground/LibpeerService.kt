package com.fendadex.foreground

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.core.graphics.drawable.IconCompat

import com.fendadex.FendaDex
import com.fendadex.RustyKt
import com.fendadex.data.LibpeerServiceNotificationParams

import unnamed.ForegroundServiceHelper
import unnamed.NotificationChannelSetup
import unnamed.NotificationHelper

/**
 * A foreground service that manages the Libpeer library's lifecycle.
 * This service ensures Libpeer continues running even when the app is in the background.
 *
 * @see Service
 * @see RustyKt
 */
class LibpeerService : Service() {
    /**
     * Companion object containing service-related constants and utility functions.
     */
    companion object {
        /** Default notification channel ID */
        private const val DEFAULT_NOTIFICATION_CHANNEL_ID = "com.main.foreground.libpeer_service"

        /** Default notification channel name */
        private const val DEFAULT_NOTIFICATION_CHANNEL_NAME = "FendaDex"

        /** Default notification title */
        private const val DEFAULT_NOTIFICATION_TITLE = "FendaDex"

        /** Default notification text */
        private const val DEFAULT_NOTIFICATION_TEXT = "Libpeer is running"

        /** Default notification ID */
        private const val DEFAULT_NOTIFICATION_ID = 4201

        /** Default notification small icon */
        private const val DEFAULT_NOTIFICATION_SMALL_ICON = android.R.drawable.ic_media_play

        /**
         * Action broadcast when promoting to foreground fails.
         */
        const val ACTION_PROMOTING_TO_FOREGROUND_FAILED =
            "com.main.foreground.ACTION_PROMOTING_TO_FOREGROUND_FAILED"

        /**
         * Checks if the service is currently running.
         *
         * @param context The context to use for checking service status
         * @return true if the service is running, false otherwise
         */
        fun checkIfRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Integer.MAX_VALUE asks for every entry, so the match is never cut off by a count
            // limit; only the class name is compared.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LibpeerService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * Creates an intent to start the service with optional notification parameters.
         *
         * @param context The context to use for creating the intent
         * @param params Optional notification configuration parameters
         * @return The created intent
         */
        fun createIntent(
            context: Context,
            params: LibpeerServiceNotificationParams? = null
        ): Intent {
            // The extra keys must match those read in onStartCommand. With null params no extras
            // are set, so each value falls back to manifest metadata, then to the defaults.
            return Intent(context, LibpeerService::class.java).apply {
                if (params != null) {
                    putExtra("TITLE", params.title)
                    putExtra("TEXT", params.text)
                    putExtra("SMALL_ICON", params.smallIconResId)
                    putExtra("LARGE_ICON", params.largeIconResId)
                    putExtra("CATEGORY", params.category)
                    // Color, priority, visibility and icon IDs are read back with -1 meaning
                    // unset, so a value of -1 here falls through to metadata or is left off.
                    putExtra("COLOR", params.color)
                    putExtra("PRIORITY", params.priority)
                    putExtra("VISIBILITY", params.visibility)
                }
            }
        }
    }

    /** The Libpeer instance */
    private val libPeer: RustyKt = RustyKt()

    /**
     * Lazy property to get the service's metadata from the AndroidManifest.xml.
     * This is used to get the default notification parameters.
     *
     * @see PackageManager.getServiceInfo
     * @see ComponentName
     */
    private val metadata: Bundle? by lazy {
        // Read once per service instance, on first use. metaData is null when the manifest entry
        // declares no meta-data, which every lookup below handles with ?.
        packageManager.getServiceInfo(
            ComponentName(this, LibpeerService::class.java),
            PackageManager.GET_META_DATA
        ).metaData
    }

    /**
     * Creates and configures a notification for the foreground service.
     *
     * @param channelId The notification channel ID
     * @param channelName The notification channel name
     * @param title The notification title
     * @param text The notification text
     * @param smallIcon The small icon resource
     * @param largeIcon The optional large icon resource
     * @param category The optional notification category
     * @param color The optional notification color
     * @param priority The optional notification priority
     * @param visibility The optional notification visibility
     * @return The configured notification
     */
    private fun createNotification(
        channelId: String,
        channelName: String,
        title: String,
        text: String,
        smallIcon: IconCompat,
        largeIcon: IconCompat? = null,
        category: String? = null,
        color: Int? = null,
        priority: Int? = null,
        visibility: Int? = null,
    ): Notification {
        // Create NotificationChannel if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a notification needs an existing channel. This runs on every start
            // request with the same ID.
            NotificationChannelSetup.prepare()
            val channel = NotificationHelper.createChannel(channelId, channelName)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        val notification = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createBuilder(this, channelId)
        } else {
            Notification.Builder(this)
        })
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(smallIcon.toIcon(this))
            .apply {
                // Set large icon if available
                largeIcon?.let { setLargeIcon(it.toIcon(this@LibpeerService)) }
                // Set color if available
                color?.let { setColor(it) }
                // Set priority if available
                priority?.let { setPriority(it) }
                // Set category if available
                category?.let { setCategory(it) }
                // Set visibility if available
                visibility?.let { setVisibility(it) }
            }
            .build()

        return notification
    }

    /**
     * Logs a debug message.
     *
     * @param message The message to log
     */
    private fun logDebug(message: String) {
        FendaDex.logger.debug(LibpeerService::class.simpleName, message)
    }

    /**
     * Logs an information message.
     *
     * @param message The message to log
     */
    private fun logInfo(message: String) {
        FendaDex.logger.info(LibpeerService::class.simpleName, message)
    }

    /**
     * Logs an error message with an exception.
     *
     * @param message The error message to log
     * @param e The exception to log
     */
    private fun logError(message: String, e: Throwable) {
        FendaDex.logger.error(LibpeerService::class.simpleName, message, e)
    }

    /**
     * Called when the service is created.
     *
     * @see Service.onCreate
     */
    override fun onCreate() {
        super.onCreate()
        logDebug("LibpeerService created")
    }

    /**
     * Called when the service is destroyed.
     * Stops Libpeer.
     *
     * @see Service.onDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        // Errors from stop() are logged and not rethrown, so teardown of the service always
        // completes.
        try {
            // Stop Libpeer when service is destroyed
            libPeer.stop()
            logInfo("LibpeerService destroyed and stopped Libpeer")
        } catch (e: Exception) {
            logError("Error stopping Libpeer", e)
        }
    }

    /**
     * Called when the service is bound to a client.
     * Returns null as this is not a bound service.
     *
     * @see Service.onBind
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Called when the service is started.
     * Configures the foreground notification and starts Libpeer.
     *
     * @param intent The intent that started the service
     * @param flags Additional data about this start request
     * @param startId A unique integer representing this specific request to start
     * @return The status code for how the system should handle the service
     * @see Service.onStartCommand
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logDebug("LibpeerService started")
        // Get notification channel parameters
        val channelId = metadata?.getString(
            "com.fendadex.foreground.notification.channelId"
        ) ?: DEFAULT_NOTIFICATION_CHANNEL_ID
        val channelName = metadata?.getString(
            "com.fendadex.foreground.notification.channelName"
        ) ?: DEFAULT_NOTIFICATION_CHANNEL_NAME
        // Channel values and the ID come only from metadata, never from the intent. A manifest ID
        // of -1 counts as unset and gives 4201.
        val notificationId = metadata?.getInt(
            "com.fendadex.foreground.notification.id",
            -1
        )?.takeIf { it != -1 }
            ?: DEFAULT_NOTIFICATION_ID

        // Get notification parameters
        val title = intent?.getStringExtra("TITLE")
            ?: metadata?.getString(
                "com.fendadex.foreground.notification.title"
            )
            ?: DEFAULT_NOTIFICATION_TITLE
        val text = intent?.getStringExtra("TEXT")
            ?: metadata?.getString(
                "com.fendadex.foreground.notification.text"
            )
            ?: DEFAULT_NOTIFICATION_TEXT
        // Order for each value is intent extra, then manifest metadata, then default. The small
        // icon always ends with a default because a notification needs one.
        val smallIcon = intent?.getIntExtra("SMALL_ICON", -1)?.takeIf { it != -1 }
            ?.let { IconCompat.createWithResource(this, it) }
            ?: metadata?.getInt("com.fendadex.foreground.notification.smallIcon", -1)
                ?.takeIf { it != -1 }?.let { IconCompat.createWithResource(this, it) }
            ?: IconCompat.createWithResource(this, DEFAULT_NOTIFICATION_SMALL_ICON)
        // Large icon, category, color, priority and visibility have no default; null leaves that
        // builder setting untouched.
        val largeIcon = intent?.getIntExtra("LARGE_ICON", -1)?.takeIf { it != -1 }
            ?.let { IconCompat.createWithResource(this, it) }
            ?: metadata?.getInt("com.fendadex.foreground.notification.largeIcon", -1)
                ?.takeIf { it != -1 }?.let { IconCompat.createWithResource(this, it) }
        val category = intent?.getStringExtra("CATEGORY")
            ?: metadata?.getString("com.fendadex.foreground.notification.category")
        val color = intent?.getIntExtra("COLOR", -1)?.takeIf { it != -1 }
            ?: metadata?.getInt("com.fendadex.foreground.notification.color", -1)
                ?.takeIf { it != -1 }
        val priority = intent?.getIntExtra("PRIORITY", -1)?.takeIf { it != -1 }
            ?: metadata?.getInt("com.fendadex.foreground.notification.priority", -1)
                ?.takeIf { it != -1 }
        val visibility = intent?.getIntExtra("VISIBILITY", -1)?.takeIf { it != -1 }
            ?: metadata?.getInt("com.fendadex.foreground.notification.visibility", -1)
                ?.takeIf { it != -1 }

        // Create notification
        val notification = createNotification(
            channelId,
            channelName,
            title,
            text,
            smallIcon,
            largeIcon,
            category,
            color,
            priority,
            visibility
        )

        // Libpeer starts only after promotion succeeds; a failure returns before libPeer.start()
        // is reached.
        try {
            // Promote the service to the foreground
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundServiceHelper.startForeground(
                    this, notificationId, notification,
                )
            } else {
                startForeground(notificationId, notification)
            }
        } catch (e: Exception) {
            logInfo("Error starting foreground service")
            // Can't start foreground service for some reason: broadcast the failure within the app
            val promotingToForegroundFailedIntent = Intent(ACTION_PROMOTING_TO_FOREGROUND_FAILED)
            // Restricting the broadcast to this package keeps other apps from receiving it.
            promotingToForegroundFailedIntent.setPackage(packageName)
            sendBroadcast(promotingToForegroundFailedIntent)
            stopSelf()
            // Return START_NOT_STICKY to prevent the system from restarting the service
            return START_NOT_STICKY
        }

        // Start Libpeer
        libPeer.start()
        // Every start request reaches this point, so repeated starts call libPeer.start() again on
        // the same instance. A sticky restart passes a null intent, so the notification then uses
        // metadata and defaults.
        logInfo("LibpeerService promoted to foreground and started Libpeer")
        // Return START_STICKY to ensure the service is restarted if it's killed
        return START_STICKY
    }

    /**
     * Called when the service has timed out.
     * Stops Libpeer and the service.
     *
     * @param startId The ID of the request that timed out
     * @see Service.onTimeout
     */
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        logDebug("LibpeerService timeout for startId: $startId")
        // stopSelf(startId) is inside the try, so it runs only when stop() returns normally. It
        // stops the service only if startId is the latest start request, and onDestroy then calls
        // libPeer.stop() a second time.
        try {
            // Stop Libpeer when service times out
            libPeer.stop()
            logInfo("LibpeerService timeout and stopped Libpeer")
            // Make sure to stop the service after timeout
            stopSelf(startId)
        } catch (e: Exception) {
            logError("Error stopping Libpeer on timeout", e)
        }
    }
}
