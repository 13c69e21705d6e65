package com.talvofen.speedcam.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.talvofen.speedcam.ads.admob.AdsPolicy;

/**
 * Banner ads: a banner is requested into the screen's holder when the remote flag and the user's
 * ads state allow it; the holder shows only once an ad arrived.
 */
public final class AdsUtils {

    private static final String TAG = "AdsUtils";

    private AdsUtils() {
    }

    public static void initBannerAds(Activity activity, NativeAdMeta meta) {
        ViewGroup holder = activity.findViewById(meta.containerId);
        if (holder == null) {
            return;
        }
        if (!AdsPolicy.isBannerAdsAllowed(activity)) {
            holder.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(meta.adUnitId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                holder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "banner onAdFailedToLoad " + error);
                holder.setVisibility(View.GONE);
            }
        });
        holder.removeAllViews();
        holder.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void hideBannerAds(Activity activity) {
        for (NativeAdMeta meta : NativeAdMeta.values()) {
            View holder = activity.findViewById(meta.containerId);
            if (holder != null) {
                holder.setVisibility(View.GONE);
            }
        }
    }
}
