package com.talvofen.speedcam.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.talvofen.speedcam.LeaderBoardActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.worker.TokenWorkerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.UUID;

import unnamed.CryptoKeys;
import unnamed.TopCategory;

/** Push messages, handed to the service as the host delivers them, show their notification or screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static RemoteMessage message(String... data) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) {
            builder.addData(data[i], data[i + 1]);
        }
        return builder.build();
    }

    private static Intent target(Notification notification) {
        Intent[] intents = Shadows.shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    @Test
    public void eachKindShowsItsNotificationOrScreen() {
        Context app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = Shadows.shadowOf(app.getSystemService(NotificationManager.class));

        service.onMessageReceived(message("data_type", "RATED_TO_TOP_100", "p_rating", "12"));
        Notification top = notifications.getNotification(1093);
        assertEquals(LeaderBoardActivity.class.getName(), target(top).getComponent().getClassName());

        service.onMessageReceived(message("data_type", "RATED_TO_COUNTRIES_50_TOP", "country_code_iso_2_letters", "de", "p_rating", "7"));
        assertEquals(TopCategory.MY_COUNTRY_TOP, target(notifications.getNotification(1092)).getSerializableExtra("extra_lb_type"));

        service.onMessageReceived(message("data_type", "YOUR_POI_PROCESSED", "processed_pois_cnt", "3"));
        assertEquals("com.talvofen.speedcam.UpdatesActivity",
                target(notifications.getNotification(1091)).getComponent().getClassName());

        service.onMessageReceived(message("data_type", "SHOW_INFO_MESSAGE", "custom_title", "Road works", "custom_message", "A6 closed"));
        Intent info = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FcmActivity screen = Robolectric.buildActivity(FcmActivity.class, info).setup().get();
        assertEquals("Road works", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("A6 closed", ((TextView) screen.findViewById(R.id.message)).getText().toString());

        // the user turned pushes off: nothing is shown
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_get_push_notifications", false).apply();
        service.onMessageReceived(message("data_type", "RATING_CHANGED", "p_rating", "14"));
        assertNull(notifications.getNotification(1090));
    }

    @Test
    public void theRestrictionScreensButtonSaysUpdate() {
        Intent restriction = new Intent(RuntimeEnvironment.getApplication(), FcmActivity.class)
                .putExtra("extra_app_restriction_link", "https://example.org");
        FcmActivity screen = Robolectric.buildActivity(FcmActivity.class, restriction).setup().get();
        assertEquals("Update", ((TextView) screen.findViewById(R.id.bt_goToApp)).getText().toString());
    }

    @Test
    public void aNewPushTokenAsksForANewSecureTokenAtTheNextStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the application's start asked for one
        UUID first = TokenWorkerTest.awaitWork(app, "TokenWorker").getId();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("push-token-2");

        // as the splash screen loads the key
        CryptoKeys.initialize(app, false);
        assertNotEquals(first, WorkManager.getInstance(app).getWorkInfosForUniqueWork("TokenWorker").get().get(0).getId());
    }
}
