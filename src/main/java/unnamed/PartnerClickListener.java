package unnamed;

import android.app.Activity;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.talvofen.speedcam.service.SyncUserManager;
import com.talvofen.speedcam.util.FirebaseUtils;

/**
 * Serves two roles: a dialog click action selected by variant, and a rewarded-ad reward callback.
 */
public final class PartnerClickListener implements OnUserEarnedRewardListener, MaterialDialog.SingleButtonCallback {
    public final int variant;
    public final Activity activity;

    public PartnerClickListener(Activity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(MaterialDialog adListener, DialogAction which) {
        // Both branches log, dismiss and track the same cancel event. Only the log text differs.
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
        // The last reward amount is kept in a static field on ActivityUtils.
        ActivityUtils.lastEarnedAmount = amount;
        AnalyticsLogger.logEvent(activity, "ads_category", "ADMOB_REWARDS_ADS_EARNED");
        Log.d("KKK", "updateCoinsForUserProfileAndSyncWithBe rewardAmount " + amount);
        UserProfile userProfile = (UserProfile) UserPreferences.getUserProfileLiveData(activity).getValue();
        // Without a stored profile, the reward is logged but not credited.
        if (userProfile == null) {
            Log.d("KKK", "updateCoinsForUserProfileAndSyncWithBe Exit UserProfile is null");
            return;
        }
        Coins coins = userProfile.coins;
        // The first reward creates Coins, and later rewards add to the total. For example, total
        // 10 plus 5 gives 15, with lastEarned 5.
        if (coins == null) {
            Coins coins2 = new Coins(0);
            coins2.totalCoins = amount;
            coins2.lastEarned = amount;
            userProfile.coins = coins2;
        } else {
            coins.totalCoins += amount;
            coins.lastEarned = amount;
        }
        // The profile is saved locally before the sync is requested.
        UserPreferences.saveUserProfile(activity, userProfile);
        SyncUserManager.start(activity, SyncUserManager.Mode.UPDATE_USER);
    }
}
