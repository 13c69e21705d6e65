package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.LandingActivityTest;
import com.talvofen.speedcam.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The navigation map's POI markers: direction waves, one POI per position, cleared together. */
@RunWith(RobolectricTestRunner.class)
public class PoiMarkerManagerTest {

    @Test
    public void drawsEachPoiOnceWithItsDirectionsAndClearsThemAll() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        PoiMarkerManager markers = new PoiMarkerManager(activity);
        Poi twoWays = new Poi(1, 13.40, 52.52, 1, 50, 2, 90, 0);
        Poi oneWay = new Poi(2, 13.41, 52.53, 3, 60, 1, 10, 0);
        Poi samePlace = new Poi(3, 13.40, 52.52, 3, 60, 0, 0, 0);

        // No map yet: nothing is recorded, so the POIs are drawn once the map is there.
        markers.addPoiMarkers(Arrays.asList(twoWays, oneWay));
        assertEquals(0, markers.markerMap.size());

        SupportMapFragment fragment = new SupportMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getMapAsync(map -> markers.googleMap = map);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = markers.googleMap;

        markers.addPoiMarkers(Arrays.asList(twoWays, oneWay, samePlace));
        // two waves and the POI; one wave and the POI; the POI at a taken position is skipped
        assertEquals(5, map.getMarkers().size());
        assertEquals(2, markers.poisByMarkerId.size());
        Marker wave = map.getMarkers().get(0);
        Marker back = map.getMarkers().get(1);
        Marker poi = map.getMarkers().get(2);
        assertEquals(90f, wave.getRotation(), 0f);
        assertEquals(270f, back.getRotation(), 0f);
        assertSame(twoWays, markers.poisByMarkerId.get(poi.getId()));
        assertSame(poi, markers.markersByMarkerId.get(wave.getId()));
        assertSame(poi, markers.markersByMarkerId.get(back.getId()));

        markers.clearMarkers();
        assertEquals(0, map.getMarkers().size());
        assertEquals(0, markers.markerMap.size());
        assertEquals(0, markers.poisByMarkerId.size());
        assertEquals(0, markers.markersByMarkerId.size());
    }

    /** The Maps app, which navigates to the "google.navigation:" places that apps send it (the start host's device has it too). */
    public static void installMaps(Context app) throws Exception {
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter navigation = new IntentFilter(Intent.ACTION_VIEW);
        navigation.addCategory(Intent.CATEGORY_DEFAULT);
        navigation.addDataScheme("google.navigation");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, navigation);
    }

    /** On Landing's map a tap on a POI's icon (beside its direction wave) opens the navigate window, whose button sends the place to Maps. */
    @Test
    public void aTapOnAPoisIconOpensTheNavigateWindowThatSendsItToMaps() throws Exception {
        installMaps(RuntimeEnvironment.getApplication());
        LandingActivity activity = LandingActivityTest.landing();
        activity.markerManager.addPoiMarkers(List.of(new Poi(502, 13.40, 52.52, 1, 50, 1, 90, 0)));

        activity.map.click(activity.map.getMarkers().get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.bt_navigate).isShown());
        activity.findViewById(R.id.bt_navigate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("google.navigation:?q=52.52%2C13.4&mode=d", navigation.getDataString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }
}
