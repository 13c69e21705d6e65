/*
 * Starts turn-by-turn driving navigation in the Google Maps app. callNavigationDialog asks the
 * user to confirm, and on yes hands any non-empty text to navigateToGoogleMaps. That method builds
 * a google.navigation URI, checks that the Maps package can resolve it and starts it through
 * safeStartActivity. isGoogleMapsInstalled probes the same package with a fixed dummy destination,
 * so callers can check for the app beforehand. The enum keeps no state between calls.
 */
package com.talvofen.speedcam.navigation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talvofen.speedcam.R;
import com.safedk.android.utils.Logger;

/**
 * A single-constant enum used as a process-wide singleton; callers go through INSTANCE.
 */
public enum  NavigationManager {
    INSTANCE;

    private static final String TAG = NavigationManager.class.getSimpleName();

    /**
     * initialString is captured by the yes listener and read only when that button is tapped; a
     * null or empty string just closes the dialog.
     */
    public void callNavigationDialog(final Context context, final String initialString) {

        Log.d(TAG, "callNavigationDialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog);

        builder.setMessage(R.string.navigate_confirm_message);

        // Set up the buttons
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "callNavigationDialog onClick case 1");
                Log.d(TAG, "callNavigationDialog onClick m_Text:" + initialString);

                if (!TextUtils.isEmpty(initialString)) {

                    Log.d(TAG, "callNavigationDialog onClick m_Text case 2");
                    navigateToGoogleMaps(context, initialString);
                } else {
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Returns true only when an activity in the Maps package resolves a navigation intent; any
     * exception during the lookup is logged and reported as false.
     */
    public boolean isGoogleMapsInstalled(Context context) {
        try {

            Intent checkNavigationIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("google.navigation:?q=0.00,0.00"));

            checkNavigationIntent.setPackage("com.google.android.apps.maps");
            // resolveActivity returns a ComponentName; non-null means an activity handles it
            if (checkNavigationIntent.resolveActivity(context.getPackageManager()) != null) {
                return true;
            }
        } catch (Exception e) {
            Log.d(TAG, "isGoogleMapsInstalled error ", e);
        }

        return false;
    }

    /**
     * Returns quietly for a null or empty address and does nothing when no Maps activity resolves,
     * so the caller gets no signal either way.
     */
    public void navigateToGoogleMaps(Context context, String address) {

        String method = "navigateToAddress";
        Log.d(TAG, method);

        if (TextUtils.isEmpty(address)) {
            Log.d(TAG, method + " must not be empty!");
            // Ignore empty addresses
            return;
        }

        // The address is percent-encoded before joining, so "Main St 5" becomes
        // google.navigation:?q=Main%20St%205&mode=d, where mode=d asks for driving directions.
        Uri gmmIntentUri = Uri.parse(new StringBuilder()
                .append("google.navigation:?q=")
                .append(Uri.encode(address))
                .append("&mode=d")
                .toString());

        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        intent.setPackage("com.google.android.apps.maps");

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Log.d(TAG, "resolve OK");
            safeStartActivity(context, intent);
        } else {
            Log.d(TAG, "cannot resolve intent ");
        }
    }

    /**
     * Logs a fixed line through the imported Logger, skips a null intent and otherwise calls
     * startActivity on the given context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
