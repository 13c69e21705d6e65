package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.talvofen.speedcam.service.SpeedCamDetectorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the radar screen's start button starts the radar service (launch type 1). */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    @Test
    public void theStartButtonStartsTheRadarService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();

        activity.findViewById(R.id.start_stop_bt).performClick();

        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !SpeedCamDetectorService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals(1, started.getIntExtra("launchtype", 0));
    }
}
