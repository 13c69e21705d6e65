package com.talvofen.speedcam.wear;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApi;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.WearMainActivity;
import com.talvofen.speedcam.common.wear.WearProtocol;
import com.talvofen.speedcam.common.wear.entities.DistanceToPoi;
import com.talvofen.speedcam.common.wear.entities.POIDetected;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.WearMessageClient;

/** The watch screen shows the hazards that the phone sends over the wear link. */
@RunWith(RobolectricTestRunner.class)
public class WearMainActivityTest {

    @Test
    public void hazardFromThePhoneShowsWithItsDistance() {
        WearMainActivity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        WearMessageClient phone = new WearMessageClient(RuntimeEnvironment.getApplication(), GoogleApi.Settings.DEFAULT_SETTINGS);

        phone.sendMessage(WearMessageClient.WATCH_NODE, WearProtocol.MESSAGE_ON_HAZARD_DETECTED,
                WearProtocol.Packager.INSTANCE.serializeObjectToByteArray(
                        new POIDetected(7L, 50.1, 14.4, 1, 60, 0, 0, 0L, 0, false, 123.4f)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView distance = watch.findViewById(R.id.distance_to_danger);
        assertEquals(View.VISIBLE, watch.findViewById(R.id.hazard_layout).getVisibility());
        assertEquals("123 m", distance.getText().toString());

        phone.sendMessage(WearMessageClient.WATCH_NODE, WearProtocol.MESSAGE_ON_HAZARD_DISTANCE_CHANGED,
                WearProtocol.Packager.INSTANCE.serializeObjectToByteArray(new DistanceToPoi(7L, false, 80f)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("80 m", distance.getText().toString());
    }
}
