package com.talvofen.speedcam.ads.admob;

import android.content.Context;

import com.talvofen.speedcam.util.SharedPreferences;

import unnamed.RemoteConfig;

/**
 * Whether an ad format may be shown now: the remote flag allows the format, so does the server's
 * permit for the device's country (banner and interstitial), and the user has not switched ads off
 * by a purchase or for a while with coins or a promo code.
 */
public final class AdsPolicy {

    private AdsPolicy() {
    }

    public static boolean isAppOpenAdsAllowed(Context context) {
        return RemoteConfig.getInstance().getBoolean("ad_open_allowed") && !isAdsDisabled(context);
    }

    public static boolean isBannerAdsAllowed(Context context) {
        return RemoteConfig.getInstance().getBoolean("ad_banner_allowed")
                && SharedPreferences.getAdsPermitPrefs(context).allowBanner && !isAdsDisabled(context);
    }

    public static boolean isInterstitialAdsAllowed(Context context) {
        return RemoteConfig.getInstance().getBoolean("ad_interstitial_allowed")
                && SharedPreferences.getAdsPermitPrefs(context).allowInterstitial && !isAdsDisabled(context);
    }

    static boolean isAdsDisabled(Context context) {
        return SharedPreferences.isAdsWasDisabledByInAppPurchasing(context)
                || SharedPreferences.getAdsDisabledEndTime(context) > System.currentTimeMillis();
    }
}
