/*
 * Builds the foreground-service notification. On Android O and later it first registers a quiet,
 * badge-free channel that is hidden on the lock screen. It then picks the activity a tap should
 * open and fills the title, text and icons from Preferences.getNotificationData, falling back to
 * string and launcher-icon resources. The tap target is the class named by
 * ConstantValues.className under the app's package, else StartActivity or MainActivity as found by
 * Utils, else the package's launch intent. Preferences.init must have run first, because reading
 * the notification data goes through its lateinit store.
 */
package io.melnovia.sdk.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat

import io.melnovia.sdk.NotificationContentModel
import io.melnovia.sdk.R

object NotificationUtils {
    private val TAG = "TAG:: ${NotificationUtils::class.java.simpleName}"

    @Throws(ClassNotFoundException::class)
    fun createFGNotification(context: Context, channelName: String? = null): Notification {
        // Create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A null channelName falls back to the notification_channel string. The channel id is
            // fixed, and the builder below must use the same id.
            val name = channelName ?: context.getString(R.string.notification_channel)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("channel_id_melnovia_service", name, importance)
            mChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_SECRET
            mChannel.enableVibration(false)
            mChannel.vibrationPattern = longArrayOf(0)
            mChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(mChannel)
        }

        // For example, package app.demo with className "Home" gives app.demo.Home. If that class
        // cannot be loaded, Utils falls back to its StartActivity/MainActivity search.
        val className = "${context.packageName}.${ConstantValues.className}"

        val exClass = Utils.checkAndGetExistingClass(context, className)

        // Intent for the notification's tap action
        val notificationIntent = if (exClass == null) {
            // getLaunchIntentForPackage can return null, which is why the action and flags below
            // are set through safe calls.
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            Intent(context, exClass)
        }
        notificationIntent?.action = ParamsArgus.ACTION_FG_NOTIFICATION
        // NEW_TASK with CLEAR_TASK makes a tap start the target in a fresh task, clearing any
        // activities already in that task.
        notificationIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val notificationBuilder = NotificationCompat.Builder(
            context,
            "channel_id_melnovia_service"
        )

        // FLAG_MUTABLE states the mutability explicitly, which Android 12 and later require for
        // every PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_MUTABLE
        )

        val contentModel = Preferences.getNotificationData(context)

        // The model from Preferences already carries string defaults, so these fallbacks only
        // apply if its fields come back null.
        val title = contentModel.title ?: context.getString(R.string.notification_title)
        val des = contentModel.description ?: context.getString(R.string.notification_message)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.setBigContentTitle(title)
        bigTextStyle.bigText(des)

        // decodeResource returns null for resources it cannot decode as bitmaps, such as vector
        // drawables; the large icon is then simply left unset.
        val largeIconBit =
            BitmapFactory.decodeResource(
                context.resources,
                contentModel.largeIcon ?: R.drawable.ic_launcher
            )

        notificationBuilder.setContentTitle(title)
            .setContentText(des)
            .setLargeIcon(largeIconBit)
            .setStyle(bigTextStyle)
            .setContentIntent(pendingIntent)
            .setPriority(
                NotificationCompat.PRIORITY_DEFAULT
            )

        // On M and later the small icon is first loaded as a drawable. If that yields null, the
        // same id is decoded as a bitmap and wrapped as an adaptive icon; otherwise the resource
        // id is passed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ResourcesCompat.getDrawable(
                context.resources,
                contentModel.smallIcon ?: R.drawable.ic_launcher,
                context.theme
            ).also {
                if (it == null) {
                    val smallIconBit =
                        BitmapFactory.decodeResource(
                            context.resources,
                            contentModel.smallIcon ?: R.drawable.ic_launcher
                        )

                    val adaptiveIcon = IconCompat.createWithAdaptiveBitmap(smallIconBit)
                    notificationBuilder.setSmallIcon(adaptiveIcon)
                } else {
                    notificationBuilder.setSmallIcon(
                        contentModel.smallIcon ?: R.drawable.ic_launcher
                    )
                }
            }
        } else {
            // Below M the resource id goes straight to the builder.
            notificationBuilder.setSmallIcon(contentModel.smallIcon ?: R.drawable.ic_launcher)
        }
        return notificationBuilder.build()
    }
}
