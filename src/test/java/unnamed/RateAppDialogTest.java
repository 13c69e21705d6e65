package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.LandingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The radar screen asks for a rating; five stars lead to the store, and the app is not asked again. */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

  /** The radar screen of a user who rated a POI but not the app: it asks once it binds the idle radar. */
  private static ActivityController<LandingActivity> askingScreen() {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("key_user_rated_poi_ones", true).apply();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    ActivityController<LandingActivity> screen = LandingActivityTest.landingScreen();
    shadowOf(Looper.getMainLooper()).idle();
    return screen;
  }

  @Test
  public void highRatingOpensTheStoreAndEndsThePrompt() {
    Activity activity = askingScreen().get();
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

  @Test
  public void turningTheScreenKeepsOneWorkingRatingAndFeedbackDialog() {
    ActivityController<LandingActivity> screen = askingScreen();

    // the system re-creates the screen with the dialog on it; the radar screen asks again
    screen.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, screen.get().getFragmentManager().getFragments().size()); // the lifecycle's own and one dialog
    RateAppDialog dialog = (RateAppDialog) screen.get().getFragmentManager().findFragmentByTag("plain-dialog");
    assertNotNull(dialog.listener);

    dialog.ratingBar.setRating(2f);
    dialog.getDialog().findViewById(com.talvofen.speedcam.R.id.rate_feedback_bt).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    screen.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    FeedbackDialog feedback = (FeedbackDialog) screen.get().getFragmentManager().findFragmentByTag("feedbackByEmailEnabled");
    assertEquals(screen.get().getString(com.talvofen.speedcam.R.string.support_email), feedback.getArguments().getString("email"));
    assertTrue(feedback.getDialog().isShowing());
  }
}
