package com.talvofen.speedcam;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvofen.speedcam.ads.admob.AppOpenManager;
import com.talvofen.speedcam.job.JobsHelper;
import com.talvofen.speedcam.util.RemotePermission;

import unnamed.CryptoKeys;
import unnamed.CryptoUtils;
import unnamed.PendingPoiReceiver;

/**
 * The application object. It holds the radar's running flag for the ad code, starts Firebase from
 * the options shipped in the resources with the remote flags' defaults, and starts the ads SDK once the user's consent allows it.
 */
public class SCApplication extends Application implements Configuration.Provider {

    private static final String TAG = "SCApplication";

    /** Set by SpeedCamDetectorService while the radar runs, cleared when it stops. */
    public boolean isMonitoringRunning;

    /** When set, no app-open ad is shown. */
    public boolean adsDisabled;

    private boolean admobInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        FirebaseApp.initializeApp(this);
        // Crashlytics keeps its reports on the device: no upload, no settings fetch (no server here)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        // shows an app-open ad when the radar screen follows the splash
        new AppOpenManager(this);
        // the secure token and its key, as the splash asks for them, for a process started at any
        // screen or by a worker
        CryptoUtils.requestRemoteSecureToken(this);
        CryptoKeys.initialize(this, false);
        JobsHelper.startInitialJob(this, false);
        JobsHelper.startFetchCountriesJob(this);
        RemotePermission.requestRemotePermissions(this);
        JobsHelper.startInAppPurchaseJob(this);
        // what waits for the server (new POIs, ratings, edits, removals) goes when the network comes back
        registerReceiver(new PendingPoiReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** WorkManager starts on first use with this configuration (the workers' token, sync and ads jobs), in the main process. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setMinimumLoggingLevel(Log.INFO).setDefaultProcessName(getPackageName()).build();
    }

    public boolean isRadarStarted() {
        return isMonitoringRunning;
    }

    /**
     * Called by GdprUserConsent whenever ads may be requested, which can be twice in one pass, so
     * only the first call starts the SDK.
     */
    public void initAdmob() {
        Log.d(TAG, "initAdmob");
        if (admobInitialized) {
            return;
        }
        admobInitialized = true;
        MobileAds.initialize(this);
    }
}
