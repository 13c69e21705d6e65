package unnamed;

import android.content.Context;

import com.talvofen.speedcam.util.GAUtils;

/**
 * The app's analytics events by category and name, sent through GAUtils.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String category, String event) {
        GAUtils.sendEvent(context, category, event);
    }
}
