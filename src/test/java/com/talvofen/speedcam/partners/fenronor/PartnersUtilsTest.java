package com.talvofen.speedcam.partners.fenronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvofen.speedcam.Until;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.RemoteConfig;

/** Agreeing to the partner terms starts the partner SDKs the remote flags allow; disagreeing stops them. */
@RunWith(RobolectricTestRunner.class)
public class PartnersUtilsTest {

    @Test
    public void agreeStartsPartnerSdksAndDisagreeStopsThem() {
        Until.until("the remote defaults", () -> RemoteConfig.getInstance().getBoolean("ad_open_allowed"));
        Map<String, Object> flags = new HashMap<>();
        flags.put("sdkBravoviaEnabled", true);
        flags.put("adkM2CatalystEnabled", true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(flags);
        Until.until("the partner flags", () -> RemoteConfig.getInstance().getBoolean("sdkBravoviaEnabled"));

        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter(PartnersUtils.Actions.INTERNAL_AGREEMENT_ACCEPTED);
        filter.addAction(PartnersUtils.Actions.INTERNAL_AGREEMENT_DECLINED);
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);

        // First time: Agree and Disagree, not cancelable.
        PartnersUtils.partnersUIFlow(activity);
        MaterialStyledDialog dialog = (MaterialStyledDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Until.until("the accepted broadcast", () -> broadcasts.contains(PartnersUtils.Actions.INTERNAL_AGREEMENT_ACCEPTED));
        assertTrue(PartnersUtils.PartnersPreferences.isAgreementAccepted(activity));
        assertTrue(prefs(activity, "bravovia").getBoolean("started", false));
        assertTrue(prefs(activity, "m2sdk").getBoolean("data_collection_on", false));

        // Accepted, the dialog comes back no sooner than 24 hours later.
        PartnersUtils.partnersUIFlow(activity);
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // From the menu, once accepted: Disagree (negative) and Cancel.
        MaterialStyledDialog again = PartnersUtils.showTermsOfUseDialog(activity);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Until.until("the declined broadcast", () -> broadcasts.contains(PartnersUtils.Actions.INTERNAL_AGREEMENT_DECLINED));
        assertFalse(PartnersUtils.PartnersPreferences.isAgreementAccepted(activity));
        assertFalse(prefs(activity, "bravovia").getBoolean("started", true));
        assertFalse(prefs(activity, "m2sdk").getBoolean("data_collection_on", true));
    }

    private static android.content.SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
