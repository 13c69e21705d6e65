package com.talvofen.speedcam.wear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.RadarController;
import com.talvofen.speedcam.Until;
import com.talvofen.speedcam.WearMainActivity;
import com.talvofen.speedcam.common.wear.entities.POIDetected;
import com.talvofen.speedcam.event.EventBusHazard;
import com.talvofen.speedcam.service.ServerRatingPoiService;
import com.talvofen.speedcam.service.SpeedCamDetectorService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The watch's commands reach the phone's radar service over the wear link. */
@RunWith(RobolectricTestRunner.class)
public class WearListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> started = new ArrayList<>();
    private ServiceController<SpeedCamDetectorService> radar;

    @Test
    public void theWatchStartsRatesClearsAndStopsTheRadar() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_allow_support_wear", true).apply();
        // the radar service answers binds as the system would
        Intent bind = new Intent(app, SpeedCamDetectorService.class);
        radar = Robolectric.buildService(SpeedCamDetectorService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, SpeedCamDetectorService.class), radar.get().onBind(bind));
        WearMainActivity watch = Robolectric.buildActivity(WearMainActivity.class).setup().get();
        View startStop = watch.findViewById(R.id.start_stop_bt);
        View hazard = watch.findViewById(R.id.hazard_layout);

        startStop.performClick();
        until("the radar runs and the watch knows it", () -> radar.get().isStarted
                && watch.findViewById(R.id.speed_layout).getVisibility() == View.VISIBLE);

        POIDetected poi = new POIDetected(7L, 50.1, 14.4, 1, 60, 0, 0, 0L, 0, false, 123.4f);
        RadarController.INSTANCE.ratePOI(watch, 1, poi);
        until("the rating is sent", () -> !started.isEmpty());
        assertEquals(ServerRatingPoiService.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(7L, started.get(0).getLongExtra("EXTRA_POI_ID", 0));
        assertEquals(1, started.get(0).getIntExtra("EXTRA_RATING", 0));

        // the watch shows a hazard; the radar, told to clear it, clears it on the watch too
        EventBus.getDefault().post(new EventBusHazard(poi));
        assertEquals(View.VISIBLE, hazard.getVisibility());
        RadarController.INSTANCE.clearHazardDetection(watch);
        until("the radar clears the hazard", () -> hazard.getVisibility() == View.GONE);

        startStop.performClick();
        until("the radar stops", () -> !radar.get().isStarted);
        radar.destroy();
    }

    /** Runs the looper until done; the radar gets the starts sent to it, as the system would hand them. */
    private void until(String what, BooleanSupplier done) {
        Until.until(what, () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (next.hasExtra("launchtype")) {
                    radar.withIntent(next).startCommand(0, 1);
                } else if (next.getExtras() != null) {
                    started.add(next);
                }
            }
            return done.getAsBoolean();
        });
    }
}
