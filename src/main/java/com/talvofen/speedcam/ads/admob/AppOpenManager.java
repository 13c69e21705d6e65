/*
 * Loads an app-open ad, gated by the remote-config flag ad_open_allowed, and shows it over the
 * activity last reported by the lifecycle callbacks it registers at construction. A
 * LandingActivity created while showedToUser is false, reset by a SplashActivity creation, calls
 * showAdIfAvailable when the landing activity and AdsPolicy both allow it. When nothing can be
 * shown, showAdIfAvailable sets showAfterLoading and starts a load, and the load callback shows
 * the ad as soon as it arrives. The held ad is dropped once it shows, is dismissed or fails to
 * show, and analytics events mark each step.
 */
package com.talvofen.speedcam.ads.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.SCApplication;
import com.talvofen.speedcam.SplashActivity;
import com.talvofen.speedcam.util.GAUtils;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String AD_OPEN_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Static, so shared by every instance; set when an ad shows and cleared only on dismissal, not
     * when showing fails.
     */
    private static boolean isShowingAd = false;
    private static final String TAG = "AppOpenManager";
    /**
     * The loaded ad, or null when none is held; isAdAvailable is just this null check.
     */
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private final SCApplication myApplication;
    /**
     * Reset when a SplashActivity is created and set after a show call, so once an ad has been
     * shown, later LandingActivity creations show nothing until the next SplashActivity.
     */
    private boolean showedToUser;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
                // Handle the error.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    GAUtils.sendEvent(myApplication.getApplicationContext(),
                            "ads_category", GAUtils.EventAction.ADMOB_OPEN_APP_AD_FAILED_TO_LOAD);
                    // A failed load cancels any pending show request, so a later successful load
                    // will not pop up an ad on its own.
                    showAfterLoading = false;
                    Log.d(TAG, "error in loading loadAdError " + loadAdError);
                }

                // Save the loaded appOpenAd.
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    super.onAdLoaded(AppOpenManager.this.appOpenAd);
                    AppOpenManager.this.appOpenAd = appOpenAd;
                    GAUtils.sendEvent(myApplication.getApplicationContext(),
                            "ads_category", GAUtils.EventAction.ADMOB_OPEN_APP_AD_LOADED);

                    // Clearing the flag after the call matters: if showing is still blocked, for
                    // example by the radar, showAdIfAvailable sets the flag again and
                    // fetchAdIfNull returns because an ad is now held, and the next line then
                    // leaves the flag false.
                    if (showAfterLoading) {
                        showAdIfAvailable();
                        showAfterLoading = false;
                    }
                }
            };

    private FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "onAdDismissedFullScreenContent");
                    // Dropping the ad lets the next fetchAdIfNull request a fresh one.
                    appOpenAd = null;
                    isShowingAd = false;
                    GAUtils.sendEvent(myApplication.getApplicationContext(),
                            "ads_category", GAUtils.EventAction.ADMOB_OPEN_APP_AD_DISMISSED);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "onAdFailedToShowFullScreenContent adError " + adError);
                    appOpenAd = null;
                    GAUtils.sendEvent(myApplication.getApplicationContext(),
                            "ads_category", GAUtils.EventAction.ADMOB_OPEN_APP_AD_FAILED_TO_SHOW);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The ad is dropped as soon as it shows, so isAdAvailable turns false while it
                    // is still on screen; isShowingAd is what blocks a second show meanwhile.
                    isShowingAd = true;
                    appOpenAd = null;
                    Log.d(TAG, "onAdShowedFullScreenContent");
                    GAUtils.sendEvent(myApplication.getApplicationContext(),
                            "ads_category", GAUtils.EventAction.ADMOB_OPEN_APP_AD_SHOWED);
                }
            };
    private boolean showAfterLoading = false;

    public AppOpenManager(SCApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Request an ad.
     */
    public void fetchAdIfNull() {
        Log.d(TAG, "fetchAdIfNull");
        // Returns early when an ad is already held; a load still in flight leaves appOpenAd null,
        // so a call during it requests again.
        if (isAdAvailable()) {
            Log.d(TAG, "fetchAd isAdAvailable skipped");
            return;
        }
        if (appOpenAd != null) {
            Log.d(TAG, "fetchAd appOpenAd already created - Skipped");
            return;
        }

        // Request an ad.
        AdRequest request = getAdRequest();
        boolean allowedAppOpenAd = FirebaseRemoteConfig.getInstance().getBoolean("ad_open_allowed");
        Log.d(TAG, "fetchAd allowedAppOpenAd: " + allowedAppOpenAd);
        // When the flag is off nothing is requested and showAfterLoading keeps whatever value it
        // had.
        if (allowedAppOpenAd) {
            AppOpenAd.load(this.myApplication, AD_OPEN_UNIT_ID, request, loadCallback);
            GAUtils.sendEvent(myApplication.getApplicationContext(),
                    "ads_category", GAUtils.EventAction.ADMOB_OPEN_APP_AD_REQUESTED);
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(TAG, "onActivityCreated " + activity + " showedToUser " + showedToUser);
        currentActivity = activity;
        if (activity instanceof SplashActivity) {
            showedToUser = false;
        }
        // Needs a landing activity, no ad shown since the last splash, and the activity's own
        // permission; AdsPolicy then gives a further check.
        if (activity instanceof LandingActivity && !showedToUser && ((LandingActivity)activity).isAllowToShowStartAppAd()) {
            Log.d(TAG, "onActivityCreated case 2");
            boolean adsAllowed = AdsPolicy.isAppOpenAdsAllowed(activity);
            Log.d(TAG, "onActivityCreated case 2.1 isAdsAllowed " + adsAllowed);
            if (adsAllowed) {
                showAdIfAvailable();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity is destroyed, until the next created, started or
        // resumed callback sets it again.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void showAdIfAvailable() {
        Log.d(TAG, "showAdIfAvailable");
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable() && !this.myApplication.isRadarStarted()) {
            Log.d(TAG, "Will show ad.");
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
                // Set right after the show call rather than in the shown callback, so it is set
                // even if showing then fails.
                showedToUser = true;
            }
        } else {
            Log.d(TAG, "Can not show ad.");
            // Any failed condition arms showAfterLoading; if an ad is already held (blocked by the
            // radar or an ad on screen) fetchAdIfNull returns at once and the flag stays armed
            // until the next load callback.
            showAfterLoading = true;
            fetchAdIfNull();
        }
    }

}
