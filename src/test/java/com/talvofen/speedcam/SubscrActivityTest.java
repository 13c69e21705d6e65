package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The paywall at the app's launch: with no store on the device it stays unpaid and hands on to Landing. */
@RunWith(RobolectricTestRunner.class)
public class SubscrActivityTest {

  @Test
  public void withoutAStoreThePaywallTellsSoAndOpensLandingUnpaid() {
    Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SubscrActivity.class)
        .putExtra(SubscrActivity.EXTRA_MODE, SubscrActivity.TargetMode.APP_LAUNCHED);
    SubscrActivity activity = Robolectric.buildActivity(SubscrActivity.class, intent).setup().get();
    TestWait.until(activity::isFinishing);

    assertEquals(activity.getString(R.string.inapp_ads_disabling_error), ShadowToast.getTextOfLatestToast());
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
    assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_premium_subscription_enabled", false));
  }
}
