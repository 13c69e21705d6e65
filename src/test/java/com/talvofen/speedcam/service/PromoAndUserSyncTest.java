package com.talvofen.speedcam.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.auth.FirebaseAuth;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.promo.PromoType;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.util.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserPreferences;
import unnamed.UserProfile;

/** A promo code activated and the user synced, through the app's service and manager, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PromoAndUserSyncTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Intent> heard = new ArrayList<>();
    private AppServer server;

    @Before
    public void setUp() {
        server = AppServer.start();
        server.reset();
    }

    private void listen(String action) {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter(action));
    }

    private void activate(String code) {
        Intent intent = new Intent(context, PromoActivationService.class).putExtra("extra_promo_code", code);
        Robolectric.buildIntentService(PromoActivationService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPromoCodeUnlocksItsFeatureAndAnUnknownOneShowsTheServersError() {
        listen("action_notify_ads_settings_changed");

        activate("NOADS");
        assertTrue(UserPreferences.isPromoCodeEnabled(context, PromoType.REMOVE_ADS));
        assertEquals(1, heard.size());
        assertEquals(context.getString(R.string.promo_code_activated_remove_ads), ShadowToast.getTextOfLatestToast());

        activate("WRONG");
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(context.getString(R.string.promo_code_activated_remove_ads).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, heard.size());
    }

    @Test
    public void aSignedInUsersProfileIsSyncedWithTheServer() throws Exception {
        FirebaseAuth.getInstance().signIn("google.com", "d@example.org", null, "Driver");
        UserProfile profile = new com.talvofen.speedcam.nework.AuthConnection().signUpUser(
                new UserProfile("uid-1", "Driver", "d@example.org", null, null, "dev", "fcm", 0, 0, "1.0"), context);
        profile.displayedName = "Renamed";
        SharedPreferences.saveUserProfile(context, profile);
        listen(SyncUserManager.ACTION_SYNC_FINISHED);

        SyncUserManager.start(context, SyncUserManager.Mode.UPDATE_USER);
        long end = System.currentTimeMillis() + 10_000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(heard.get(0).getBooleanExtra(SyncUserManager.EXTRA_RESULT_IS_SUCCESS, false));
        assertFalse(server.select("users", u -> u.get("displayedName").getAsString().equals("Renamed")).isEmpty());
        FirebaseAuth.getInstance().signOut();
    }
}
