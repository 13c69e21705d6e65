package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/**
 * Notification channels exist from Android O; creating one that exists again only updates its
 * name.
 */
object NotificationChannels {
    @JvmStatic
    fun createChannel(context: Context, channelId: String, name: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT))
    }
}
