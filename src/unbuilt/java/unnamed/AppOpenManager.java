/*
 * Loads and shows a full-screen app-open ad, and tracks the foreground activity through the
 * application's activity lifecycle callbacks. The constructor registers for those callbacks and
 * adds this object as a process lifecycle observer. When a LandingActivity is created, nothing has
 * been shown since the last SplashActivity, and the eligibility, canShowAds and remote-config
 * checks all pass, it calls showAdIfAvailable. That method shows a loaded ad over currentActivity,
 * or else sets showAdWhenReady and starts a load. loadCallback and fullScreenCallback are built
 * with a reference to this manager and receive the load and show events.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.SCApplication;
import com.talvofen.speedcam.SplashActivity;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so it is shared by every instance. This class only reads it.
     */
    public static boolean isShowingAd = false;

    /**
     * The loaded ad, or null when none is held. fetchAdIfNull requests a new ad only while this is
     * null.
     */
    public xb appOpenAd = null;
    public final AppOpenAdListener loadCallback = new AppOpenAdListener(this);
    public final r5 fullScreenCallback = new r5(this, 1);
    /**
     * This class only ever sets it to true, when a show request could not be met.
     */
    public boolean showAdWhenReady = false;
    /**
     * The activity most recently created, started or resumed, and the one the ad is shown over. It
     * is cleared when that same activity is destroyed.
     */
    public Activity currentActivity;
    public final SCApplication application;
    /**
     * Set after a show and reset when a SplashActivity is created, so a LandingActivity shows at
     * most one ad per splash cycle.
     */
    public boolean showedToUser;

    public AppOpenManager(SCApplication application) {
        this.application = application;
        // Activities created before this constructor runs are never reported, so currentActivity
        // stays null until the next lifecycle event.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Requests an ad unless one is already loaded.
     */
    public void fetchAdIfNull() {
        Log.d("AppOpenManager", "fetchAdIfNull");
        if (appOpenAd != null) {
            Log.d("AppOpenManager", "fetchAd isAdAvailable skipped");
            return;
        }

        if (appOpenAd != null) {
            Log.d("AppOpenManager", "fetchAd appOpenAd already created - Skipped");
        } else {
            X4 builder = new X4(0);
            Y4 request = new Y4(builder);
            // The same remote flag also gates showing in onActivityCreated, so turning it off
            // stops both loading and showing.
            final boolean allowedAppOpenAd = RemoteConfig.getInstance().getBoolean("ad_open_allowed");
            LogUtils.logWithFlag("fetchAd allowedAppOpenAd: ", "AppOpenManager", allowedAppOpenAd);
            if (allowedAppOpenAd) {
                xb.load(
                        /* context = */ application,
                        /* adUnitId = */ "ca-app-pub-0000000000000000/0000000000",
                        /* adRequest = */ request,
                        /* appOpenAdLoadCallback = */ this.loadCallback);
                // This event is logged only when a load is actually requested.
                AnalyticsLogger.logEvent(application.getApplicationContext(), "ads_category", "ADMOB_OPEN_APP_AD_REQUESTED");
            }
        }
    }

    /**
     * Shows the ad if one isn't already showing, otherwise requests a new one.
     */
    public void showAdIfAvailable() {
        Log.d("AppOpenManager", "showAdIfAvailable");
        // Only show ad if there is not already an ad currently being shown
        if (!isShowingAd && appOpenAd != null && !application.adsDisabled) {
            Log.d("AppOpenManager", "Will show ad.");

            if (appOpenAd != null) {
                // The callback is attached before show so the show events reach this manager.
                appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                appOpenAd.show(currentActivity);
                showedToUser = true;
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");

            showAdWhenReady = true;
            fetchAdIfNull();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d("AppOpenManager", "onActivityCreated " + activity + " showedToUser " + showedToUser);
        currentActivity = activity;
        // case 1 - a new SplashActivity resets the shown flag
        if (activity instanceof SplashActivity) {
            showedToUser = false;
        }

        // case 2 - if LandingActivity has show first time after SplashActivity
        if (activity instanceof LandingActivity && !showedToUser && ContextUtils.isEligible(activity.getApplicationContext())) {
            Log.d("AppOpenManager", "onActivityCreated case 2");
            final boolean isAdsAllowed = ActivityUtils.canShowAds(activity) && RemoteConfig.getInstance().getBoolean("ad_open_allowed");
            LogUtils.logWithFlag("onActivityCreated case 2.1 isAdsAllowed ", "AppOpenManager", isAdsAllowed);
            if (isAdsAllowed) {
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
        // Clears the reference only when the remembered activity is destroyed, so a destroyed activity is never kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
