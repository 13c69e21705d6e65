package com.talvofen.speedcam.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.Until;
import com.talvofen.speedcam.provider.RadarContract;
import com.talvofen.speedcam.util.SharedPreferences;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import unnamed.AlertType;
import unnamed.BackgroundPermissionEvent;
import unnamed.Poi;
import unnamed.RadarRepository;

/**
 * The radar service with a drive fed as the GPS would: which POI of the app's data it alerts (by
 * distance, direction and the user's type filter), how (beep, speech for subscribers, the saved
 * detection, the overlay window when no screen is bound) and the trip it hands over on stop.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedCamDetectorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<DataSource> sounds = new CopyOnWriteArrayList<>();
    private ServiceController<SpeedCamDetectorService> radar;

    @Before
    public void device() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
    }

    /** A fix at 50.0 N heading east, as the GPS reports it, a second after the last one. */
    public static void fix(Context app, double lon) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(50.0);
        fix.setLongitude(lon);
        fix.setBearing(90f);
        fix.setSpeed(15f);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // the fix reaches the service on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SpeedCamDetectorService startRadar(Poi... pois) {
        for (Poi poi : pois) {
            RadarRepository.getInstance(app).addNewPoi(poi, false);
        }
        radar = Robolectric.buildService(SpeedCamDetectorService.class,
                new Intent().putExtra("launchtype", 1)).create().startCommand(0, 1);
        fix(app, 10.0);
        // the search runs again at once when the user allows background location
        EventBus.getDefault().post(new BackgroundPermissionEvent(true));
        return radar.get();
    }

    @After
    public void stopRadar() {
        radar.destroy();
    }

    @Test
    public void aCameraAheadIsAlertedSavedAndCountedInTheTrip() {
        // A camera about 357 m ahead facing the driver, and one behind him.
        SpeedCamDetectorService service = startRadar(new Poi(7L, 10.005, 50.0, 1, 60, 1, 270, 0L),
                new Poi(8L, 9.995, 50.0, 1, 60, 1, 90, 0L));
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        Until.until("the camera is alerted", () -> service.nearestPoiHolder != null);
        assertEquals(7L, service.nearestPoiHolder.getSecond().poi.mId);
        assertEquals(357f, service.nearestPoiHolder.getSecond().distanceToMeters, 5f);
        Until.until("the beep plays", () -> sounds.contains(DataSource.toDataSource(
                "android.resource://" + app.getPackageName() + "/raw/" + R.raw.beep3x)));
        // speech is for subscribers
        assertNull(spoken());
        try (Cursor history = app.getContentResolver().query(RadarContract.History.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, history.getCount());
        }

        fix(app, 10.0007);
        Until.until("the fix is counted", () -> service.tripStatAccumulator.getTripStat().getPassedMeters() > 0f);
        service.onStartCommand(new Intent().putExtra("launchtype", 2), 0, 2);
        assertEquals(1, service.lastTrip.getDetectedCount());
        assertEquals(50f, service.lastTrip.getPassedMeters(), 2f);
        assertTrue(service.lastTrip.getFinishTime() > 0);
    }

    @Test
    public void aTypeTheUserFilteredOutIsNotAlerted() {
        SharedPreferences.setPoiTypeEnabled(app, AlertType.STATIC_CAMERA, false);
        // the camera, newer, comes first in the search; the speed bump ahead of it is alerted
        SpeedCamDetectorService service = startRadar(new Poi(7L, 10.005, 50.0, 1, 60, 1, 270, 2L),
                new Poi(9L, 10.003, 50.0, 102, 30, 1, 270, 1L));
        Until.until("a hazard is alerted", () -> service.nearestPoiHolder != null);
        assertEquals(9L, service.nearestPoiHolder.getSecond().poi.mId);
    }

    @Test
    public void awayFromTheAppTheOverlayShowsTheHazard() {
        // the user allowed the window over other apps and location in the background
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SpeedCamDetectorService service = startRadar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull("no screen is bound: the overlay shows", service.overlayView);

        RadarRepository.getInstance(app).addNewPoi(new Poi(7L, 10.005, 50.0, 1, 60, 1, 270, 0L), false);
        EventBus.getDefault().post(new BackgroundPermissionEvent(true));
        View block = service.overlayView.findViewById(R.id.appeared_block);
        Until.until("the overlay shows the camera", () -> block.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) service.overlayView.findViewById(R.id.distance_to_danger)).getText().toString().startsWith("3"));
        View rating = service.overlayView.findViewById(R.id.like_disike_block);
        assertEquals("nothing to rate before the camera", View.GONE, rating.getVisibility());

        for (double lon = 10.001; lon < 10.0075; lon += 0.0005) {
            fix(app, lon);
        }
        Until.until("past the camera, its rating shows", rating::isShown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse("10 s later the hazard's part and its rating go", block.isShown() || rating.isShown());

        RadarRepository.getInstance(app).addNewPoi(new Poi(8L, 10.011, 50.0, 1, 60, 1, 270, 0L), false);
        EventBus.getDefault().post(new BackgroundPermissionEvent(true));
        Until.until("the overlay shows the next camera", block::isShown);
        assertFalse("nothing to rate before the next camera", rating.isShown());
    }

    @Test
    public void aSubscriberHearsTheHazardAndItsDistance() {
        // as the billing sets it for a subscriber
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_voice_speech_enabled", true).apply();
        SpeedCamDetectorService service = startRadar(new Poi(7L, 10.005, 50.0, 1, 60, 1, 270, 0L));
        // the device's speech engine comes up
        Until.until("the speech engine is asked for", () -> service.getWorkerThread().tts != null);
        shadowOf(service.getWorkerThread().tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Until.until("the text is spoken", () -> spoken() != null);
        assertTrue(spoken(), spoken().contains("360"));
    }

    private static String spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }
}
