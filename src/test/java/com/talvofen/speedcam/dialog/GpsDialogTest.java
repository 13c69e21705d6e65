package com.talvofen.speedcam.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.talvofen.speedcam.LandingActivityTest;
import com.talvofen.speedcam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With GPS off, the radar screen's GPS indicator warns and offers the location settings. */
@RunWith(RobolectricTestRunner.class)
public class GpsDialogTest {

  @Test
  public void noGpsWarningOpensLocationSettings() {
    Activity activity = LandingActivityTest.landing();
    shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    // the radar screen's GPS indicator shows, and explains itself
    assertEquals(View.VISIBLE, activity.findViewById(R.id.gps_indicator).getVisibility());
    activity.findViewById(R.id.gps_indicator).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    GpsDialog dialog = (GpsDialog) activity.getFragmentManager().findFragmentByTag("gps");

    ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
  }
}
