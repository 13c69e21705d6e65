package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Shared static helpers under one shrunk name; the members are those the app's files call.
 */
public class ActivityLauncher {

    /** The installed version name (the splash screen's "ver."), or "" when it can't be read. */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
