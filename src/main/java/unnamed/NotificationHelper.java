package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvofen.speedcam.R;

/**
 * The app's message notifications: built on the default channel with the app's name as title, and
 * shown under a fixed id, so a newer one of a kind replaces the older.
 */
public final class NotificationHelper {

    private static final String CHANNEL_ID = "default_notif_channel_id";

    private NotificationHelper() {
    }

    public static NotificationCompat.Builder createBuilder(Context context) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_small)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true);
    }

    /** A platform builder on the given channel (API 26 and up). */
    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /** A channel of default importance (API 26 and up). */
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void showNotification(Context context, NotificationCompat.Builder builder, int id) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(
                CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("Default").build());
        manager.notify(id, builder.build());
    }
}
