package com.talvofen.speedcam.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.talvofen.speedcam.RadarController;
import com.talvofen.speedcam.WearMainActivity;
import com.talvofen.speedcam.service.SpeedCamDetectorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The watch's commands reach the phone's radar service over the wear link. */
@RunWith(RobolectricTestRunner.class)
public class WearListenerServiceTest {

    @Test
    public void startFromTheWatchStartsTheRadar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the radar service answers binds as the system would
        Intent radar = new Intent(app, SpeedCamDetectorService.class);
        SpeedCamDetectorService service = Robolectric.buildService(SpeedCamDetectorService.class, radar).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                radar, new ComponentName(app, SpeedCamDetectorService.class), service.onBind(radar));
        WearMainActivity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();

        RadarController.INSTANCE.startRadar(watch);

        // the command goes out on a thread of its own and is delivered on the main thread; the
        // host also lists the binds of the watch's status requests among the started services
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = Shadows.shadowOf(app).getNextStartedService()) != null; ) {
                if (next.hasExtra("launchtype")) {
                    started = next;
                }
            }
        }
        assertNotNull(started);
        assertEquals(SpeedCamDetectorService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("launchtype", 0));
    }
}
