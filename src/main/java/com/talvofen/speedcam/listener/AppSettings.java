package com.talvofen.speedcam.listener;

/**
 * The app's switchable settings, as the left drawer lists them and SharedPreferences stores them
 * (each under its constant's name), and the listener through which the drawer tells the main
 * screen that one changed.
 */
public interface AppSettings {

    interface LandingUIListener {
        void onSettingsInDrawerChanged(TypeOfSettings typeOfSettings);

        void onSpeedUnitChanged();

        void onPoiFilterOpen();

        void onNighModeEnabled(boolean enabled);
    }

    enum TypeOfSettings {
        PROFILE,
        DETECT_POI_TYPES,
        ENABLE_ONLINE_MAP,
        SPEED_UNIT,
        SCREEN_TRANSPARENCY,
        VOLUME,
        USE_FLASHLIGHT_WHEN_DANGER,
        SPEAK_OUT_WHEN_DANGER,
        SHOW_IN_NOTIFICATION_WHEN_DANGER,
        TRAFFIC_JAM,
        ENABLE_FULL_SCREEN,
        ENABLE_OVERLAY_SCREEN,
        SHOW_HIDE_MAP,
        JUMP_ON_MAP_WHEN_DANGER,
        MAP_AUTO_ZOOM_ENABLED,
        ROTARE_BY_DIRECTION,
        CITY_MODE,
        ONLINE_HAZARDS,
        EXTENDED_SETTINGS
    }
}
