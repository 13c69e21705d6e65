// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads >= 20 is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
