package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 19: five stars lead to the store, and the app is not asked again. */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {

  @Test
  public void highRatingOpensTheStoreAndEndsThePrompt() {
    Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    RateAppDialog dialog = new RateAppDialog(0);
    dialog.packageName = activity.getPackageName();
    dialog.appName = "SpeedCam";
    dialog.icon = com.talvofen.speedcam.R.mipmap.ic_launcher;
    dialog.listener = new RateAppListener(activity);
    dialog.show(activity.getFragmentManager(), "plain-dialog");
    shadowOf(Looper.getMainLooper()).idle();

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
