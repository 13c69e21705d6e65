/*
 * Handles a click in one of two dialog kinds, picked by type, and casts target to match, so type
 * and target must be paired. Type 0 dismisses the dialog and, on LandingActivity, asks again for
 * fine location permission, using requestCode as the request code. Other types treat requestCode
 * as the id of a waiting POI and delete it through WaitingPoiFragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.fragment.WaitingPoiFragment;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final int requestCode;

    public PermissionDialogClickListener(int requestCode, int type, Object target) {
        this.type = type;
        this.target = target;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                dialogInterface.dismiss();
                LandingActivity landingActivity = (LandingActivity) target;
                int code = this.requestCode;
                // Codes 21 and 22 make the same request and differ only in what they log. The code
                // is passed on, so the permission result comes back with it. Any other code only
                // dismisses the dialog.
                if (code == 21) {
                    landingActivity.getClass();
                    Log.d("LandingActivity", "askForPermissions");
                    ActivityCompat.requestPermissions(landingActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, code);
                } else if (code == 22) {
                    landingActivity.getClass();
                    Log.d("LandingActivity", "askForPermissionsBeforeStart");
                    ActivityCompat.requestPermissions(landingActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, code);
                }
                return;
            }
            default:
                dialogInterface.dismiss();
                Integer value = this.requestCode;
                WaitingPoiFragment waitingPoiFragment = (WaitingPoiFragment) target;
                WaitingPoiFragment.deleteWaitingPoi(waitingPoiFragment, new WaitingPoiFragment.DeleteRequest(value));
                waitingPoiFragment.mAdapter.toggleSelection(-1);
                waitingPoiFragment.mCurrentPosition = -1;
                return;
        }
    }
}
