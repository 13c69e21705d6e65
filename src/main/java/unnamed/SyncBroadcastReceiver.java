package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.R;

/**
 * Ends the profile screen's sync: hides its progress and tells how the sync went.
 */
public final class SyncBroadcastReceiver extends BroadcastReceiver {
    public final AuthActivity activity;
    public final int kind;

    public SyncBroadcastReceiver(AuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean success = intent.getBooleanExtra("extra_result_is_success", false);
        Log.d("Auth", "SyncUserDataFinished success " + success + " mode " + SyncTypes.syncTypeName(activity.syncMode));
        ContextHolder.getInstance(activity.getApplicationContext()).unregisterReceiver(this);
        activity.syncReceiverRequested = false;
        activity.syncProgress.setVisibility(View.GONE);
        activity.saveCountriesProgress.setVisibility(View.GONE);
        if (activity.currentUser != null && !TextUtils.isEmpty(activity.currentUser.getCountryCode())) {
            activity.ratingInCountryButton.setVisibility(View.VISIBLE);
        }
        if (!success) {
            Toast.makeText(activity, R.string.sync_failed, Toast.LENGTH_LONG).show();
        } else if (activity.syncMode == 1) {
            activity.handler.post(new AuthActivityTask(activity, 1));
        }
    }
}
