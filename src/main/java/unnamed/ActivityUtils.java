package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.entity.promo.PromoType;

/**
 * The ads rules, and the rewarded ad that the profile screen shows for coins.
 */
public final class ActivityUtils {

    /** The rewarded ad being shown, cleared when it closes. */
    public static RewardedAd rewardedAd;

    /** The coins that the ad being shown has earned. */
    public static int lastEarnedAmount;

    /**
     * Ads show unless a subscription, a promo code or coins spent on an inventory disabled them.
     */
    public static boolean canShowAds(Context context) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return !prefs.getBoolean("key_ads_was_disabled_by_inapp_purchasing", false)
                && !UserPreferences.isPromoCodeEnabled(context, PromoType.REMOVE_ADS)
                && prefs.getLong("key_ads_disable_end_time_timestamp", 0) < System.currentTimeMillis();
    }

    /**
     * Premium is offered to whoever has no subscription yet.
     */
    public static boolean isPremiumAllowed(Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_premium_subscription_enabled", false);
    }

    /**
     * Checks the profile screen's premium block again after the given seconds, while it stays
     * open: a subscription bought meanwhile hides the offer.
     */
    public static void handleAction(AuthActivity activity, int seconds) {
        activity.handler.postDelayed(new AuthActivityTask(activity, 0), seconds * 1000L);
    }
}
