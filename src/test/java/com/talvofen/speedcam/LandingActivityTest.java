package com.talvofen.speedcam;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.squareup.picasso.PicassoProvider;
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
        // the platform creates the image loader's provider and the radar service that the screen binds
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talvofen.speedcam.com.squareup.picasso");
        Intent bind = new Intent(app, SpeedCamDetectorService.class);
        SpeedCamDetectorService service = Robolectric.buildService(SpeedCamDetectorService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, SpeedCamDetectorService.class), service.onBind(bind));
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();

        activity.findViewById(R.id.start_stop_bt).performClick();

        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !(SpeedCamDetectorService.class.getName().equals(started.getComponent().getClassName())
                && started.getIntExtra("launchtype", 0) == 1)) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
    }
}
