package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.util.AuthUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The profile screen signs in through the sign-in screen, shows the server's user, syncs and signs out. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

  @Test
  public void signsInShowsTheServersUserSyncsAndSignsOut() {
    AppServer server = AppServer.start();
    server.reset();
    // The system creates the manifest's providers at the start; the host creates them on first use.
    Robolectric.setupContentProvider(PicassoProvider.class, "com.talvofen.speedcam.com.squareup.picasso");
    ActivityController<AuthActivity> screen = Robolectric.buildActivity(AuthActivity.class).setup();
    AuthActivity activity = screen.get();
    assertEquals(View.VISIBLE, activity.authCard.getVisibility());

    // backing out of the sign-in screen is a failed sign-in: told so, still signed out
    activity.findViewById(R.id.sign_in_button).performClick();
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.can_not_sign_in_with_google_account)));
    assertEquals(View.VISIBLE, activity.authCard.getVisibility());

    activity.findViewById(R.id.sign_in_button).performClick();
    Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
    KickoffActivity picker = Robolectric.buildActivity(KickoffActivity.class, signIn).setup().get();
    picker.findViewById(R.id.bt_google).performClick();
    shadowOf(activity).receiveResult(signIn, shadowOf(picker).getResultCode(), null);
    TestWait.until(() -> activity.authCard.getVisibility() == View.GONE);

    assertEquals("Driver", activity.userNameText.getText().toString());
    assertEquals("driver@example.com", activity.userEmailText.getText().toString());
    String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    assertNotNull(server.find("users", "firebaseId", uid));
    assertEquals(uid, AuthUtils.getLoggedUser(activity).firebaseId);

    activity.syncSettingsButton.performClick();
    assertEquals(View.VISIBLE, activity.syncProgress.getVisibility());
    TestWait.until(() -> activity.syncProgress.getVisibility() == View.GONE);
    assertNotEquals(activity.getString(R.string.sync_failed), ShadowToast.getTextOfLatestToast());

    activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_log_out));
    TestWait.until(() -> activity.authCard.getVisibility() == View.VISIBLE);
    assertNull(FirebaseAuth.getInstance().getCurrentUser());
    assertNull(AuthUtils.getLoggedUser(activity));
    screen.pause().stop().destroy();
  }
}
