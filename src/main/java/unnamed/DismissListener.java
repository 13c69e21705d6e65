package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes its screen when the view is clicked (kind 3, the push message screen's buttons).
 */
public final class DismissListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DismissListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
