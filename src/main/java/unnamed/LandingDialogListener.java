/*
 * Handles button clicks for dialogs shown from an activity, and the action code fixed at
 * construction picks the behavior. Code 0 opens the overlay-permission settings screen for this
 * package on the positive button, or reports denial to the landing activity on the negative one.
 * Code 1 asks for background location permission on positive, or finishes the activity on
 * negative. Any other code opens the market details page named in the URI, unless the activity is
 * finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.util.AppUtils;

public final class LandingDialogListener implements DialogInterface.OnClickListener {

    /**
     * Codes 0 and 1 cast the activity to LandingActivity, so they need a LandingActivity or the
     * cast throws ClassCastException.
     */
    public final int actionType;
    public final Activity activity;

    public LandingDialogListener(Activity activity, int action) {
        this.actionType = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int choice) {
        Activity activity = this.activity;
        switch (actionType) {
            case 0:
                LandingActivity landingActivity = (LandingActivity) activity;
                // Any choice other than the negative or positive button, such as the neutral
                // button, does nothing and leaves the dialog open.
                if (choice != DialogInterface.BUTTON_NEGATIVE) {
                    if (choice == DialogInterface.BUTTON_POSITIVE) {
                        dialogInterface.dismiss();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + landingActivity.getPackageName()));
                        Context applicationContext = landingActivity.getApplicationContext();
                        // resolveActivity returns null when no installed activity handles the
                        // intent. The dialog is already dismissed at that point, so nothing
                        // further happens.
                        boolean resolvable = intent.resolveActivity(applicationContext.getPackageManager()) != null;
                        Log.d("LandingActivity", "checkOverlayPermissions AppUtils.resolveActivity: " + resolvable);
                        if (resolvable) {
                            Log.d("LandingActivity", "checkOverlayPermissions run case 1.1");
                            // The settings result comes back through the activity's
                            // onActivityResult with request code 1234.
                            landingActivity.startActivityForResult(intent, 1234);
                        }
                    }
                } else {
                    dialogInterface.dismiss();
                    landingActivity.onOverlayPermissionDenied();
                }
                return;
            case 1:
                LandingActivity landingActivity3 = (LandingActivity) activity;
                if (choice != DialogInterface.BUTTON_NEGATIVE) {
                    if (choice == DialogInterface.BUTTON_POSITIVE) {
                        dialogInterface.dismiss();
                        // The permission result comes back through onRequestPermissionsResult with
                        // request code 23.
                        ActivityCompat.requestPermissions(landingActivity3, new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"}, 23);
                    }
                } else {
                    dialogInterface.dismiss();
                    // Declining the background location prompt closes the activity.
                    landingActivity3.finish();
                }
                break;
            default:
                // Skips starting a new activity from one that is already finishing.
                if (!activity.isFinishing()) {
                    AppUtils.startActivityWithErrorHanding(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.tts")), AppUtils.StartActivityErrorCodes.TTSINSTALL);
                    return;
                } else {
                    return;
                }
        }
    }
}
