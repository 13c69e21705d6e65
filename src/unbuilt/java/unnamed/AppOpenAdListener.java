/*
 * Receives load results for an app-open ad and records them on an AppOpenManager. A failure logs
 * an analytics event and clears showAdWhenReady; a success stores the ad in appOpenAd and, if a
 * show was requested, shows it at once.
 */
package unnamed;

import android.util.Log;

public final class AppOpenAdListener extends wb {

    public final AppOpenManager manager;

    public AppOpenAdListener(AppOpenManager appOpenManager) {
        manager = appOpenManager;
    }

    @Override
    public final void onAdFailedToLoad(Zf0 adError) {
        AnalyticsLogger.logEvent(manager.application.getApplicationContext(), "ads_category", "ADMOB_OPEN_APP_AD_FAILED_TO_LOAD");
        manager.showAdWhenReady = false;
        Log.d("AppOpenManager", "error in loading loadAdError " + adError);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        xb ad = ((xb) obj);
        xb prevAd = manager.appOpenAd;
        manager.appOpenAd = ad;
        AnalyticsLogger.logEvent(manager.application.getApplicationContext(), "ads_category", "ADMOB_OPEN_APP_AD_LOADED");
        // showAdIfAvailable runs while showAdWhenReady is still true; the flag is cleared only
        // after it returns.
        if (manager.showAdWhenReady) {
            manager.showAdIfAvailable();
            manager.showAdWhenReady = false;
        }
    }
}
