/*
 * Builds and shows the app's about dialog from the activity's inflater. The title carries the app
 * version read from the package manager. The body is a custom layout with feedback and rating
 * buttons, a device id line and, when a Firebase user is signed in, that user's login details. The
 * dialog on screen is the AlertDialog made by the Builder, not this instance. Its views are looked
 * up only after show(), once its content exists.
 */
package com.talvofen.speedcam.dialog;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.nework.RadarNetwork;
import com.talvofen.speedcam.util.MapUtils;
import com.talvofen.speedcam.util.SharedPreferences;

public class AboutDialog extends AlertDialog {

    public AboutDialog(final Activity ctx) {
        super(ctx);

        final LayoutInflater inflater = ctx.getLayoutInflater();

        final Builder builder = new Builder(ctx, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert);

        // Stays null if the package lookup fails, and then the title is just the about string;
        // otherwise it reads "<about> (v.<version> <suffix>)".
        String appVersion = null;

        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        builder.setCancelable(true)
                .setIcon(R.drawable.ic_small)
                .setView(inflater.inflate(R.layout.dialog_view, null))
                .setTitle(ctx.getString(R.string.about) + (appVersion != null ? (" (v." + appVersion) + " " + ctx.getString(R.string.app_name_suffix) + ")" : ""))
                .setPositiveButton(R.string.button_ok, (dialog, which) -> dialog.dismiss());

        final AlertDialog d = builder.create();
        // Must precede the findViewById calls below, since the custom view is attached only when
        // the dialog is created on show.
        d.show();

        // Add listener for sending feedback e-mail
        d.findViewById(R.id.email_bt).setOnClickListener(v -> MapUtils.sendEmail(ctx, ctx.getString(R.string.email_feedback_theme) + "-3.2.31(232)-free"));
        // Add listener for "leave rating in Google Play"
        d.findViewById(R.id.leave_rating_bt).setOnClickListener(v -> MapUtils.leaveRating(ctx));

        // A null or empty id prints " unknown" on the same line, otherwise the id goes on its own
        // line. Any build mode other than PROD adds a line with the server URL.
        final String adsId = SharedPreferences.getAdsId(ctx);

        ((TextView) d.findViewById(R.id.device_id)).setText("Device id : " + (TextUtils.isEmpty(adsId) ? " unknown" : "\n" + adsId) +
                (RadarNetwork.BUILD_MODE != RadarNetwork.BuildMode.PROD ? ("\nserver: " + RadarNetwork.BUILD_MODE.primaryUrl) : ""));

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Without a signed-in user this block is skipped and the login view keeps whatever
        // visibility the layout gives it.
        if (user != null) {
            TextView loginTv = d.findViewById(R.id.login);
            loginTv.setVisibility(View.VISIBLE);

            // The display name is formatted into the string resource and the email follows on the
            // next line. The phone line is added only when a number is present.
            StringBuilder sb = new StringBuilder(getContext().getString(R.string.your_account_login_is, user.getDisplayName())).append("\n").append(user.getEmail());
            if (user.getPhoneNumber() != null) {
                sb.append("\n").append(user.getPhoneNumber());
            }

            loginTv.setText(sb.toString());
        }
    }
}
