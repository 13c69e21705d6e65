/*
 * Runs one of several deferred jobs against a LandingActivity, chosen by the action code given at
 * construction, so the activity can post one task type to its handler for many purposes. Most
 * branches return early when the activity is finishing. The branches read or change public fields
 * of the activity, such as its views, handler, audio manager and snackbar. Codes 0 to 7 each have
 * their own branch, and any other code refreshes state.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.talvofen.speedcam.LandingActivity;
import com.talvofen.speedcam.R;

public final class LandingActivityTask implements Runnable {
    public final int action;
    public final LandingActivity activity;

    public LandingActivityTask(LandingActivity landingActivity, int action) {
        this.action = action;
        this.activity = landingActivity;
    }

    @Override
    public final void run() {
        // i is a flag used only by case 5: it stays 1 when the toolbar is hidden and is cleared to
        // 0 otherwise; topPadding defaults to 0.
        int i = 1;
        int topPadding = 0;
        switch (this.action) {
            case 0:
                this.activity.invalidateOptionsMenu();
                return;
            case 1:
                Log.d("LandingActivity", "mBluetoothDeviceConnectedRunnable run()");
                // Polls once a second: while A2DP audio is not yet on, the activity's own
                // bluetooth runnable is posted again after 1000 ms, and the list redraws only once
                // A2DP is on.
                if (!this.activity.audioManager.isBluetoothA2dpOn()) {
                    this.activity.uiHandler.postDelayed(this.activity.bluetoothConnectedRunnable, 1000L);
                    return;
                } else {
                    this.activity.listAdapter.notifyDataSetChanged();
                    return;
                }
            case 2:
                Log.d("LandingActivity", "mKeepDrivingSkipRunnable run()");
                if (!this.activity.isFinishing()) {
                    // Fades the keep-driving view to alpha 0 over 1.5 s on a linear curve; only
                    // its alpha changes, not its visibility.
                    this.activity.keepDrivingView.animate().setInterpolator(new LinearInterpolator()).setDuration(1500L).alpha(0.0f).start();
                    return;
                }
                return;
            case 3:
                Log.d("LandingActivity", "mTripleTouchRunnable run()");
                // Clears tripleTouchPending when this delayed task finally runs.
                this.activity.tripleTouchPending = false;
                return;
            case 4:
                if (!this.activity.isFinishing()) {
                    Log.d("LandingActivity", "checkNoGps");
                    AnalyticsLogger.logEvent(this.activity, "default_category", "GPS_IS_NOT_ENABLED_PROMPT");
                    LandingActivity landingActivity = this.activity;
                    // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays up until it is
                    // dismissed or its action is tapped; the action runs ActivityClickListener
                    // code 5.
                    Snackbar messageBar = Snackbar.make(landingActivity.snackbarAnchor, landingActivity.getString(R.string.no_gps_enabled_dialog), -2);
                    ActivityClickListener activityClickListener = new ActivityClickListener(this.activity, 5);
                    messageBar.setAction(messageBar.getContext().getText(R.string.yes), activityClickListener);
                    // The bar is stored in gpsSnackbar, and the later show() goes through that
                    // field; its text may wrap to 8 lines before it ends in an ellipsis.
                    landingActivity.gpsSnackbar = messageBar;
                    TextView textView = (TextView) messageBar.getView().findViewById(R.id.snackbar_text);
                    textView.setMaxLines(8);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    this.activity.gpsSnackbar.show();
                    return;
                }
                return;
            case 5:
                if (!this.activity.isFinishing()) {
                    boolean hidden = this.activity.isToolbarHidden();
                    boolean shown = !hidden;
                    Log.d("LandingActivity", "manageToolbar");
                    // Without a toolbar view nothing changes: not the content padding, and
                    // onToolbarChanged is not called.
                    if (this.activity.toolbarView != null) {
                        this.activity.toolbarView.clearAnimation();
                        this.activity.toolbarView.setVisibility(!hidden ? View.VISIBLE : View.GONE);
                        this.activity.setToolbarVisible(shown);
                        LandingActivity landingActivity3 = this.activity;
                        if (landingActivity3.contentView != null) {
                            View view = landingActivity3.contentView;
                            if (!hidden) {
                                i = 0;
                            }
                            if (i != 0) {
                                topPadding = landingActivity3.toolbarPaddingTop;
                            }
                            // Example: with hidden true, i stays 1 and the top padding becomes
                            // toolbarPaddingTop; with hidden false it becomes 0. Left, right and
                            // bottom padding keep their current values.
                            landingActivity3.contentView.setPadding(view.getPaddingLeft(), topPadding, this.activity.contentView.getPaddingRight(), this.activity.contentView.getPaddingBottom());
                        }
                        this.activity.onToolbarChanged();
                    }
                    return;
                }
                return;
            case 6:
                Log.d("LandingActivity", "mHideGpsLabelRunnable run()");
                if (!this.activity.isFinishing()) {
                    this.activity.gpsLabel.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                // Code 7 reloads with the argument true; any code not listed above falls through
                // to refreshState().
                this.activity.reloadState(true);
                return;
            default:
                this.activity.refreshState();
                return;
        }
    }
}
