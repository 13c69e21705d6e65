/*
 * Shows the partner terms dialog and starts or stops the partner SDK. showTermsOfUseDialog builds
 * a StyledDialogBuilder, chooses its buttons from the stored agreement state (using
 * configureButtons to add a cancel action) and records when the dialog was shown. The start and
 * stop methods report analytics through EventLogger and call into ConfigLoader. Start runs only
 * when a remote config flag allows it, and both methods swallow any Throwable after logging it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;
import com.fendadex.FendaDex;

public abstract class PartnersUtils {
    public static FendaDex fendaDex;

    /**
     * When linkButton is true, the cancel label goes on the negative button with action mode 1.
     * Otherwise it goes on the positive button with mode 2. Either way it overwrites whatever that
     * button held.
     */
    public static void configureButtons(Activity activity, StyledDialogBuilder dialogBuilder, boolean linkButton) {
        if (linkButton) {
            String negativeText = activity.getString(R.string.cancel);
            ActivityButtonAction action = new ActivityButtonAction(activity, 1);
            dialogBuilder.negativeText = negativeText;
            dialogBuilder.negativeCallback = action;
        } else {
            String positiveText = activity.getString(R.string.cancel);
            ActivityButtonAction action = new ActivityButtonAction(activity, 2);
            dialogBuilder.positiveText = positiveText;
            dialogBuilder.positiveCallback = action;
        }
    }

    public static void showTermsOfUseDialog(LandingActivity activity) {
        Log.d("PartnersUtils", "showTermsOfUseDialog");
        // The analytics event is logged before anything is inflated, so it counts every call,
        // including ones that fail later.
        EventLogger.logEvent(AnalyticsEvent.PARTNERS_DIALOG);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.fenronor_dialog, null);
        CheckBox checkbox = dialogView.findViewById(R.id.checkbox_agree);
        WebView webView = dialogView.findViewById(R.id.web_view1);
        String termsUrl = "https://partner-terms.example/privacy.html";
        webView.loadUrl(termsUrl);
        webView.setWebViewClient(new TermsWebViewClient());

        StyledDialogBuilder dialogBuilder = new StyledDialogBuilder();
        dialogBuilder.context = activity;
        dialogBuilder.dialogAnimation = true;
        dialogBuilder.cancelable = true;

        // colorPrimary is resolved from the theme, but headerColor is reassigned from terms_bg
        // below, and that later value is the one the dialog receives.
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int scrimColor = typedValue.data;

        dialogBuilder.headerColor = scrimColor;
        dialogBuilder.divider = true;
        dialogBuilder.headerScaleType = ImageView.ScaleType.CENTER_CROP;
        dialogBuilder.dialogAnimation = true;
        dialogBuilder.customView = dialogView;
        dialogBuilder.headerColor = ColorResolver.getColor(activity, R.color.terms_bg);
        // The dialog starts as non-cancelable, and only the branches for a previously shown dialog
        // set it back to true.
        dialogBuilder.cancelable = false;
        Resources resources = activity.getResources();
        dialogBuilder.icon = resources.getDrawable(R.drawable.ic_accept, null);

        // On first display, the checkbox shows with agree and disagree buttons, and the dialog
        // cannot be dismissed without a choice.
        boolean agreeShown = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_fenronor_agreement_showed", false);
        if (!agreeShown) {
            checkbox.setVisibility(View.VISIBLE);
            String positiveText = activity.getString(R.string.button_agree);
            IndexedButtonAction positiveAction = new IndexedButtonAction(activity, 7);
            dialogBuilder.positiveText = positiveText;
            dialogBuilder.positiveCallback = positiveAction;

            String negativeText = activity.getString(R.string.button_disagree);
            DisagreeButtonAction negativeAction = new DisagreeButtonAction(activity);
            dialogBuilder.negativeText = negativeText;
            dialogBuilder.negativeCallback = negativeAction;
        } else {
            dialogBuilder.cancelable = true;
            // Once shown before, the dialog can be dismissed. If the agreement is already
            // accepted, the checkbox is hidden, disagree stays as the negative button and the
            // positive button becomes cancel.
            if (AppPreferences.isPartnersAgreementAccepted(activity)) {
                checkbox.setVisibility(View.GONE);
                String negativeText = activity.getString(R.string.button_disagree);
                DisagreeButtonAction negativeAction = new DisagreeButtonAction(activity);
                dialogBuilder.negativeText = negativeText;
                dialogBuilder.negativeCallback = negativeAction;
                configureButtons(activity, dialogBuilder, false);
            } else {
                // If the agreement is not yet accepted, the checkbox is shown and agree is the
                // positive button. configureButtons then fills the negative slot with cancel
                // instead of disagree.
                checkbox.setVisibility(View.VISIBLE);
                String positiveText = activity.getString(R.string.button_agree);
                IndexedButtonAction positiveAction = new IndexedButtonAction(activity, 7);
                dialogBuilder.positiveText = positiveText;
                dialogBuilder.positiveCallback = positiveAction;
                configureButtons(activity, dialogBuilder, true);
            }
        }

        MaterialStyledDialog prepareDialog = new MaterialStyledDialog(dialogBuilder);
        prepareDialog.show();

        // The time is stored after show is called, on every display, whichever branch was taken.
        long currentTime = System.currentTimeMillis();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putLong("key_last_time_fenronor_agreement_showed", currentTime).apply();
    }

    public static void startPartnersServices(Context context) {
        Log.d("PartnersUtils", "startPartnersServices <<");
        Context appContext = context.getApplicationContext();
        // The remote flag is read on each call, so a changed value applies from the next start.
        if (RemoteConfig.getInstance().getBoolean("sdkTalvilorEnabled")) {
            try {
                AnalyticsReporter reporter = EventLogger.reporter;
                reporter.track("partner", "Talvilor");
                reporter.track("partnerAction", "START_SDK");
                SdkStartState startState = (SdkStartState) ConfigLoader.getInstance(appContext).startState;
                // Start only sets the flag, so a second call finds it already true and leaves it
                // unchanged.
                if (!startState.started) {
                    startState.started = true;
                }
                Log.d("PartnersUtils", "startTalvilorSDK start was OK");
            } catch (Throwable throwable) {
                Log.w("PartnersUtils", "startTalvilorSDK start FAILED");
                throwable.printStackTrace();
            }
        } else {
            Log.w("PartnersUtils", "startTalvilorSDK is NOT Allowed");
        }
    }

    public static void stopPartnersServices(Context context) {
        Log.d("PartnersUtils", "stopPartnersServices <<");
        // No remote config check guards stopping, so it runs even when starting was not allowed.
        try {
            AnalyticsReporter reporter = EventLogger.reporter;
            reporter.track("partner", "Talvilor");
            reporter.track("partnerAction", "STOP_SDK");
            // Stop passes the given context itself, whereas start passes its application context.
            ConfigLoader.getInstance(context).stop();
            Log.d("PartnersUtils", "stopTalvilorSDK is OK");
        } catch (Throwable throwable) {
            Log.w("PartnersUtils", "stopTalvilorSDK FAILED");
            throwable.printStackTrace();
        }
    }
}
