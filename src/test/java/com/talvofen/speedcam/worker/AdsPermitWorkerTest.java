package com.talvofen.speedcam.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import androidx.work.WorkInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvofen.speedcam.ads.admob.AdsPolicy;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.util.RemotePermission;
import com.talvofen.speedcam.util.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextHolder;

/**
 * The ads permit of the device's country is asked once a day, stored, Landing is told, and it
 * decides the banner and the interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsPermitWorkerTest {

    @Test
    public void permitOfTheCountryIsStoredAndLandingTold() throws Exception {
        AppServer server = AppServer.start();
        server.reset();
        Context app = RuntimeEnvironment.getApplication();
        // the server's permit for Switzerland allows neither banners nor interstitials
        Shadows.shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("ch");
        List<Intent> received = new ArrayList<>();
        ContextHolder.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("action_notify_ads_settings_changed"));

        RemotePermission.requestRemotePermissions(app);

        assertEquals(WorkInfo.State.SUCCEEDED, TokenWorkerTest.awaitWork(app, "AdsPermitWorker").getState());
        JsonObject stored = JsonParser.parseString(
                PreferenceManager.getDefaultSharedPreferences(app).getString("key_ads_permit", "")).getAsJsonObject();
        assertFalse(stored.get("allowBanner").getAsBoolean());
        assertFalse(stored.get("allowInterstitial").getAsBoolean());
        assertEquals(1, received.size());
        // the stored permit decides the banner and the interstitial
        assertFalse(AdsPolicy.isBannerAdsAllowed(app));
        assertFalse(AdsPolicy.isInterstitialAdsAllowed(app));

        // a second request within the day is not sent
        long last = SharedPreferences.getLastTimeCallingAdsPermitApi(app);
        RemotePermission.requestRemotePermissions(app);
        assertEquals(1, server.table("ads_permit_requests").size());
        assertEquals(last, SharedPreferences.getLastTimeCallingAdsPermitApi(app));
    }
}
