package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.LandingActivityTest;
import com.talvofen.speedcam.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Landing's navigation item opens the navigation screen; a place picked in the search
 * starts simulated guidance to it, the audio menu switches the mode, the radar's POIs show on the
 * navigation map, back asks before stopping, and the arrival ends guidance. (Waits in
 * src/unbuilt/test until LandingActivity and NavigationHelper are in the build: they come with
 * the core cycle.)
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationHelperTest {

    @Test
    public void guidesToThePickedPlaceUntilArrival() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        inBerlin();

        // The system creates the manifest's providers at the start; the host creates them on first use.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talvofen.speedcam.com.squareup.picasso");
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_navigation));
        shadowOf(Looper.getMainLooper()).idle();
        NavigationHelper navigation = activity.navigationHelper;
        assertSame(InitialNavigationState.instance, navigation.getStateLiveData().getValue());

        NavigationHelper.Companion.setNavigationRIdea(true);
        search(activity, "52.5220,13.4130");
        assertSame(ActiveNavigationState.instance, navigation.getStateLiveData().getValue());
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.findViewById(R.id.audio_guidance_button).performClick();
        PopupMenu audio = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(audio).getOnMenuItemClickListener().onMenuItemClick(audio.getMenu().findItem(R.id.mode_vibration));
        assertEquals(1, navigation.getAudioGuidanceMode());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("key_navigation_audio_guidance_mode", 4));

        new TaskDispatcher(activity.radarListener, Collections.singletonList(new Poi(1, 13.4090, 52.5210, 1, 50, 1, 90, 0)), 19).run();
        assertEquals(2, navigation.getMapMarkerHelper().markerMap.size());

        // Back during guidance only asks whether to stop.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(app.getString(R.string.navigation_hint_confirm_stop_navigation),
                ((TextView) activity.findViewById(R.id.popup_text)).getText().toString());
        assertSame(ActiveNavigationState.instance, navigation.getStateLiveData().getValue());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertSame(IdleNavigationState.instance, navigation.getStateLiveData().getValue());
    }

    /** Navigation opened before location was allowed routes to a place picked once it is. */
    @Test
    public void routesOnceLocationIsAllowedAfterTheNavigationOpened() {
        LandingActivity activity = LandingActivityTest.freshLanding();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_navigation));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(21, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        inBerlin();
        shadowOf(Looper.getMainLooper()).idle();

        search(activity, "52.5220,13.4130");
        assertSame(ActiveNavigationState.instance, activity.navigationHelper.getStateLiveData().getValue());
    }

    @Test
    public void finishButtonStopsActiveGuidance() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        inBerlin();
        LandingActivity activity = LandingActivityTest.freshLanding();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_navigation));
        shadowOf(Looper.getMainLooper()).idle();
        search(activity, "52.5220,13.4130");
        assertSame(ActiveNavigationState.instance, activity.navigationHelper.getStateLiveData().getValue());

        activity.findViewById(R.id.bt_custom_navigation).performClick();
        assertSame(IdleNavigationState.instance, activity.navigationHelper.getStateLiveData().getValue());
    }

    /** The device's GPS has a fix in Berlin. */
    private static void inBerlin() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5200);
        here.setLongitude(13.4050);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
    }

    /** Types the place in the search box and presses its search key. */
    private static void search(LandingActivity activity, String place) {
        Fragment search = activity.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        EditText box = (EditText) search.requireView();
        box.setText(place);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
