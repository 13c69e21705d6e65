package unnamed;

import android.util.Log;

import com.talvofen.speedcam.listener.AppSettings;

/**
 * Helpers of several callers. UserPreferences stores the drawer's switches by number, under the
 * names AppSettings.TypeOfSettings gives them (the same keys SharedPreferences uses).
 */
public final class BillingLogger {

    private BillingLogger() {
    }

    /** The switch a number of UserPreferences stands for. */
    private static AppSettings.TypeOfSettings setting(int layerId) {
        switch (layerId) {
            case 5: return AppSettings.TypeOfSettings.USE_FLASHLIGHT_WHEN_DANGER;
            case 6: return AppSettings.TypeOfSettings.SPEAK_OUT_WHEN_DANGER;
            case 7: return AppSettings.TypeOfSettings.TRAFFIC_JAM;
            case 9: return AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP;
            case 12: return AppSettings.TypeOfSettings.ONLINE_HAZARDS;
            case 13: return AppSettings.TypeOfSettings.ENABLE_FULL_SCREEN;
            case 14: return AppSettings.TypeOfSettings.ENABLE_OVERLAY_SCREEN;
            default: throw new IllegalArgumentException("no setting " + layerId);
        }
    }

    public static String keyOf(int layerId) {
        return setting(layerId).name();
    }

    /**
     * How a switch that was never set reads (UserPreferences.isMapLayerEnabled): 4 off (the
     * flashlight), 8 as the remote config says (the online map), any other on.
     */
    public static int typeOf(int layerId) {
        switch (setting(layerId)) {
            case USE_FLASHLIGHT_WHEN_DANGER: return 4;
            case ENABLE_ONLINE_MAP: return 8;
            default: return 0;
        }
    }

    /** The index of a state numbered from 1 (the ordinal of the enum constant it stands for). */
    public static int toIndex(int state) {
        return state - 1;
    }

    public static void log(String message, String tag, boolean value) {
        Log.d(tag, message + value);
    }

    public static void logFlag(String message, String tag, boolean value) {
        Log.d(tag, message + value);
    }
}
