/*
 * Handles clicks for several LandingActivity views, with the int type fixed at construction
 * choosing the action. Type 0 opens a feedback email whose subject is a string resource plus a
 * fixed suffix. Type 1 opens this app's store page, and type 2 opens the details panel. Type 3
 * hides the bottom sheet and type 4 calls onStartStop(false). Any other value opens the location
 * source settings screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.MapUtils;
import com.talvofen.speedcam.R;


public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final LandingActivity activity;

    public ActivityClickListener(LandingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LandingActivity landingActivity = this.activity;
        switch (this.type) {
            case 0:
                MapUtils.sendEmail(landingActivity, landingActivity.getString(R.string.email_feedback_theme) + "-3.2.47(248)-free");
                return;
            case 1:
                // The market URI names this app by its own package name, so the store opens the
                // page for whichever package is running.
                Uri uri = Uri.parse("market://details?id=" + landingActivity.getPackageName());
                // A missing store app is reported by a toast, as is a missing location settings screen.
                AppUtils.startActivityWithErrorHanding(landingActivity, new Intent("android.intent.action.VIEW", uri), AppUtils.StartActivityErrorCodes.RATE1);
                return;
            case 2:
                landingActivity.getClass();
                Log.d("LandingActivity", "mDetailsContainer onClick");
                landingActivity.openDetails();
                // Removing the listener after openDetails means further taps on the container do
                // nothing until some other code sets a listener again.
                landingActivity.detailsContainer.setOnClickListener(null);
                return;
            case 3:
                landingActivity.sheetController.setState(BottomSheetBehavior.STATE_HIDDEN);
                return;
            case 4:
                landingActivity.getClass();
                Log.d("LandingActivity", "startStop onClick");
                landingActivity.onStartStop(false);
                return;
            default:
                AppUtils.startActivityWithErrorHanding(landingActivity, new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), AppUtils.StartActivityErrorCodes.GPS1);
                return;
        }
    }
}
