package unnamed;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts (agreement answers, POI deletions, ads settings, token and sync
 * results) go through the one LocalBroadcastManager of the application.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getBroadcastManager(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
