package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.entity.GpsData;
import com.talvofen.speedcam.entity.PendingPoi;
import com.talvofen.speedcam.service.DeletePoiService;
import com.talvofen.speedcam.service.SpeedCamDetectorService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import unnamed.Delegate;
import unnamed.InterstitialAdCallback;
import unnamed.Poi;
import unnamed.PoiMarkerManager;

/** The radar screen's start button (its word follows the radar), its POI cards and its interstitial ads. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen as the user gets it, location allowed, with the radar service it binds. */
    public static LandingActivity landing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return freshLanding();
    }

    /** The screen on a fresh install, before location is allowed. */
    public static LandingActivity freshLanding() {
        return landingScreen().get();
    }

    /** The screen on a fresh install with its lifecycle, which the system pauses, stops and brings back. */
    public static ActivityController<LandingActivity> landingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // the platform creates the image loader's provider and the radar service that the screen binds
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talvofen.speedcam.com.squareup.picasso");
        Intent bind = new Intent(app, SpeedCamDetectorService.class);
        SpeedCamDetectorService service = Robolectric.buildService(SpeedCamDetectorService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, SpeedCamDetectorService.class), service.onBind(bind));
        return Robolectric.buildActivity(LandingActivity.class).setup();
    }

    @Test
    public void theStartButtonStartsTheRadarService() {
        LandingActivity activity = landing();

        activity.findViewById(R.id.start_stop_bt).performClick();

        assertNotNull(radarStart());
    }

    /** The radar's start that the screen sent, if any. */
    private Intent radarStart() {
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !(SpeedCamDetectorService.class.getName().equals(started.getComponent().getClassName())
                && started.getIntExtra("launchtype", 0) == 1)) {
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }

    /** The screen after its start button, the radar service running the start as the system hands it on. */
    private LandingActivity radarRunning() {
        LandingActivity activity = landing();
        activity.findViewById(R.id.start_stop_bt).performClick();
        activity.radarBinder.service.onStartCommand(radarStart(), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** While the radar runs, the speed of each fix shows (25 m/s is 90 km/h). */
    @Test
    public void whileTheRadarRunsTheSpeedOfEachFixShows() {
        LandingActivity activity = radarRunning();
        android.location.Location fix = new android.location.Location("gps");
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setSpeed(25f);
        activity.radarListener.onLocationUpdate(GpsData.from(fix));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(android.view.View.VISIBLE, activity.speedText.getVisibility());
        assertEquals("90", activity.speedText.getText().toString());
    }

    /** Auto start on a fresh install asks for location, and the grant goes on with the start. */
    @Test
    public void autoStartStartsTheRadarOnceLocationIsAllowed() {
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_autostart", true).apply();
        LandingActivity activity = freshLanding();
        assertNull(radarStart());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(21, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});

        assertNotNull(radarStart());
    }

    /**
     * The running radar's button reads Stop, the prompt to start it hides, and with no database the
     * download offer stands above the buttons.
     */
    @Test
    public void whileTheRadarRunsTheStartButtonSaysStop() {
        LandingActivity activity = radarRunning();
        assertEquals(android.view.View.GONE, activity.hintView.getVisibility());
        assertEquals(R.drawable.ic_radar_stop, shadowOf(((ImageView) activity.findViewById(R.id.start_stop_bt)).getDrawable()).getCreatedFromResId());
        Until.until("the no-database snackbar", () -> activity.snackbar != null);
        assertSame(activity.radarControls, activity.snackbar.getAnchorView());
    }

    @Test
    public void aTapOnAPoiMarkerOpensItsCardWithTheServersComments() {
        AppServer server = AppServer.start();
        server.reset();
        JsonObject comment = new JsonObject();
        comment.addProperty("poiId", 500L);
        comment.addProperty("isOnlinePoi", false);
        comment.add("user", new JsonObject());
        comment.addProperty("message", "still there");
        comment.addProperty("createTS", 1000L);
        server.insert("poi_messages", comment);
        LandingActivity activity = landing();
        shadowOf(activity).clickMenuItem(R.id.action_navigation);
        Until.until("the navigation map", () -> activity.navigationHelper.getMapMarkerHelper().googleMap != null);
        PoiMarkerManager markers = activity.navigationHelper.getMapMarkerHelper();
        // the radar service's nearest POIs: a one-way camera, its direction wave drawn first
        markers.addPoiMarkers(List.of(new Poi(500, 13.40, 52.52, 1, 50, 1, 90, 0)));
        GoogleMap map = markers.googleMap;

        map.click(map.getMarkers().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.sheetController.getState());
        assertEquals("500", ((TextView) activity.findViewById(R.id.poi_id)).getText().toString());
        activity.findViewById(R.id.show_hide_comment).performClick();
        Until.until("the POI's comments", () -> activity.messagesAdapter.getItemCount() == 1);

        // deleting another user's POI asks first; the confirmation sends the removal
        activity.findViewById(R.id.delete_poi_bt).performClick();
        assertTrue(activity.poiDialog.isShowing());
        activity.poiDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent delete = shadowOf(app).getNextStartedService();
        while (delete != null && !DeletePoiService.class.getName().equals(delete.getComponent().getClassName())) {
            delete = shadowOf(app).getNextStartedService();
        }
        assertEquals(500L, delete.getLongExtra("extra_poi_id", 0));
    }

    /** The drawer's map switch: Landing's own map comes up, its zoom button zooms it, a POI marker on it opens the card. */
    @Test
    public void inMapModeTheButtonsAndMarkersWorkOnLandingsMap() {
        LandingActivity activity = landing();
        activity.drawerLayout.openDrawer(android.view.Gravity.START);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.mapRadarToggle).performClick();
        float zoom = activity.map.getCameraPosition().zoom;

        activity.findViewById(R.id.map_zoom_in).performClick();
        activity.markerManager.addPoiMarkers(List.of(new Poi(501, 13.40, 52.52, 1, 50, 0, 0, 0)));
        activity.map.click(activity.map.getMarkers().get(0));

        assertEquals(android.view.View.GONE, activity.radarView.getVisibility());
        assertTrue(activity.findViewById(R.id.map_mode).isActivated());
        assertEquals(zoom + 1, activity.map.getCameraPosition().zoom, 0.001f);
        assertEquals("501", ((TextView) activity.findViewById(R.id.poi_id)).getText().toString());
    }

    /** The drawer's profile row: the user signed in from the screen shows when it comes back, "Sign in" once signed out. */
    @Test
    public void theDrawerShowsTheUserSignedInMeanwhileUntilSignedOut() {
        ActivityController<LandingActivity> screen = landingScreen();
        LandingActivity activity = screen.get();
        shadowOf(activity).clickMenuItem(R.id.action_login);
        screen.pause().stop();
        // the sign-in keeps the server's user
        com.talvofen.speedcam.util.SharedPreferences.saveUserProfile(app, new com.google.gson.Gson().fromJson(
                "{\"firebaseId\":\"u1\",\"displayedName\":\"Driver\",\"rating\":3,\"disabled\":false}", unnamed.UserProfile.class));
        screen.restart().resume();
        activity.drawerLayout.openDrawer(android.view.Gravity.START);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Driver", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.user_rating)).getText().toString());

        com.talvofen.speedcam.util.SharedPreferences.saveUserProfile(app, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.sign_in), ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
    }

    /** The content slides down under a hazard's alert and comes back when the alert goes, the bottom row in place. */
    @Test
    public void theContentComesBackWhenTheAlertGoes() {
        LandingActivity activity = landing();
        activity.mContentBlock.setTranslationY(120f);

        activity.removeAlert(false, null, 0, false);

        assertEquals(0f, activity.mContentBlock.getTranslationY(), 0f);
    }

    /** From the radar screen: the add button opens the POI editor at the last fix, heading the car's way. */
    @Test
    public void theAddButtonOpensTheEditorAtTheLastFix() {
        LandingActivity activity = landing();
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(52.52);
        fix.setLongitude(13.40);
        fix.setBearing(270);
        new Delegate(activity).onLocationUpdate(GpsData.from(fix));

        activity.findViewById(R.id.add_to_db).performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiEditorActivity.PoiMode.ADD_NEW, editor.getSerializableExtra("extra_mode"));
        PendingPoi poi = editor.getParcelableExtra("extra_pending_poi");
        assertEquals(52.52, poi.lat, 1e-9);
        assertEquals(270, poi.direction);
    }

    /** The overlay allowed, the screen asks for location in the background, which the overlay needs, then closes. */
    @Test
    public void theOverlayAllowedAsksForBackgroundLocationThenCloses() {
        LandingActivity activity = landing();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).callOnActivityResult(1234, android.app.Activity.RESULT_CANCELED, null);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        assertTrue("the user was leaving: the screen closes", activity.isFinishing());
    }

    /** A loaded interstitial is shown before the history screen, which opens when it closes. */
    @Test
    public void aLoadedInterstitialShowsBeforeTheHistoryScreen() {
        LandingActivity activity = landing();
        List<FullScreenContentCallback> shown = new ArrayList<>();
        // an ad network that fills (the stand-in never does)
        InterstitialAd ad = new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(android.app.Activity host) {
                shown.add(callback);
            }
        };
        new InterstitialAdCallback(activity, 0).onAdLoaded(ad);
        shadowOf(activity).clickMenuItem(R.id.action_history);
        assertEquals(1, shown.size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shown.get(0).onAdDismissedFullScreenContent();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
