/*
 * Manages user consent for a group of partner data SDKs and starts or stops those SDKs to match
 * it. Consent is kept in default SharedPreferences through PartnersPreferences: whether the terms
 * dialog was shown, whether the licence was accepted, and when the dialog was last shown.
 * partnersUIFlow shows the terms dialog while the licence is not accepted, at most once per 24
 * hours. The dialog's buttons write the preferences, start or stop the SDKs and broadcast an
 * Actions intent through LocalBroadcastManager. tryToStartPartnersServices and
 * restartServicesIfEulaAccepted read the stored consent, and each SDK start is further gated by a
 * Firebase Remote Config boolean, while the MelnoVia service is handled apart through a static
 * instance.
 */
package com.talvofen.speedcam.partners.fenronor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.partners.fenronor.events.ParkingEvent;
import com.talvofen.speedcam.util.FirebaseUtils;
import com.talvofen.speedcam.util.GAUtils;
import com.pelmelix.sdk.M2Sdk;
import com.talvilor.android.library.Talvilor;

import java.util.concurrent.TimeUnit;

import io.melnovia.sdk.RustyKt;
import io.bravovia.Bravovia;

/**
 * Holds only static members, so consent state is shared process-wide through SharedPreferences and
 * the static SDK fields rather than through instances.
 */
public class PartnersUtils {

    private static final String TAG = "PartnersUtils";

    public static final String BRAVOVIA_API_KEY = "YOUR_BRAVOVIA_API_KEY";

    public static final String M2_CATALYST_API_KEY = "";

    /**
     * 24 hours, which is 86,400,000 ms; partnersUIFlow prompts again only when strictly more than
     * this has passed since the dialog was last shown.
     */
    private static final long PARTNERS_PROMPT_AGREEMENT_PERIOD_MS = TimeUnit.HOURS.toMillis(24);

    /**
     * Last instance created by startMelnoViaService; null until then.
     */
    private static RustyKt melnoViaSDK = null;

    /** The peer SDK the radar service starts and stops (moved here from its twin in unnamed). */
    public static com.fendadex.FendaDex fendaDex;

    /**
     * Typed accessors over the default SharedPreferences. Setters use apply(), which updates the
     * in-memory values at once and writes to disk later, so a getter called right after a setter
     * already sees the new value.
     */
    public static class PartnersPreferences {

        private static final String KEY_FENRONOR_AGREEMENT_SHOWED =
                "key_fenronor_agreement_showed";

        private static final String KEY_FENRONOR_LICENCE_ACCEPTED =
                "key_fenronor_licence_accepted";

        private static final String KEY_PARKING_EVENT =
                "key_parking_event";

        private static final String KEY_FIND_MY_CAR_ENABLED =
                "key_find_my_car_enabled";

        private static final String KEY_LAST_TIME_FENRONOR_AGREEMENT_SHOWED =
                "key_last_time_fenronor_agreement_showed";

        /**
         * Defaults to 0 when the dialog was never shown, so in partnersUIFlow the elapsed time
         * equals the current epoch time, far above 24 hours, and the first check is due at once.
         */
        public static long getLastTimeFenronorAgreementShowed(final Context context){
            return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_LAST_TIME_FENRONOR_AGREEMENT_SHOWED, 0L);
        }

        /**
         * Reverses setParkingEvent. Returns null when nothing is stored, when the stored string is
         * empty, or when Gson fails to parse it, because any exception is caught here instead of
         * reaching the caller.
         */
        public static ParkingEvent getParkingEvent(final Context context) {
            String parkingEventJson = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PARKING_EVENT, null);
            if (TextUtils.isEmpty(parkingEventJson)) {
                return null;
            }
            try {
                return new GsonBuilder().create().fromJson(parkingEventJson, ParkingEvent.class);
            } catch (Exception e) {
                return null;
            }

        }

        /**
         * The find-my-car setting; on unless the user turned it off.
         */
        public static boolean isFindMyCarEnabled(final Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_FIND_MY_CAR_ENABLED, true);
        }

        /**
         * Defaults to false, so no consent is assumed until the accept button stores true.
         */
        public static boolean isAgreementAccepted(final Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_FENRONOR_LICENCE_ACCEPTED, false);
        }

        public static boolean isFenronorAgreementShowed(final Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_FENRONOR_AGREEMENT_SHOWED, false);
        }

        /**
         * The flag is stored as given. The accept button passes true and the decline button passes
         * false.
         */
        public static void setAgreementAccepted(final Context context, boolean isChecked) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_FENRONOR_LICENCE_ACCEPTED, isChecked).apply();
        }

        public static void setFenronorAgreementShowed(final Context context, boolean showed) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_FENRONOR_AGREEMENT_SHOWED, showed).apply();
        }

        public static void setLastTimeFenronorAgreementShowed(final Context context, long time){
            PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_LAST_TIME_FENRONOR_AGREEMENT_SHOWED, time).apply();
        }

        /**
         * A null event is stored as a null string, which SharedPreferences treats as removing the
         * key; getParkingEvent then returns null.
         */
        public static void setParkingEvent(final Context context, ParkingEvent parkingEvent) {
            String parkingEventJson = parkingEvent == null ? null : new GsonBuilder().create().toJson(parkingEvent);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_PARKING_EVENT, parkingEventJson).apply();
        }
    }

    /**
     * Local broadcast actions delivered only inside this app process. The accepted action is sent
     * by sendBroadCastAgreementAccepted, and the declined action by the decline button after the
     * SDKs are stopped.
     */
    public interface Actions {
        String INTERNAL_AGREEMENT_ACCEPTED = "com.talvofen.speedcam.FENRONOR_AGREEMENT_ACCEPTED";
        String INTERNAL_AGREEMENT_DECLINED = "com.talvofen.speedcam.FENRONOR_AGREEMENT_DECLINED";
    }

    /**
     * Puts Accept in the positive slot. Both preferences are written before the SDKs start and
     * before the broadcast, so receivers that read isAgreementAccepted already see true.
     * startPartnersServices does not check consent itself, so this order keeps the stored flag and
     * the running SDKs in step.
     */
    private static void addAcceptButton(final Activity context,
                                        MaterialStyledDialog.Builder builder) {
        builder.setPositive(context.getString(R.string.button_agree), (dialog, which) -> {
            Log.d(TAG, "userAgreement onClick AGREE button");
            PartnersPreferences.setFenronorAgreementShowed(context, true);
            PartnersPreferences.setAgreementAccepted(context, true);
            GAUtils.sendEvent(context, "fenronor_category", GAUtils.EventAction.FENRONOR_AGREE_BT_CLICK);
            FirebaseUtils.setUserActionKey(FirebaseUtils.FirebaseKeys.UserAction.PARTNER_AGREE_BT);
            startPartnersServices(context);
            sendBroadCastAgreementAccepted(context);
        });
    }

    /**
     * The flag picks the free slot. Pass true when Accept holds the positive slot, so Cancel goes
     * negative; pass false when Decline holds the negative slot, so Cancel goes positive. Either
     * way Cancel only logs and dismisses and leaves both preferences unchanged.
     */
    private static void addCancelButton(final Context context,
                                        MaterialStyledDialog.Builder builder, boolean negative) {
        if (negative) {
            builder.setNegative(context.getString(R.string.cancel), (dialog, which) -> {
                Log.d(TAG, "userAgreement onClick cancelbutton button in negative method");
                GAUtils.sendEvent(context, "fenronor_category", GAUtils.EventAction.FENRONOR_CANCEL_BT_CLICK);
                dialog.dismiss();
                FirebaseUtils.setUserActionKey(FirebaseUtils.FirebaseKeys.UserAction.PARTNER_CANCEL_BT);
            });
        } else {
            builder.setPositive(context.getString(R.string.cancel), (dialog, which) -> {
                Log.d(TAG, "userAgreement onClick cancelbutton button in positive method");
                GAUtils.sendEvent(context, "fenronor_category", GAUtils.EventAction.FENRONOR_CANCEL_BT_CLICK);
                dialog.dismiss();
                FirebaseUtils.setUserActionKey(FirebaseUtils.FirebaseKeys.UserAction.PARTNER_CANCEL_BT);
            });
        }
    }

    /**
     * Records the dialog as shown and the licence as not accepted, then stops the SDK group and
     * broadcasts the declined action. The outer catch covers the stop and the broadcast; each SDK
     * stop also catches its own errors. The MelnoVia instance is not stopped here.
     */
    private static void addDeclineButton(final Activity context,
                                         MaterialStyledDialog.Builder builder) {
        builder.setNegative(context.getString(R.string.button_disagree), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Log.d(TAG, "userAgreement onClick DISAGREE button");
                PartnersPreferences.setFenronorAgreementShowed(context, true);
                PartnersPreferences.setAgreementAccepted(context, false);
                GAUtils.sendEvent(context, "fenronor_category", GAUtils.EventAction.FENRONOR_DISAGREE_BT_CLICK);
                FirebaseUtils.setUserActionKey(FirebaseUtils.FirebaseKeys.UserAction.PARTNER_DECLINE_BT);

                try {
                    stopPartnersServices(context);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Actions.INTERNAL_AGREEMENT_DECLINED));
                } catch (Throwable throwable) {
                    Log.e(TAG, "fenronorPartnerShipFlow error", throwable);
                }
            }
        });
    }

    private static boolean hasLocationPermission(final Context context) {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Only initializes. Data collection is switched on later by startPelmeLixSDK. No try here,
     * so a failure reaches the caller.
     */
    public static void loadPelmeLixSDK(final Context context){
        M2Sdk.initialize(context, "YOUR_M2_CATALYST_APP_KEY");
    }

    /**
     * Loads with credentials and starts at once, with no agreement or remote config check.
     * startTalvilorSDK, by contrast, reuses the instance through getInstance. Any Throwable is
     * logged and swallowed.
     */
    public static void loadTalvilorSDK(final Context context){
        Log.d(TAG, "loadTalvilorSDK PARTNERSHIP_ALLOWED true");
        try {
            // load builds the instance from the credentials and start is called on the result in
            // the same step. A failure in either is caught below.
            Talvilor.load("YOUR_TALVILOR_CLIENT_ID", "YOUR_TALVILOR_CLIENT_SECRET", context).start();
            Log.d(TAG, "loadTalvilorSDK load was OK");
        } catch (Throwable throwable) {
            Log.w(TAG, "loadTalvilorSDK load FAILED");
            throwable.printStackTrace();
        }
    }

    /**
     * Prompts only when the licence is not accepted and the 24-hour window has passed. Once
     * accepted, the dialog never reappears through this path.
     */
    public static void partnersUIFlow(final Activity activity){
        Log.d(TAG, "partnersUIFlow");
        // Example: not accepted and last shown 25 hours ago gives 90,000,000 > 86,400,000, so the
        // dialog shows. Not accepted and shown 2 hours ago gives 7,200,000, which is not above the
        // limit, so it is skipped.
        if (!PartnersPreferences.isAgreementAccepted(activity) &&
                ((System.currentTimeMillis() - PartnersPreferences.getLastTimeFenronorAgreementShowed(activity))>PARTNERS_PROMPT_AGREEMENT_PERIOD_MS)) {
            Log.d(TAG, "fenronorPartnerShipFlow case 1.1");
            // Partnership not accepted or not shown
            try {
                // If this throws before the dialog is shown, the timestamp is not updated, so the
                // next call tries again instead of waiting 24 hours.
                showTermsOfUseDialog(activity);
            } catch (Exception e) {
                Log.w(TAG, "Error calling showTermsOfUseDialog() message: " + e.getMessage());
            }
        } else {
            Log.d(TAG, "NO partners agreement needed to show!");
        }
    }

    /**
     * Only for users who already accepted. Stopping before starting means each SDK gets a fresh
     * start call even if it was already running; the start still passes through each SDK's remote
     * config gate.
     */
    public static void restartServicesIfEulaAccepted(final Activity activity) {
        if(PartnersUtils.PartnersPreferences.isAgreementAccepted(activity)){
            Log.d(TAG, "restartServicesIfEulaAccepted case was accepted");
            PartnersUtils.stopPartnersServices(activity);
            PartnersUtils.startPartnersServices(activity);
        }else{
            Log.d(TAG, "restartServicesIfEulaAccepted skip because was not accepted before");
        }
    }
    /**
     * Receivers registered with LocalBroadcastManager for INTERNAL_AGREEMENT_ACCEPTED get this
     * intent inside the process.
     */
    public static void sendBroadCastAgreementAccepted(final Context context){
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Actions.INTERNAL_AGREEMENT_ACCEPTED));
    }

    /**
     * Builds and shows the terms dialog and returns it so callers can keep a reference. The
     * buttons depend on the two stored flags: never shown gives Accept and Decline and cannot be
     * dismissed; shown and accepted gives Decline and Cancel with the checkbox hidden; shown and
     * not accepted gives Accept and Cancel.
     */
    public static MaterialStyledDialog showTermsOfUseDialog(final Activity activity) {
        Log.d(TAG, "showTermsOfUseDialog");
        FirebaseUtils.setFunctionalityKey(FirebaseUtils.FirebaseKeys.Functionality.PARTNERS_DIALOG);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.fenronor_dialog, null);
        CheckBox checkBoxView = dialogView.findViewById(R.id.checkbox_agree);

        WebView myWebView = (WebView) dialogView.findViewById(R.id.web_view1);
        // The privacy page loads from the network. The client set below swaps to the packaged
        // asset copy when an error is reported.
        myWebView.loadUrl("https://app-vendor.example/privacy.html");
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // On API 23 and up this callback fires for errors on any resource the page
                // requests, not just the main document, and each time it reloads the view with the
                // local file.
                Log.d(TAG, "onReceivedError " + error + " try to load from local file");
                view.loadUrl("file:///android_asset/privacy.html");
            }
        });

        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(activity);

        // Starts as not cancelable, so a first-time user must press Accept or Decline. The shown
        // branch below lifts this.
        builder.withIconAnimation(true)
                .setScrollable(true)
                .setCustomView(dialogView)
                .setHeaderColor(R.color.terms_bg)
                .setCancelable(false)
                .setIcon(R.drawable.ic_accept);

        // After the first answer, back or outside taps may close the dialog, because a choice has
        // already been recorded.
        if (PartnersPreferences.isFenronorAgreementShowed(activity)) {
            // Fenronor Agreement is showed already
            builder.setCancelable(true);
            if (PartnersPreferences.isAgreementAccepted(activity)) {
                // license accepted already. Offer decline and cancel
                checkBoxView.setVisibility(View.GONE);
                addDeclineButton(activity, builder);
                addCancelButton(activity, builder, false);
            } else {
                // license not accepted -> show button
                checkBoxView.setVisibility(View.VISIBLE);
                addAcceptButton(activity, builder);
                addCancelButton(activity, builder, true);
            }
        } else {
            checkBoxView.setVisibility(View.VISIBLE);
            addAcceptButton(activity, builder);
            addDeclineButton(activity, builder);
        }
        MaterialStyledDialog dialog = builder.build();
        dialog.show();

        // Written after show() whatever the user picks later, so even a Cancel starts a new
        // 24-hour wait in partnersUIFlow.
        PartnersPreferences.setLastTimeFenronorAgreementShowed(activity, System.currentTimeMillis());

        return dialog;
    }


    /**
     * Starts only when the licence is accepted and the remote flag is on. The instance is kept in
     * melnoViaSDK so stopMelnoViaService can reach it. If construction throws, the error is logged and
     * melnoViaSDK keeps its previous value.
     */
    public static void startMelnoViaService(final Context context) {
        // Check for EULA
        if (!PartnersUtils.PartnersPreferences.isAgreementAccepted(context)) {
            // EULA not accepted. Not allow to start MelnoVia service
            Log.d(TAG, "startMelnoViaService is not allowed - user did not accept EULA");
            return;
        }

        // Check if allowed by Firebase remote config
        if (FirebaseRemoteConfig.getInstance().getBoolean("sdkMelnoViaIoEnabled")) {
            // allowed by Firebase
            try {
                FirebaseUtils.setPartnerTypeKey(FirebaseUtils.FirebaseKeys.PartnerType.MelnoVia);
                FirebaseUtils.setPartnerActionKey(FirebaseUtils.FirebaseKeys.PartnerAction.START_SDK);
                // Uses the application context so the long-lived static instance does not hold the
                // caller's Activity.
                melnoViaSDK = new RustyKt(context.getApplicationContext(),  PartnersUtils.class.getSimpleName(), "YOUR_MELNOVIA_PUBLIC_KEY", true);
                Log.d(TAG, "startMelnoViaService start was OK");
            } catch (Throwable throwable) {
                Log.w(TAG, "startMelnoViaService load FAILED");
                throwable.printStackTrace();
            }
        }else{
            Log.d(TAG, "startMelnoViaService start is not allowed from remote config");
        }
    }

    /**
     * Gated by its own remote flag, spelled as in the config. The inner catch covers the SDK call
     * and the analytics keys. The outer catch also covers failures in reading Remote Config, so
     * nothing reaches startPartnersServices.
     */
    private static void startPelmeLixSDK(final Context context) {
        try {

            if (FirebaseRemoteConfig.getInstance().getBoolean("adkM2CatalystEnabled")) {
                // allowed by Firebase
                try {
                    FirebaseUtils.setPartnerTypeKey(FirebaseUtils.FirebaseKeys.PartnerType.M2Catalist);
                    FirebaseUtils.setPartnerActionKey(FirebaseUtils.FirebaseKeys.PartnerAction.START_SDK);
                    // Turns collection on for the SDK that loadPelmeLixSDK initializes;
                    // stopPelmeLixSDK turns it off again.
                    M2Sdk.turnOnDataCollection(context);
                    Log.d(TAG, "startPelmeLixSDK started OK");
                } catch (Throwable throwable) {
                    Log.e(TAG, "startPelmeLixSDK FAILED ", throwable);
                }
            } else {
                Log.d(TAG, "startPelmeLixSDK NOT ALLOWED PelmeLixSDK. Check remote config");
            }
        } catch (Throwable throwable) {
            Log.w(TAG, "startPelmeLixSDK FAILED");
            throwable.printStackTrace();
        }
    }

    /**
     * Does not check the agreement; callers must do that first. Each SDK is gated by its own
     * remote config flag and catches its own Throwable, so one failure does not keep the others
     * from starting. The MelnoVia service is not started here.
     */
    public static void startPartnersServices(final Context context){
        // Talvilor receives the application context, while the other two SDKs receive the context
        // as passed in.
        Log.d(TAG, "startPartnersServices <<");
        PartnersUtils.startTalvilorSDK(context.getApplicationContext());
        startBravoviaSDK(context);
        startPelmeLixSDK(context);
    }

    private static void startBravoviaSDK(final Context context) {
        // When the flag is false, the SDK is not started and nothing is stopped either; only
        // stopPartnersServices stops it.
        if (FirebaseRemoteConfig.getInstance().getBoolean("sdkBravoviaEnabled")) {
            // allowed by Firebase
            try {
                FirebaseUtils.setPartnerTypeKey(FirebaseUtils.FirebaseKeys.PartnerType.Bravovia);
                FirebaseUtils.setPartnerActionKey(FirebaseUtils.FirebaseKeys.PartnerAction.START_SDK);
                // The Firebase partner keys are set before the call, so a crash report from inside
                // start carries the Bravovia partner type and START_SDK action.
                Bravovia.start(context);
                Log.d(TAG, "startBravoviaSDK Bravovia.started");
            } catch (Throwable throwable) {
                Log.e(TAG, "startBravoviaSDK FAILED ", throwable);
            }
        } else {
            Log.d(TAG, "startBravoviaSDK NOT ALLOWED Bravovia SDK. Check remote config");
        }
    }



    private static void startTalvilorSDK(Context context) {
        // Uses getInstance rather than load, so it depends on an instance the library can already
        // provide. Any Throwable from that lookup or from start is caught below.
        if (FirebaseRemoteConfig.getInstance().getBoolean("sdkTalvilorEnabled")) {
            // allowed by Firebase
            try {
                FirebaseUtils.setPartnerTypeKey(FirebaseUtils.FirebaseKeys.PartnerType.Talvilor);
                FirebaseUtils.setPartnerActionKey(FirebaseUtils.FirebaseKeys.PartnerAction.START_SDK);
                Talvilor.getInstance(context).start();
                Log.d(TAG, "startTalvilorSDK start was OK");
            } catch (Throwable throwable) {
                Log.w(TAG, "startTalvilorSDK start FAILED");
                throwable.printStackTrace();
            }
        } else {
            Log.w(TAG, "startTalvilorSDK is NOT Allowed");
        }
    }

    /**
     * Does nothing if startMelnoViaService never created an instance. The field is not cleared, so a
     * second call runs stopTask on the same instance again.
     */
    public static void stopMelnoViaService() {
        // Catches Exception only, whereas the other stop helpers catch Throwable, so an Error from
        // stopTask would reach the caller.
        try {
            if (melnoViaSDK != null) {
                melnoViaSDK.stopTask();
                Log.d(TAG, "stopMelnoViaService DONE");
            }
        } catch (Exception e) {
            Log.w(TAG, "stopMelnoViaService FAILED");
            e.printStackTrace();
        }
    }

    private static void stopPelmeLixSDK(final Context context) {
        // Runs without checking the remote flag, so collection is turned off even when the SDK was
        // never started this session.
        try {
            FirebaseUtils.setPartnerTypeKey(FirebaseUtils.FirebaseKeys.PartnerType.M2Catalist);
            FirebaseUtils.setPartnerActionKey(FirebaseUtils.FirebaseKeys.PartnerAction.STOP_SDK);
            // Takes no context, unlike turnOnDataCollection in startPelmeLixSDK.
            M2Sdk.turnOffDataCollection();
            Log.d(TAG, "stopPelmeLixSDK is OK");
        } catch (Throwable throwable) {
            Log.w(TAG, "stopPelmeLixSDK FAILED");
            throwable.printStackTrace();
        }
    }

    private static void stopBravoViaSDK(final Context context) {
        // Like the other stops, the partner keys are set first so a failure inside stop is
        // reported under Bravovia and STOP_SDK.
        try {
            FirebaseUtils.setPartnerTypeKey(FirebaseUtils.FirebaseKeys.PartnerType.Bravovia);
            FirebaseUtils.setPartnerActionKey(FirebaseUtils.FirebaseKeys.PartnerAction.STOP_SDK);
            Bravovia.stop(context);
            Log.d(TAG, "stopBravoViaSDK is OK");
        } catch (Throwable throwable) {
            Log.e(TAG, "stopBravoViaSDK Bravovia.stop exception ", throwable);
        }
    }

    /**
     * Stops every SDK without checking remote config, so an SDK disabled remotely is still told to
     * stop. Each stop swallows its own errors. melnoViaSDK is not stopped here.
     */
    public static void stopPartnersServices(final Context context){
        Log.d(TAG, "stopPartnersServices <<");
        // Same order as startPartnersServices: Talvilor, Bravovia, then PelmeLix. Each stop
        // swallows its own failure, so all three are always attempted.
        stopTalvilorSDK(context);
        stopBravoViaSDK(context);
        stopPelmeLixSDK(context);
    }

    private static void stopTalvilorSDK(Context context) {
        try {
            FirebaseUtils.setPartnerTypeKey(FirebaseUtils.FirebaseKeys.PartnerType.Talvilor);
            FirebaseUtils.setPartnerActionKey(FirebaseUtils.FirebaseKeys.PartnerAction.STOP_SDK);
            // getInstance is called even if startTalvilorSDK skipped the start; if no instance can
            // be had, the failure is caught below.
            Talvilor.getInstance(context).stop();
            Log.d(TAG, "stopTalvilorSDK is OK");
        } catch (Throwable throwable) {
            Log.w(TAG, "stopTalvilorSDK FAILED");
            throwable.printStackTrace();
        }
    }

    /**
     * Depending on whether the EULA was accepted, starts or stops the partners services
     * @param context context used to read preferences and control the services
     */
    public static void tryToStartPartnersServices(final Context context) {
        // Calling this at each launch brings the running SDK group in line with the stored consent
        // in both directions. The MelnoVia service is started and stopped through its own methods
        // instead.
        Log.d(TAG, "tryToStartPartnersServices");
        // Check for EULA
        if (PartnersUtils.PartnersPreferences.isAgreementAccepted(context)) {
            Log.d(TAG, "tryToStartPartnersServices isAgreementAccepted TRUE. Before start Partners service...");

            startPartnersServices(context);
        } else {
            // EULA not accepted. Stop all partners services
            Log.d(TAG, "tryToStartPartnersServices isAgreementAccepted FALSE. Partners service starting is not allowed");
            // Also reached by users who have never seen the dialog, since the consent flag
            // defaults to false.
            stopPartnersServices(context);
        }
    }
}
