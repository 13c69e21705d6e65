/*
 * Splash screen that starts the app's background setup and then sends the user to the next screen.
 * onCreate fills in the views, starts the remote token request and key setup, runs a
 * ContextRunnable on its own thread, binds SpeedCamDetectorService and asks the Wearable API for
 * connected nodes. The remote-config receiver is registered in onResume and unregistered in
 * onPause, and the service is unbound in onDestroy, so each registration has a matching release.
 * openRadarScreen and startNextScreen are the two exits. Each starts the next activity and
 * finishes this one only while the activity is not already finishing.
 */
package com.talvofen.speedcam;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Wearable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talvofen.speedcam.service.DownloadService;
import com.talvofen.speedcam.service.SpeedCamDetectorService;

import com.talvofen.speedcam.util.AppUtils;
import unnamed.AnalyticsLogger;
import unnamed.AnimationListener;
import unnamed.ContextHolder;
import unnamed.ContextRunnable;
import unnamed.CryptoKeys;
import unnamed.CryptoUtils;
import unnamed.ImageHeaderUtil;
import unnamed.IndexedCallback;
import unnamed.IndexedRunnable;
import unnamed.MapActivity;
import unnamed.MultiServiceConnection;
import unnamed.NavigationModeBinder;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigReceiver;
import unnamed.WearMessageClient;

public class SplashActivity extends MapActivity {

    private static final String TAG = "SplashScreen";

    public NavigationModeBinder animationLoader;

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Removed from the handler in onPause, so it cannot run after the splash has left the
     * foreground.
     */
    public final IndexedRunnable pendingRunnable = new IndexedRunnable(this, 3);

    public Handler handler;

    public TextView titleText;

    public ImageView backgroundImage;

    /**
     * Bound in onCreate and unbound in onDestroy, so the binding lasts the whole life of the
     * activity.
     */
    public final MultiServiceConnection serviceConnection = new MultiServiceConnection(this, 3);

    public final Gson gson = new GsonBuilder().create();

    /**
     * Registered in onResume and unregistered in onPause, so it only receives updates while the
     * screen is visible.
     */
    public final RemoteConfigReceiver remoteConfigReceiver = new RemoteConfigReceiver(this, 5);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this, SystemBarStyle.dark(0), SystemBarStyle.dark(0));
        setContentView(R.layout.activity_splash);

        checkAppUsageRestriction();

        handler = new Handler();
        titleText = findViewById(R.id.text1);
        backgroundImage = findViewById(R.id.bg_img);
        LottieAnimationView animation = findViewById(R.id.lottieView);

        AnimationListener animatedView = new AnimationListener(this, 8);
        animation.addAnimatorListener(animatedView);

        String appVersion = AppUtils.getAppVersion(this);
        final TextView licenceTextView = findViewById(R.id.tv_licence);
        licenceTextView.setText(getString(R.string.licence_watermark) + "\n ver." + appVersion);

        // Picks one of two backgrounds by the parity of the clock in milliseconds, so about half
        // of all launches differ. For example, 1001 is odd and keeps the layout's own image, while
        // 1002 is even and switches to img_splash2.
        if (System.currentTimeMillis() % 2L == 0L) {
            backgroundImage.setImageResource(R.drawable.img_splash2);
        }

        CryptoUtils.requestRemoteSecureToken(getApplicationContext());
        CryptoKeys.initialize(getApplicationContext(), false);

        Context applicationContext = getApplicationContext();
        Log.d(TAG, "checkPendingPoi");
        // Runs on its own thread so onCreate does not wait for it, and it gets the application
        // context so it holds no reference to this activity.
        new Thread(new ContextRunnable(applicationContext, 4)).start();

        // BIND_AUTO_CREATE creates the detector service if it is not already running.
        bindService(new Intent(getApplicationContext(), SpeedCamDetectorService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);

        IndexedCallback pendingPoiChecker = new IndexedCallback((Object) this, 20);

        Task nodeTask = new WearMessageClient(this, null, Wearable.API,
                Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS).getConnectedNodes();

        // Only success is handled; if the node query fails, no listener runs and the splash goes
        // on without it.
        nodeTask.addOnSuccessListener(pendingPoiChecker);
    }

    @Override
    public final void onDestroy() {
        Log.d(TAG, "onDestroy");

        // unbindService throws IllegalArgumentException when the connection is not bound, and the
        // catch logs that instead of letting onDestroy crash.
        try {
            if (animationLoader != null) {
                animationLoader = null;
            }
            unbindService(serviceConnection);
        } catch (Exception ex) {
            Log.w(TAG, "error mServiceBinder.unregister()", ex);
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        Log.d(TAG, "onPause");
        handler.removeCallbacks(pendingRunnable);
        ContextHolder.getBroadcastManager(this).unregisterReceiver(remoteConfigReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ContextHolder.getBroadcastManager(this).registerReceiver(remoteConfigReceiver,
                new IntentFilter("com.talvofen.speedcam.REMOTE_CONFIG_UPDATED"));
    }

    /**
     * Only a non-null parse result or a parse exception reaches the analytics event. A non-null
     * result is turned into a ClassCastException so that both cases take the same catch path.
     */
    public final void checkAppUsageRestriction() {
        Log.d(TAG, "checkOnAppUsageRestriction");
        try {
            // Active value first, then the defaults, else an empty string
            String json = RemoteConfig.getInstance().getString("app_usage_restriction");

            Log.d(TAG, "checkOnAppUsageRestriction json " + json);
            if (gson.fromJson(json, ImageHeaderUtil.class) != null) {
                throw new ClassCastException();
            }
        } catch (Exception ex) {
            AnalyticsLogger.logEvent(this, "app_usage_restriction", "APP_USAGE_ERROR");
            ex.printStackTrace();
        }
    }

    /**
     * The radar already runs: the animation is skipped and the radar screen opens at once.
     */
    public final void openRadarScreen() {
        Log.d(TAG, "openRadarScreen");
        // The isFinishing guard stops a second call from starting the landing screen twice.
        if (!isFinishing()) {
            LandingActivity.start(this);
            finish();
        }
    }

    public final void startNextScreen() {
        Log.d(TAG, "startNextScreen");
        if (!isFinishing()) {
            Log.d(TAG, "startNextScreen case 1.1");
            // This is the same preference UpdatesActivity shows as the auto-update status. When it
            // is set, DownloadService is started with extra_auto_update before the next screen
            // opens.
            if (PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("key_auto_updating_databases_subscr_enabled", false)) {
                Log.d(TAG, "startNextScreen isAutoUpdatingDatabasesEnabled TRUE");
                Context applicationContext = getApplicationContext();
                Log.d("DownloadService", "startAutoUpdate");
                Intent updateIntent = new Intent(applicationContext, DownloadService.class);
                updateIntent.putExtra("extra_auto_update", true);
                // The service is started from the application context, so the request is not tied
                // to this activity, which finishes a few lines later.
                applicationContext.startService(updateIntent);
            }
            boolean isPaywallEnabled = RemoteConfig.getInstance().getBoolean("allowPaywall");
            Log.d(TAG, "startNextScreen case 2 allowPaywall " + isPaywallEnabled);
            // The paywall is shown only when it has not been shown yet and the remote flag
            // "allowPaywall" allows it. For example, a flag of false with allowPaywall true opens
            // SubscrActivity in APP_LAUNCHED mode, while a flag of true or allowPaywall false
            // opens LandingActivity.
            if (!PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("key_subscription_first_time_showed", false) && isPaywallEnabled) {
                Log.d(TAG, "startLandingPage");
                SubscrActivity.TargetMode mode = SubscrActivity.TargetMode.APP_LAUNCHED;
                Intent intent = new Intent(this, SubscrActivity.class);
                intent.putExtra("EXTRA_MODE", mode);
                startActivity(intent);
            } else {
                Log.d(TAG, "startLandingPage");
                LandingActivity.start(this);
            }
            // Finishing in both branches removes the splash from the back stack, so pressing back
            // never returns to it.
            finish();
        }
    }

}
