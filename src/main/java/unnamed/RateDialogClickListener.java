/*
 * Handles clicks on the rate-app dialog's buttons and picks the behaviour from the action code
 * fixed at construction. Code 0 clears the stored install date and launch count and opts out. Code
 * 1 shares a store link as plain text. Code 2 opens the store listing, falling back to the web
 * URL, and then opts out. Any other code either opens a feedback dialog or just dismisses, and
 * then opts out. Every branch except the feedback one reports the current star rating to the
 * dialog's listener, each with its own result code (5, 6, 1 or 4).
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public final class RateDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 or 2, with any other value taking the default branch.
     */
    public final int action;
    /**
     * Supplies the package name, rating bar, listener and styling values read on click.
     */
    public final RateAppDialog dialog;

    public RateDialogClickListener(RateAppDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        float rating;
        switch (action) {
            case 0: {
                RateAppDialog rateDialog = dialog;
                rateDialog.dismiss();
                Context activity = rateDialog.getActivity();
                // Only these two keys are removed from the RateThisApp preferences, and any other
                // entries in that file stay.
                SharedPreferences.Editor editor = activity.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit();
                editor.remove("rta_install_date");
                editor.remove("rta_launch_times");
                editor.apply();
                Log.d("UL0", "Clear the shared preferences");
                RateThisAppUtil.optOut(rateDialog.getActivity());
                rating = rateDialog.ratingBar.getRating();
                // Result code 5 identifies this branch to the listener.
                rateDialog.listener.onAction(rating, 5);
                return;
            }

            case 1: {
                RateAppDialog rateDialog = dialog;
                String appPackage = rateDialog.packageName;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                try {
                    intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + appPackage);
                } catch (ActivityNotFoundException e) {
                    intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + appPackage);
                }
                intent.setType("text/plain");
                rateDialog.startActivity(intent);
                Log.d("UL0", "Share the application");
                rating = rateDialog.ratingBar.getRating();
                // This branch neither dismisses the dialog nor opts out, so the dialog stays open
                // after sharing.
                rateDialog.listener.onAction(rating, 6);
                return;
            }

            case 2: {
                RateAppDialog rateDialog = dialog;
                try {
                    String pkg = rateDialog.packageName;
                    // The market scheme needs an app that handles it; without one, startActivity
                    // throws ActivityNotFoundException, which the catch below answers with the web
                    // URL.
                    rateDialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException e) {
                    // package isn't found, lets use also the web link
                    String pkg = rateDialog.packageName;
                    rateDialog.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
                }
                Log.d("UL0", "Yes: open the Google Play Store");
                // Opts out once the store has been opened, whichever of the two URLs was used.
                RateThisAppUtil.optOut(rateDialog.getActivity());
                rating = rateDialog.ratingBar.getRating();
                rateDialog.listener.onAction(rating, 1);
                rateDialog.dismiss();
                return;
            }

            default:
                // Reached by any action code other than 0, 1 or 2.
                if (dialog.feedbackByEmailEnabled) {
                    RateAppDialog rateDialog = dialog;
                    // The rating is read while the dialog is still showing and passed on under
                    // get-rating.
                    rating = rateDialog.ratingBar.getRating();
                    // Hand the dialog's settings over to the feedback dialog
                    FeedbackDialog feedbackDialog = new FeedbackDialog(0);
                    Bundle bundle = new Bundle();
                    bundle.putString("email", rateDialog.email);
                    bundle.putString("app-name", rateDialog.appName);
                    bundle.putInt("dialog-title-color", rateDialog.dialogTitleColor);
                    bundle.putInt("dialog-color", rateDialog.dialogColor);
                    bundle.putInt("header-text-color", rateDialog.headerTextColor);
                    bundle.putInt("text-color", rateDialog.textColor);
                    bundle.putInt("icon", rateDialog.icon);
                    bundle.putInt("button-text-color", rateDialog.buttonTextColor);
                    bundle.putInt("button-bg-color", rateDialog.buttonBackgroundColor);
                    bundle.putInt("color-title-divider", rateDialog.titleDividerColor);
                    bundle.putFloat("get-rating", rating);
                    // The same listener goes to the feedback dialog as a Parcelable, so it must be
                    // Parcelable for putParcelable to accept it.
                    bundle.putParcelable("on-action-listener", rateDialog.listener);
                    feedbackDialog.setArguments(bundle);
                    // Shown through the rate dialog's fragment manager before the rate dialog is
                    // dismissed.
                    feedbackDialog.show(rateDialog.getFragmentManager(), "feedbackByEmailEnabled");
                    rateDialog.dismiss();
                    Log.d("UL0", "No: open the feedback dialog");
                } else {
                    RateAppDialog rateDialog = dialog;
                    rateDialog.dismiss();
                    rating = rateDialog.ratingBar.getRating();
                    rateDialog.listener.onAction(rating, 4);
                }
                // Both default sub-branches opt out; the field is read again because each local
                // variable is scoped to its own sub-branch.
                RateThisAppUtil.optOut(dialog.getActivity());
        }
    }
}
