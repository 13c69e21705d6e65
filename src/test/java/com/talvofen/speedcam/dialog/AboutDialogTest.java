package com.talvofen.speedcam.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talvofen.speedcam.LandingActivityTest;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.util.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The about dialog, from the radar screen's menu, shows the device's ads id and leads to the store page. */
@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {

  @Test
  public void showsDeviceIdAndOpensTheStorePage() {
    Activity activity = LandingActivityTest.landing();
    SharedPreferences.setAdsId(activity, "ads-id-1");

    shadowOf(activity).clickMenuItem(R.id.action_about);
    shadowOf(Looper.getMainLooper()).idle();

    AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(shown.isShowing());
    String deviceId = ((TextView) shown.findViewById(R.id.device_id)).getText().toString();
    assertTrue(deviceId, deviceId.startsWith("Device id : \nads-id-1"));

    shown.findViewById(R.id.leave_rating_bt).performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
  }
}
