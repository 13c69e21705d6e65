package com.talvofen.speedcam.wear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.Until;
import com.talvofen.speedcam.WearMainActivity;
import com.talvofen.speedcam.service.SpeedCamDetectorService;
import com.talvofen.speedcam.service.SpeedCamDetectorServiceTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.BackgroundPermissionEvent;
import unnamed.Poi;
import unnamed.RadarRepository;

/** The hazards that the phone's radar detects reach the watch screen over the wear link. */
@RunWith(RobolectricTestRunner.class)
public class WearMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aHazardTheRadarDetectsShowsOnTheWatchWithItsDistance() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the user allows the watch in the settings; the radar finds it connected by itself
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_allow_support_wear", true).apply();
        // a camera about 357 m ahead of the driver, facing him
        RadarRepository.getInstance(app).addNewPoi(new Poi(7L, 10.005, 50.0, 1, 60, 1, 270, 0L), false);
        WearMainActivity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        ServiceController<SpeedCamDetectorService> radar = Robolectric.buildService(SpeedCamDetectorService.class,
                new Intent().putExtra("launchtype", 1)).create().startCommand(0, 1);
        SpeedCamDetectorServiceTest.fix(app, 10.0);
        // the search runs again at once when the user allows background location
        EventBus.getDefault().post(new BackgroundPermissionEvent(true));

        TextView distance = watch.findViewById(R.id.distance_to_danger);
        Until.until("the hazard shows on the watch", () -> watch.findViewById(R.id.hazard_layout).getVisibility() == View.VISIBLE);
        assertEquals(357f, meters(distance), 5f);
        SpeedCamDetectorServiceTest.fix(app, 10.0007);
        Until.until("its distance follows the drive", () -> meters(distance) < 320f);
        radar.destroy();
    }

    private static float meters(TextView distance) {
        return Float.parseFloat(distance.getText().toString().split(" ")[0]);
    }
}
