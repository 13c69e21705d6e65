// Stand-in for the Google Mobile Ads SDK (play-services-ads >= 20, whose API no registry here
// serves). No ad service is reached: initialization only marks the SDK ready.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
