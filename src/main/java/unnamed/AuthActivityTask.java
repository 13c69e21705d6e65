/*
 * Runs one of three actions against an AuthActivity, chosen by kind: it refreshes the screen and
 * updates the premium block, shows a long toast saying settings apply to this user, or hands off
 * to ActivityUtils.
 */
package unnamed;

import android.widget.Toast;

import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.R;

public final class AuthActivityTask implements Runnable {

    public final AuthActivity activity;
    public final int kind;
    @Override
    public final void run() {
        AuthActivity authActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Once the activity is finishing, nothing is posted or updated.
                if (!authActivity.isFinishing()) {
                    authActivity.handler.post(authActivity.refreshRunnable);
                    authActivity.managePremiumBlock();
                }
                break;
            case 1:
                Toast.makeText(authActivity, R.string.setting_are_applied_for_this_user, Toast.LENGTH_LONG).show();
                break;
            // Any kind other than 0 or 1 lands here.
            default:
                ActivityUtils.handleAction(authActivity, 9);
        }

    }

    public AuthActivityTask(AuthActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
