package com.talvofen.speedcam.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The consent form is answered, the answer reaches every ads SDK and AdMob starts. */
@RunWith(RobolectricTestRunner.class)
public class GdprUserConsentTest {

  @Test
  public void consentAnswerStartsAdmobAndReachesTheAdsSdks() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    List<Boolean> callbacks = new ArrayList<>();

    new GdprUserConsent().execute(activity, restart -> {
      callbacks.add(restart);
      return kotlin.Unit.INSTANCE;
    });
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue("no answer yet", callbacks.isEmpty());

    AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(form.isShowing());
    form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(List.of(true), callbacks);
    assertTrue(MobileAds.isInitialized());
    assertEquals(Boolean.TRUE, IronSource.getConsent());
    assertEquals("true", activity.getSharedPreferences("unityads-metadata", 0).getString("privacy.consent", null));
  }
}
