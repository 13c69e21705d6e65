package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
