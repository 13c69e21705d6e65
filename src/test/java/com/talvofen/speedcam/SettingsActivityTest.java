package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.talvofen.speedcam.entity.SpeedUnit;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The settings screen writes the preferences that the radar reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  @Test
  public void switchingWatchSupportStoresItAndNoWatchClearsTheWatchFlag() {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
        activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

    SwitchPreferenceCompat wear = fragment.findPreference("key_allow_support_wear");
    wear.performClick();
    assertTrue(prefs.getBoolean("key_allow_support_wear", false));

    ((ListPreference) fragment.findPreference("speed_unit")).setValue("IMPERIAL");
    assertEquals("the radar's speed unit", SpeedUnit.IMPERIAL, com.talvofen.speedcam.util.SharedPreferences.getSpeedUnit(activity));

    prefs.edit().putBoolean("key_get_support_wear_on_device", true).apply();
    new ConnectedWatchesListener(fragment).onConnectedWatches(new ArrayList<>());
    assertFalse(prefs.contains("key_get_support_wear_on_device"));
  }
}
