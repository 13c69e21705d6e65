// Stand-in for Google's User Messaging Platform (UMP), which no registry here serves. No consent
// server is reached: the consent form is shown on the device as a plain dialog that asks whether
// ads may use the user's data, and the answer is stored in the app's preferences (the file
// "ump_consent"). Until the user answers, ads may not be requested; after any answer the
// information update succeeds without the form.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private static final String PREFS = "ump_consent";
    private static final String KEY_ANSWERED = "answered";

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new StoredConsentInformation(context.getApplicationContext());
    }

    /** Shows the form only while the user has not answered it; the listener gets null then. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        SharedPreferences prefs = prefs(activity);
        if (prefs.getBoolean(KEY_ANSWERED, false) || activity.isFinishing()) {
            listener.onConsentFormDismissed(null);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("This app shows ads. May the ads use data about you to be more relevant?")
                .setCancelable(false)
                .setPositiveButton("Consent", (d, w) -> answer(activity, true, listener))
                .setNegativeButton("Do not consent", (d, w) -> answer(activity, false, listener))
                .show();
    }

    private static void answer(Context context, boolean consent, ConsentForm.OnConsentFormDismissedListener listener) {
        prefs(context).edit().putBoolean(KEY_ANSWERED, true).putBoolean("consent", consent).apply();
        listener.onConsentFormDismissed(null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static final class StoredConsentInformation implements ConsentInformation {
        private final Context context;

        StoredConsentInformation(Context context) {
            this.context = context;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        /** Ads may be requested once the form was answered, whatever the answer. */
        @Override
        public boolean canRequestAds() {
            return prefs(context).getBoolean(KEY_ANSWERED, false);
        }
    }
}
