/*
 * A start-up gate screen that, on every resume, checks Google Play services, whether GPS is on and
 * whether the user agreement has been accepted. When GPS is on and the agreement is accepted, it
 * may start the database auto-update, opens LandingActivity and finishes. Otherwise it shows the
 * no-GPS notice when needed, tries to load banner ads, and shows a non-cancelable agreement
 * dialog. That dialog's OK button stores the acceptance and leaves the screen if GPS is on. The
 * buttons let the user install voice data, open wireless or location settings, or skip straight to
 * the landing page.
 */
package com.talvofen.speedcam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Duration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talvofen.speedcam.ads.NativeAdMeta;
import com.talvofen.speedcam.service.DownloadService;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.FlavorUtils;
import com.talvofen.speedcam.util.SharedPreferences;

@Deprecated
public class InitialActivity extends AppCompatActivity {
    private static final String TAG = "InitialActivity";

    /**
     * Holds the agreement dialog built in onResume, or null. onPause resets it to null so that a
     * later resume can build a new one.
     */
    private MaterialStyledDialog mEulaDialog;
    private TextView mBtUpdateTTs;
    private Button mBtSkip;
    private TextView mNoInternet;
    private TextView mNoGPS;

    /**
     * Recomputed on each onResume that gets past the Play services check. It is true only when GPS
     * is on and the agreement has been accepted.
     */
    boolean canJumpToLanding;
    /**
     * Caches the stored acceptance flag, read again from preferences on each resume.
     */
    boolean isEulaShowed;

    /**
     * Returns true only for SUCCESS. When the error is user-resolvable, it first shows the
     * platform's error dialog with request code 1. On any false result, onResume stops before the
     * GPS and agreement logic.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 1).show();
            }
            return false;
        }
        return true;
    }

    public static Intent makeIntent(Context context) {
        return new Intent(context, InitialActivity.class);
    }

    /**
     * This is the single exit path for the skip button, the automatic jump and the agreement's OK
     * button. The auto-update starts only while the activity is not already finishing. The landing
     * page always starts, and finish() keeps this screen from staying behind it.
     */
    private void onLeaveInitialPage() {
        Log.d(TAG, "onLeaveInitialPage");

        if (!isFinishing()) {
            Log.d(TAG, "onLeaveInitialPage case 1.1");
            if (SharedPreferences.isAutoUpdatingDatabasesEnabled(this)) {
                Log.d(TAG, "onLeaveInitialPage isAutoUpdatingDatabasesEnabled TRUE");
                DownloadService.startAutoUpdate(getApplicationContext());
            }
        }

        startLandingPage();
        finish();
    }

    private void startLandingPage() {
        Log.d(TAG, "startLandingPage");
        LandingActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate << ");

        setContentView(R.layout.activity_initial);

        mBtUpdateTTs = findViewById(R.id.bt_update_tts);
        mBtUpdateTTs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.startActivityWithErrorHanding(InitialActivity.this,
                        AppUtils.getInstallVoiceDataIntent(),
                        AppUtils.StartActivityErrorCodes.TTS1);
            }
        });

        mBtSkip = findViewById(R.id.bt_skip);
        // Skipping leaves at once, bypassing both the GPS check and the agreement check.
        mBtSkip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                leaveInitialPage(InitialActivity.this);
            }
        });

        mNoInternet = findViewById(R.id.no_internet_connection);
        mNoInternet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });

        mNoGPS = findViewById(R.id.no_gps_enabled);
        mNoGPS.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AppUtils.startActivityWithErrorHanding(InitialActivity.this,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        AppUtils.StartActivityErrorCodes.GPS1);
            }
        });

        Log.d(TAG, "onCreate >>");
    }

    /**
     * Gives the anonymous listeners a way to reach the private exit path.
     */
    static void leaveInitialPage(InitialActivity activity) {
        activity.onLeaveInitialPage();
    }

    /**
     * Gives the dialog callback, which runs inside an anonymous class, access to this activity's
     * log tag.
     */
    static String logTag() {
        return TAG;
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // Dismissing here keeps the dialog from outliving the visible activity. Nulling the field
        // lets the next onResume rebuild it.
        if (mEulaDialog != null) {
            mEulaDialog.dismiss();
            mEulaDialog = null;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume <<");
        super.onResume();

        // On an early return, canJumpToLanding and the no-GPS notice keep whatever state the
        // previous resume left.
        if (!checkPlayServices())
            return;

        if (AppUtils.getGPSStatus(this)) {
            mNoGPS.setVisibility(View.GONE);
            canJumpToLanding = true;
        } else {
            mNoGPS.setVisibility(View.VISIBLE);
            canJumpToLanding = false;
        }

        isEulaShowed = SharedPreferences.isUserAgreementShowed(getApplicationContext());
        // For example, with GPS on but the agreement not yet accepted, true && false gives false.
        // The screen then stays, and the dialog is offered.
        canJumpToLanding = canJumpToLanding && isEulaShowed;

        Log.d(TAG, "isEulaShowed : " + isEulaShowed);
        Log.d(TAG, "canJumpToLanding : " + canJumpToLanding);

        if (canJumpToLanding) {
            Log.d(TAG, "canJumpToLanding is TRUE");
            onLeaveInitialPage();
        } else {
            Log.d(TAG, "canJumpToLanding is FALSE");
            Log.d(TAG, "before init ads");
            // Ads are only initialised when the screen is going to stay visible.
            FlavorUtils.tryToInitBannerAds(this, NativeAdMeta.INITIAL_PAGE);

            if (!isEulaShowed && (mEulaDialog == null || mEulaDialog.isShowing())) {
                // Because the dialog is non-cancelable, back presses and taps outside it don't
                // dismiss it, so the positive button is the way to accept.
                mEulaDialog = new MaterialStyledDialog.Builder(this)
                        .withIconAnimation(false)
                        .withDialogAnimation(false, Duration.FAST)
                        .setScrollable(true)
                        .setCancelable(false)
                        .setHeaderColor(R.color.terms_bg)
                        .setIcon(R.drawable.ic_warning)
                        .setTitle(getString(R.string.app_name))
                        .setDescription(getString(R.string.user_agreement_text))
                        .setPositiveText(getResources().getString(R.string.button_ok))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Log.d(InitialActivity.logTag(), "userAgreement onClick OK button");

                                // Acceptance is saved before any navigation, so every later
                                // onResume reads isEulaShowed as true and never builds the dialog
                                // again.
                                SharedPreferences.setUserAgreementShowed(getApplicationContext(), true);

                                // Uses a fresh GPS check, since canJumpToLanding is false while
                                // the agreement was unaccepted.
                                if (!isFinishing() && AppUtils.getGPSStatus(InitialActivity.this)) {
                                    // If GPS is still off, the activity stays open, and the no-GPS
                                    // notice remains the way forward.
                                    leaveInitialPage(InitialActivity.this);
                                }
                            }
                        })
                        .build();
                mEulaDialog.show();
            }
        }

        Log.d(TAG, "onResume >>");
    }
}
