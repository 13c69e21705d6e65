/*
 * Handles the disagree button of a user agreement dialog. It records in default shared preferences
 * that the agreement was shown and the licence not accepted, logs analytics and tracking events,
 * then calls the partner decline handler and sends a broadcast.
 */
package unnamed;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.talvofen.speedcam.LandingActivity;

public final class UserAgreementDisagreeListener implements AdAction {
    public final LandingActivity activity;

    public UserAgreementDisagreeListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final AdListener dialog) {
        Log.d("PartnersUtils", "userAgreement onClick DISAGREE button");
        LandingActivity landingActivity = this.activity;
        // Both writes use apply, which queues them asynchronously, so they may not be on disk when
        // the broadcast goes out.
        PreferenceManager.getDefaultSharedPreferences(landingActivity)
                .edit().putBoolean("key_fenronor_agreement_showed", true)
                .apply();
        PreferenceManager.getDefaultSharedPreferences(landingActivity)
                .edit().putBoolean("key_fenronor_licence_accepted", false)
                .apply();
        AnalyticsLogger.logEvent(landingActivity, "fenronor_category",
                "FENRONOR_DISAGREE_BT_CLICK");
        EventTracker.track(PartnerEvent.PARTNER_DECLINE_BT);
        // Failures in the decline handler or the broadcast are only logged, and Throwable also
        // catches Errors; the preference and analytics steps above have already taken effect.
        try {
            PartnersUtils.onAgreementDeclined(landingActivity);
            ContextHolder.getInstance(landingActivity)
                    .sendBroadcast(new Intent("com.example.speedcam.FENRONOR_AGREEMENT_DECLINED"));
        } catch (Throwable th) {
            Log.e("PartnersUtils",
                    "fenronorPartnerShipFlow error", th);
        }
    }
}
