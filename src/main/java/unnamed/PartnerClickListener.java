/*
 * Handles two events for an activity: a dialog button click and a rewarded ad's earned reward.
 * onClick logs an analytics event, dismisses the dialog and records PARTNER_CANCEL_BT as the user
 * action in FirebaseUtils. The variant changes only the debug log text. onUserEarnedReward stores
 * the reward amount in the static ActivityUtils.lastEarnedAmount, logs an event and passes the
 * same amount to CoinUtilsKt.updateCoinsForUserProfileAndSyncWithBe.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.talvofen.speedcam.coins.CoinUtilsKt;
import com.talvofen.speedcam.util.FirebaseUtils;

public final class PartnerClickListener implements OnUserEarnedRewardListener, MaterialDialog.SingleButtonCallback {
    public final int variant;
    public final Activity activity;

    /**
     * variant selects only which debug message onClick prints; any value other than 1 takes the
     * default branch.
     */
    public PartnerClickListener(Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog adListener, DialogAction which) {
        // Both branches log the same analytics event, dismiss the dialog and set the same Firebase
        // key, so a change to one usually belongs in both.
        switch (this.variant) {
            case 1:
                Activity activity = this.activity;
                Log.d("PartnersUtils", "userAgreement onClick cancelbutton button in negative method");
                AnalyticsLogger.logEvent(activity, "fenronor_category", "FENRONOR_CANCEL_BT_CLICK");
                adListener.dismiss();
                FirebaseUtils.setUserActionKey(FirebaseUtils.FirebaseKeys.UserAction.PARTNER_CANCEL_BT);
                return;
            default:
                Activity activity2 = this.activity;
                Log.d("PartnersUtils", "userAgreement onClick cancelbutton button in positive method");
                AnalyticsLogger.logEvent(activity2, "fenronor_category", "FENRONOR_CANCEL_BT_CLICK");
                adListener.dismiss();
                FirebaseUtils.setUserActionKey(FirebaseUtils.FirebaseKeys.UserAction.PARTNER_CANCEL_BT);
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Activity activity = this.activity;
        int amount = rewardItem.getAmount();
        Log.d("AdsUtils", "RewardedAd ->  The user earned the reward. rewardType " + rewardItem.getType() + ", rewardAmount= " + amount);
        // Static and shared, so every later reader sees the amount from the most recent reward,
        // whichever activity earned it.
        ActivityUtils.lastEarnedAmount = amount;
        AnalyticsLogger.logEvent(activity, "ads_category", "ADMOB_REWARDS_ADS_EARNED");
        // The amount is passed on unchanged; for example, a reward with amount 10 hands 10 to the
        // coin update.
        CoinUtilsKt.updateCoinsForUserProfileAndSyncWithBe(activity, amount);
    }
}
