package com.talvofen.speedcam.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: with GPS off the warning offers the location settings. */
@RunWith(RobolectricTestRunner.class)
public class GpsDialogTest {

  @Test
  public void noGpsWarningOpensLocationSettings() {
    Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    GpsDialog dialog = GpsDialog.newInstance(GpsDialog.TypeDialog.NO_GPS);
    dialog.show(activity.getFragmentManager(), "gps");
    shadowOf(Looper.getMainLooper()).idle();

    ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
  }
}
