package unnamed;

import android.app.Activity;

/**
 * Screen orientation of an activity.
 */
public final class ColorConversion {

    private ColorConversion() {
    }

    /**
     * Requests the orientation, an ActivityInfo.SCREEN_ORIENTATION_* value.
     */
    public static void applyOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }
}
