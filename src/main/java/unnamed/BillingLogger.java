package unnamed;

import com.talvofen.speedcam.listener.AppSettings.TypeOfSettings;

/**
 * The map layer settings by the numbers the code passes (a setting's number is its ordinal plus
 * one): each is stored under its TypeOfSettings name, as SharedPreferences stores it.
 */
public final class BillingLogger {

    private static final TypeOfSettings[] SETTINGS = new TypeOfSettings[15];

    static {
        SETTINGS[5] = TypeOfSettings.USE_FLASHLIGHT_WHEN_DANGER;
        SETTINGS[6] = TypeOfSettings.SPEAK_OUT_WHEN_DANGER;
        SETTINGS[7] = TypeOfSettings.TRAFFIC_JAM;
        SETTINGS[9] = TypeOfSettings.ENABLE_ONLINE_MAP;
        SETTINGS[12] = TypeOfSettings.ONLINE_HAZARDS;
        SETTINGS[13] = TypeOfSettings.ENABLE_FULL_SCREEN;
        SETTINGS[14] = TypeOfSettings.ENABLE_OVERLAY_SCREEN;
    }

    private BillingLogger() {
    }

    /** The setting's ordinal: 4 is the flashlight, 8 the online map. */
    public static int typeOf(int setting) {
        return setting - 1;
    }

    public static String keyOf(int setting) {
        return SETTINGS[setting].name();
    }
}
