package com.talvofen.speedcam.partners.fenronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.LandingActivityTest;
import com.talvofen.speedcam.partners.fenronor.PartnersUtils.PartnersPreferences;
import com.talvofen.speedcam.partners.fenronor.events.ParkingEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** The parking SDK's events store where the car stands, tell of it and show it on Landing's map; a departure clears it. */
@RunWith(RobolectricTestRunner.class)
public class FenronorLocationReceiverTest {

    /** As the system hands a broadcast to each receiver that the manifest declares for it. */
    private static void send(Context app, Intent event) throws Exception {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(event.setPackage(app.getPackageName()), 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, event);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void parkingIsStoredAndItsNotificationOpensLanding() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = Shadows.shadowOf(app.getSystemService(NotificationManager.class));
        Intent parked = new Intent("fenronor.pd.service.intent.PARKING_EVENT")
                .putExtra("Lat", 50.08).putExtra("Long", 14.42).putExtra("Accuracy", 8f);

        // the partnership agreement is not accepted yet: nothing is stored
        send(app, parked);
        assertNull(PartnersPreferences.getParkingEvent(app));

        PartnersPreferences.setAgreementAccepted(app, true);
        LandingActivity landing = LandingActivityTest.landing();
        send(app, parked);
        assertEquals(50.08, landing.map.getMarkers().get(0).getPosition().latitude, 1e-9);
        ParkingEvent stored = PartnersPreferences.getParkingEvent(app);
        assertEquals(50.08, stored.lat, 1e-9);
        assertEquals(14.42, stored.lon, 1e-9);
        Notification notification = notifications.getNotification(85);
        assertEquals(LandingActivity.class.getName(),
                Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        send(app, new Intent("fenronor.pd.service.intent.DEPART_EVENT"));
        assertNull(PartnersPreferences.getParkingEvent(app));
        assertNull(notifications.getNotification(85));
        assertEquals(0, landing.map.getMarkers().size());
    }
}
