package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.talvofen.speedcam.LandingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The radar screen asks for a rating; five stars lead to the store, and the app is not asked again. */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

  @Test
  public void highRatingOpensTheStoreAndEndsThePrompt() {
    // a user who rated a POI but not the app is asked when the radar screen binds the idle radar
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("key_user_rated_poi_ones", true).apply();
    Activity activity = LandingActivityTest.landing();
    shadowOf(Looper.getMainLooper()).idle();
    RateAppDialog dialog = (RateAppDialog) activity.getFragmentManager().findFragmentByTag("plain-dialog");

    dialog.ratingBar.setRating(5f);
    assertEquals(View.VISIBLE, dialog.highRatingView.getVisibility());
    assertEquals(View.GONE, dialog.lowRatingView.getVisibility());
    dialog.getDialog().findViewById(com.talvofen.speedcam.R.id.rate_store_bt).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_user_rated_app", false));
    assertTrue(activity.getSharedPreferences("RateThisApp", 0).getBoolean(RateThisAppUtil.PREF_KEY_OPT_OUT, false));
  }
}
