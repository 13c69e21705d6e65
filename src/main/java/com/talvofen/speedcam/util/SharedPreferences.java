/*
 * Reads and writes the app's user settings, flags and timestamps as key-value pairs in the default
 * SharedPreferences file for the given Context, and converts some of them to and from Gson JSON.
 * Most methods are independent pairs: a getter supplies a fixed default when its key is absent,
 * and a setter writes through apply, or through commit for a few time and purchase values. Enum
 * constant names serve as keys for tips, alert types and settings types, and a few keys are built
 * by suffixing a constant name to a prefix. The user-profile methods tie things together: stored
 * settings are packed into a NavigationSettings, and an incoming UserProfile is spread back into
 * the individual keys and published through a shared LiveData.
 */
package com.talvofen.speedcam.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.GsonBuilder;
import com.talvofen.speedcam.entity.SpeedUnit;
import com.talvofen.speedcam.entity.promo.PromoType;
import unnamed.OnlinePoi;
import unnamed.Poi;
import unnamed.AlertType;
import unnamed.UserProfile;
import unnamed.NavigationSettings;
import com.talvofen.speedcam.listener.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so every method takes a Context and looks up the default preferences
 * file again on each call instead of keeping a reference.
 */
public class SharedPreferences {
    private static final String TAG = "SharedPreferences";

    /**
     * One process-wide holder, which UserPreferences shares: saveUserProfile and
     * applyUserProfileSettings post into it, and getUserProfileLiveData fills it lazily from
     * storage.
     */
    public static final MutableLiveData<UserProfile> userProfileLiveData = new MutableLiveData<>();
    /**
     * Prefix only: each alert type gets its own stored value under this prefix followed by an
     * underscore and the type's constant name.
     */
    public static final String KEY_POI_DISTANCE_SENSITIVITY = "key_poi_distance_sensitivity";
    /**
     * Returned by getPoiDistanceSensitivity for any alert type whose sensitivity was never saved.
     */
    public static final int DEFAULT_SENSITIVITY_RATIO = 50;
    public static final String KEY_SPEED_UNIT = "speed_unit";
    public static final String KEY_RADAR_SHIIFT = "key_radar_shiift";
    public static final String KEY_GET_SUPPORT_WEAR = "key_get_support_wear_on_device";

    private static final String KEY_SCREEN_BRIGHTNESS = "key_screen_brightness";
    private static final String KEY_USER_RATED_APP = "key_user_rated_app";
    private static final String KEY_USER_RATED_POI_ONES = "key_user_rated_poi_ones";
    private static final String KEY_SHOWCASE_SHOWED = "key_showcase_showed";
    private static final String KEY_AUTO_BRIGHNTESS_ENABLED = "key_auto_brighntess_enabled";
    private static final String KEY_FCM = "key_fcm";
    private static final String KEY_ENCODED_TOKEN = "key_encoded_token";
    private static final String KEY_LAST_AUTOSCREEN_VALUE = "key_last_autoscreen_value";
    private static final String KEY_USER_PROFILE_JSON = "key_user_profile_json";
    private static final String KEY_LAST_TIME_TOKEN_API = "key_last_time_token_api";
    private static final String KEY_LAST_TIME_CALLING_ADS_PERMIT_API = "key_last_time_calling_ads_permit_api";
    private static final String KEY_LAST_TIME_USER_LOGGED_IN = "key_last_time_user_logged_in";
    private static final String KEY_LAST_TIME_SENDING_DEVICE_TOKEN = "key_last_time_sending_device_token";
    private static final String KEY_LAST_TIME_TRIGGER_COUNTIES_WORKER = "key_last_time_trigger_counties_worker";
    private static final String KEY_PROMO_CODE_ENABLED = "key_promo_code_enabled";
    private static final String KEY_NIGHT_MODE_ENABLED = "key_night_mode_enabled";
    private static final String KEY_VOICE_SPEECH_ENABLED_END_TIME_TIMESTAMP = "key_voice_speech_enabled_end_time_timestamp";
    private static final String KEY_VOICE_SPEECH_ENABLED = "key_voice_speech_enabled";
    private static final String KEY_EDITED_POI = "key_edited_poi";
    private static final String KEY_EDITED_POI_IS_ONLINE = "key_edited_poi_is_online";
    private static final String KEY_AUTO_UPDATING_DATABASES_ENABLED = "key_auto_updating_databases_subscr_enabled";
    private static final String KEY_SUBSCRIPTION_FIRST_TIME_SHOWED = "key_subscription_first_time_showed";
    private static final String KEY_WAITING_POI_HELP_SEEN = "waiting_poi_help_seen";
    private static final String KEY_RADAR_VIEW_ZOOM_FACTOR = "key_radar_view_zoom_factor";
    public static final String KEY_ALLOW_SUPPORT_WEAR = "key_allow_support_wear";
    private static final String KEY_ADS_DISABLE_END_TIME_TIMESTAMP = "key_ads_disable_end_time_timestamp";
    private static final String KEY_ADS_WAS_DISABLED_BY_INAPP_PURCHASING = "key_ads_was_disabled_by_inapp_purchasing";
    private static final String KEY_ADS_ID = "ads_id";
    private static final String KEY_ADS_PERMIT = "key_ads_permit";
    private static final String KEY_LAST_MAP_ZOOM = "last_map_zoom";
    private static final String KEY_LAST_MAP_TILT = "last_map_tilt";

    /**
     * Only stored and read here; nothing in this class acts on the flag by itself.
     */
    private static final String KEY_NEED_INVALIDATE_ALL_SETTINGS = "key_need_invalidate_all_settings";

    /**
     * The constant names are used directly as preference keys, so renaming a constant makes its
     * earlier "already showed" state unreachable.
     */
    public enum TipType {
        OFFER_TO_BUY_PAID_VERSION,
        TIPS_ABOUT_BACKGROUND_MODE
    }

    /**
     * Reads false until setTipAlreadyShowed has run for this type; there is no way here to reset
     * it.
     */
    public static boolean isTipAlreadyShowed(Context context, TipType type) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(type.name(), false);
    }

    /**
     * Always writes true, so the flag only moves one way through this class.
     */
    public static void setTipAlreadyShowed(Context context, TipType type) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(type.name(), true)
                .apply();
    }

    /**
     * A factor of 1.0 is returned when no zoom factor has been saved yet.
     */
    public static float getRadarViewZoomFactor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY_RADAR_VIEW_ZOOM_FACTOR, 1.0f);
    }

    public static void saveRadarViewZoomFactor(Context context, float factor) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(KEY_RADAR_VIEW_ZOOM_FACTOR, factor).apply();
    }

    /**
     * The stored boolean is taken as given, so callers may also clear it by passing false.
     */
    public static void setWaitingPoiHelpSeen(Context context, boolean shown) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_WAITING_POI_HELP_SEEN, shown)
                .apply();
    }

    /**
     * Defaults to false, so the help counts as unseen on a fresh install.
     */
    public static boolean isWaitingPoiHelpSeen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_WAITING_POI_HELP_SEEN, false);
    }

    /**
     * Defaults to false until setSubscriptionFirstTimeShowed stores true.
     */
    public static boolean isSubscriptionFirstTimeShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_SUBSCRIPTION_FIRST_TIME_SHOWED, false);
    }

    public static void setSubscriptionFirstTimeShowed(Context context, boolean shown) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_SUBSCRIPTION_FIRST_TIME_SHOWED, shown)
                .apply();
    }

    /**
     * Off by default; only an explicit setAutoUpdatingDatabasesEnabled(true) turns it on.
     */
    public static boolean isAutoUpdatingDatabasesEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_AUTO_UPDATING_DATABASES_ENABLED, false);
    }

    public static void setAutoUpdatingDatabasesEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_AUTO_UPDATING_DATABASES_ENABLED, enabled)
                .apply();
    }

    /**
     * Stores a type flag next to the JSON so getLastEditedPoi can pick the right class to parse
     * back; Gson serializes by the runtime class, so OnlinePoi fields are included in the JSON.
     */
    public static void saveLastEditedPoi(Context context, Poi poi) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_EDITED_POI_IS_ONLINE, poi instanceof OnlinePoi)
                .apply();
        // A separate editor and apply from the flag above, so the two values are queued as two
        // writes rather than one.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_EDITED_POI, new GsonBuilder().create().toJson(poi))
                .apply();
    }

    /**
     * Returns null when nothing was saved, when the saved string is empty, or when Gson cannot
     * parse it.
     */
    public static Poi getLastEditedPoi(Context context) {
        boolean isOnlinePoiYType = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_EDITED_POI_IS_ONLINE, false);
        Log.d(TAG, "getLastEditedPoi isOnlinePoiYType: " + isOnlinePoiYType);
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_EDITED_POI, null);
        // TextUtils.isEmpty covers both a missing key (null) and an empty string.
        if (!TextUtils.isEmpty(json)) {
            try {
                // The stored flag picks OnlinePoi or the base Poi class; a missing flag defaults
                // to false, so the base class is used.
                Class<? extends Poi> clazz = isOnlinePoiYType ? OnlinePoi.class : Poi.class;
                return new GsonBuilder().create().fromJson(json, clazz);
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }
    /**
     * The key is built per promo type, so each type keeps its own activation state, false by
     * default.
     */
    public static boolean isPromoCodeActivated(Context context, PromoType promoType) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(buildPromoCodeAdsActivatedKey(promoType), false);
    }

    /**
     * Writes under the same per-type key that isPromoCodeActivated reads.
     */
    public static void setPromoCodeActivated(Context context, PromoType promoType, boolean activated) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(buildPromoCodeAdsActivatedKey(promoType), activated)
                .apply();

    }

    /**
     * Returns 0 when no login time has been stored, which callers can treat as never logged in.
     */
    public static long getLastTimeWhenUserLoggedIn(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(KEY_LAST_TIME_USER_LOGGED_IN, 0);
    }

    public static void setLastTimeWhenUserLoggedIn(Context context, long lastTimeWhenUserLoggedIn) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(KEY_LAST_TIME_USER_LOGGED_IN, lastTimeWhenUserLoggedIn)
                .apply();
    }

    // timestamp
    public static long getLastTimeTriggerCountiesWorker(Context context) {
        // Defaults to 0 when the worker time was never recorded.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_LAST_TIME_TRIGGER_COUNTIES_WORKER, 0);
    }

    /**
     * Stores whatever long the caller passes; nothing here checks that it is a valid time.
     */
    public static void setLastTimeTriggerCountiesWorker(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(KEY_LAST_TIME_TRIGGER_COUNTIES_WORKER, timestamp)
                .apply();
    }

    /**
     * Defaults to 0 until setLastTimeSecureTokenAPI stores a time.
     */
    public static long getLastTimeSecureTokenAPI(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_LAST_TIME_TOKEN_API, 0);
    }

    /**
     * Defaults to 0 until setLastTimeSendingDeviceToken stores a time.
     */
    public static long getLastTimeSendingDeviceToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_LAST_TIME_SENDING_DEVICE_TOKEN, 0);
    }

    /**
     * Overwrites the previous time; only the latest one is kept.
     */
    public static void setLastTimeSendingDeviceToken(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(KEY_LAST_TIME_SENDING_DEVICE_TOKEN, timestamp)
                .apply();
    }

    /**
     * Paired with getLastTimeCallingAdsPermitApi, which reads 0 until this runs.
     */
    public static void setLastTimeCallingAdsPermitApi(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(KEY_LAST_TIME_CALLING_ADS_PERMIT_API, timestamp)
                .apply();
    }

    /**
     * Keeps the ads formats the server allows in the device's country, as JSON.
     */
    public static void setAdsPermitPrefs(Context context, com.talvofen.speedcam.export.ads.v2.AdsPermitV2 adsPermit) {
        // Gson writes the whole object as one string, so reading it back needs the same class
        // shape.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_ADS_PERMIT, new GsonBuilder().create().toJson(adsPermit))
                .apply();
    }

    /** The ads permit last stored, else its defaults (every format allowed). */
    public static com.talvofen.speedcam.export.ads.v2.AdsPermitV2 getAdsPermitPrefs(Context context) {
        // A missing key yields null here, which selects the fresh default object below.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_ADS_PERMIT, null);
        // Only a missing key gives the default; a stored string that Gson cannot parse is not
        // caught here, so the parse error reaches the caller.
        return json == null ? new com.talvofen.speedcam.export.ads.v2.AdsPermitV2()
                : new GsonBuilder().create().fromJson(json, com.talvofen.speedcam.export.ads.v2.AdsPermitV2.class);
    }

    /**
     * Defaults to 0 when the ads permit API time was never recorded.
     */
    public static long getLastTimeCallingAdsPermitApi(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_LAST_TIME_CALLING_ADS_PERMIT_API, 0);
    }

    /**
     * Writes under the same key that getLastTimeSecureTokenAPI reads.
     */
    public static void setLastTimeSecureTokenAPI(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(KEY_LAST_TIME_TOKEN_API, timestamp)
                .apply();
    }


    /**
     * Always stores true, so once the user has rated, isUserRatedAppOnes stays true.
     */
    public static void consumeUserRatedAppOnes(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_USER_RATED_APP, true).apply();
    }

    /**
     * False until consumeUserRatedAppOnes has run.
     */
    public static boolean isUserRatedAppOnes(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_USER_RATED_APP, false);
    }

    /**
     * Always stores true, so once set the flag stays on through this class.
     */
    public static void consumeUserRatedPoiOnes(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_USER_RATED_POI_ONES, true).apply();
    }

    /**
     * False until consumeUserRatedPoiOnes has run.
     */
    public static boolean isUserRatedPoiOnes(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_USER_RATED_POI_ONES, false);
    }
    /**
     * The float is stored as given, with no clamping to a range.
     */
    public static void setScreenBrightness(Context context, float brightness) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(KEY_SCREEN_BRIGHTNESS, brightness).apply();
    }

    /**
     * Defaults to full brightness, 1, when nothing was stored.
     */
    public static float getScreenBrightness(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY_SCREEN_BRIGHTNESS, 1);
    }

    /**
     * Saves the map zoom so it can be restored later.
     */
    public static void setLastMapZoom(Context context, float zoom) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(KEY_LAST_MAP_ZOOM, zoom).apply();
    }

    /**
     * Returns 18 as the zoom level when none has been saved.
     */
    public static float getLastMapZoom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY_LAST_MAP_ZOOM, 18);
    }

    /**
     * Saves the map tilt so it can be restored later.
     */
    public static void setLastMapTilt(Context context, float tilt) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(KEY_LAST_MAP_TILT, tilt).apply();
    }

    /**
     * Returns 0, an untilted map, when no tilt was saved.
     */
    public static float getLastMapTilt(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY_LAST_MAP_TILT, 0);
    }

    /**
     * Stores the most recent automatic brightness value.
     */
    public static void setLastAutoScreenValue(Context context, float value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(KEY_LAST_AUTOSCREEN_VALUE, value).apply();
    }

    /**
     * Returns 1 when no automatic value has been stored yet.
     */
    public static float getLastAutoScreenValue(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY_LAST_AUTOSCREEN_VALUE, 1);
    }

    /**
     * Unlike most flags here, this one defaults to true, so auto brightness is on until it is
     * turned off.
     */
    public static boolean isAutoBrightnessEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_AUTO_BRIGHNTESS_ENABLED, true);
    }

    /**
     * Writes under the same key that isAutoBrightnessEnabled reads.
     */
    public static void setAutoBrightnessEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_AUTO_BRIGHNTESS_ENABLED, enabled).apply();
    }
    /**
     * The flag is stored as given, so passing false clears it again.
     */
    public static void setShowCaseShowed(Context context, boolean shown) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_SHOWCASE_SHOWED, shown).apply();
    }


    /**
     * False until setShowCaseShowed(true) has run.
     */
    public static boolean isShowCaseShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOWCASE_SHOWED, false);
    }

    /**
     * Saves the radar shift under the public key also exposed as KEY_RADAR_SHIIFT.
     */
    public static void saveRadarShift(Context context, float shiift) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(KEY_RADAR_SHIIFT, shiift).apply();
    }

    /**
     * Returns 0.85 when no shift was saved.
     */
    public static float getRadarShift(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(KEY_RADAR_SHIIFT, 0.85f);
    }

    /**
     * Stores the enum constant name rather than its ordinal, so reordering SpeedUnit constants
     * does not change the saved value.
     */
    public static void setSpeedUnit(Context context, SpeedUnit speedUnit) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_SPEED_UNIT, speedUnit.name()).apply();
    }

    /**
     * Falls back to METRIC when unset; a stored name that no longer matches any SpeedUnit constant
     * makes valueOf throw IllegalArgumentException.
     */
    public static SpeedUnit getSpeedUnit(Context context) {
        return SpeedUnit.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_SPEED_UNIT, SpeedUnit.METRIC.name()));
    }

    /**
     * Returns null when no token has been stored.
     */
    public static String getEncodedToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_ENCODED_TOKEN, null);
    }

    /**
     * Stores the token string as given; passing null is allowed by the editor and then reads back
     * as null.
     */
    public static void saveEncodedToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_ENCODED_TOKEN, token).apply();
    }

    /**
     * Returns null until setFcm has stored a value.
     */
    public static String getFcm(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_FCM, null);
    }

    /**
     * Stores the string as given, replacing any earlier value.
     */
    public static void setFcm(Context context, String fcm) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_FCM, fcm).apply();
    }


    /**
     * Only read here, defaulting to false.
     */
    public static boolean isAllowToSupportWear(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ALLOW_SUPPORT_WEAR, false);
    }

    /**
     * Reads the key that setSupportWear writes, defaulting to false.
     */
    public static boolean isSupportWear(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_GET_SUPPORT_WEAR, false);
    }

    /**
     * Writes under the public key KEY_GET_SUPPORT_WEAR.
     */
    public static void setSupportWear(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_GET_SUPPORT_WEAR, enabled).apply();
    }

    /**
     * Removes the key rather than writing false, so isSupportWear falls back to its default.
     */
    public static void clearSupportWear(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_GET_SUPPORT_WEAR).apply();
    }

    /**
     * Each alert type is enabled by default; the constant name is the key, so renaming a constant
     * resets it to enabled.
     */
    public static boolean isPoiTypeEnabled(Context context, AlertType marker) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(marker.name(), true);
    }

    /**
     * Writes under the same constant-name key that isPoiTypeEnabled reads.
     */
    public static void setPoiTypeEnabled(Context context, AlertType marker, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(marker.name(), enabled).apply();
    }

    /**
     * For a constant named NAME this yields "key_poi_distance_sensitivity_NAME".
     */
    private static String buildPoiDistanceSensitivityKey(AlertType poiType) {
        return KEY_POI_DISTANCE_SENSITIVITY.concat("_").concat(poiType.name());
    }

    /**
     * Stores the sensitivity as given, with no range check.
     */
    public static void savePoiDistanceSensitivity(Context context, AlertType poiType, int sensitivity) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(buildPoiDistanceSensitivityKey(poiType), sensitivity).apply();
    }

    /**
     * Returns DEFAULT_SENSITIVITY_RATIO, 50, for a type with no saved value.
     */
    public static int getPoiDistanceSensitivity(Context context, AlertType poiType) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(buildPoiDistanceSensitivityKey(poiType), DEFAULT_SENSITIVITY_RATIO);
    }

    /**
     * Stores the flag under KEY_NEED_INVALIDATE_ALL_SETTINGS as given.
     */
    public static void setNeedInvalidateAllSetting(Context context, boolean needInvalidate) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_NEED_INVALIDATE_ALL_SETTINGS, needInvalidate).apply();
    }

    /**
     * Defaults to false when the flag was never set.
     */
    public static boolean isNeedInvalidateAllSetting(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_NEED_INVALIDATE_ALL_SETTINGS, false);
    }

    /**
     * Stores the ads id string, replacing any earlier one.
     */
    public static void setAdsId(Context context, String adsId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_ADS_ID, adsId).apply();
    }

    /**
     * Returns null when no ads id has been stored.
     */
    public static String getAdsId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_ADS_ID, null);
    }

    /**
     * Only ENABLE_ONLINE_MAP asks remote config for its default, under
     * "filter_online_map_mode_as_default"; every other type passes false, which the switch below
     * ignores.
     */
    public static boolean isTypeOfSettingsEnabled(Context context, AppSettings.TypeOfSettings typeOfSettings) {
        return isTypeOfSettingsEnabled(context, typeOfSettings,
                typeOfSettings == AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP
                        ? FirebaseRemoteConfig.getInstance().getBoolean("filter_online_map_mode_as_default") : false);
    }

    /**
     * The last argument is unboxed only for ENABLE_ONLINE_MAP, so it must be non-null when that
     * type is asked for.
     */
    public static boolean isTypeOfSettingsEnabled(Context context, AppSettings.TypeOfSettings typeOfSettings, Boolean isOnlineMapModeByDefault) {
        boolean defaultValue;
        // Picks the value returned when this setting was never stored; a stored value always wins
        // over it.
        switch (typeOfSettings) {
            case ENABLE_FULL_SCREEN:
                defaultValue = true;
                break;
            // The only case whose default comes from the caller, such as the remote-config value
            // passed in above.
            case ENABLE_ONLINE_MAP:
                defaultValue = isOnlineMapModeByDefault;
                break;
            case ENABLE_OVERLAY_SCREEN:
                defaultValue = true;
                break;
            case SPEAK_OUT_WHEN_DANGER:
                defaultValue = true;
                break;
            case TRAFFIC_JAM:
                defaultValue = true;
                break;
            case ONLINE_HAZARDS:
                defaultValue = true;
                break;
            // Flashlight is the one listed setting that is off until the user turns it on.
            case USE_FLASHLIGHT_WHEN_DANGER:
                defaultValue = false;
                break;
            // Any type without its own case is treated as enabled by default.
            default:
                defaultValue = true;
        }
        // The constant name is the key, the same namespace used by setTypeOfSettingsState.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(typeOfSettings.name(), defaultValue);
    }

    /**
     * Writes under the constant name that isTypeOfSettingsEnabled reads.
     */
    public static void setTypeOfSettingsState(Context context, AppSettings.TypeOfSettings typeOfSettings, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(typeOfSettings.name(), enabled).apply();
    }

    /**
     * For a promo constant named NAME this yields "key_promo_code_enabled_NAME".
     */
    private static String buildPromoCodeAdsActivatedKey(PromoType promoType) {
        return KEY_PROMO_CODE_ENABLED.concat("_").concat(promoType.name());
    }


    /**
     * The stored flag is only half of the rule; isVoiceSpeechEnabled also honours an end time.
     */
    public static void setVoiceSpeechEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_VOICE_SPEECH_ENABLED, enabled).apply();
    }
    /**
     * Voice speech counts as on if either the stored flag is true or an end time lies in the
     * future.
     */
    public static boolean isVoiceSpeechEnabled(Context context) {
        boolean voiceSpeechEnabledByDateTime = false;
        long timestamp = getVoiceSpeechEnabledEndTime(context);
        // The timestamp > 0 test is already covered by the second comparison, since the current
        // time is positive; for example an end time of now plus 60000 ms gives true for the next
        // minute even when the flag is false, and 0 leaves only the flag.
        if (timestamp > 0 && timestamp > System.currentTimeMillis()) {
            voiceSpeechEnabledByDateTime = true;
        }
        // Either source alone is enough, so clearing the feature needs both the flag and the end
        // time reset.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_VOICE_SPEECH_ENABLED, false) || voiceSpeechEnabledByDateTime;
    }

    /**
     * Defaults to false until setNightModeEnabled stores true.
     */
    public static boolean isNightModeEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_NIGHT_MODE_ENABLED, false);
    }

    public static void setNightModeEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_NIGHT_MODE_ENABLED, enabled).apply();
    }

    // timestamp in ms when ends
    private static long getVoiceSpeechEnabledEndTime(Context context) {
        // Returns 0 when no end time was stored, which isVoiceSpeechEnabled treats as no timed
        // grant.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_VOICE_SPEECH_ENABLED_END_TIME_TIMESTAMP, 0);
    }

    /**
     * Uses commit, so the write is made before this method returns; the success result is
     * discarded.
     */
    public static void setVoiceSpeechEnabledEndTime(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_VOICE_SPEECH_ENABLED_END_TIME_TIMESTAMP, timestamp).commit();
    }

    /**
     * Resets both sources checked by isVoiceSpeechEnabled; the flag goes through apply and the end
     * time through commit.
     */
    public static void clearVoiceSpeechFeature(Context context) {
        setVoiceSpeechEnabled(context, false);
        setVoiceSpeechEnabledEndTime(context, 0);
    }
    /**
     * Reads a literal key, not one of the constants above, defaulting to false.
     */
    public static boolean isUserAgreementShowed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_user_agreement_showed", false);
    }

    /**
     * Writes under the same literal key that isUserAgreementShowed reads.
     */
    public static void setUserAgreementShowed(Context context, boolean showed) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_user_agreement_showed", showed).apply();
    }

    /**
     * Uses commit, so the end time is written before this method returns; the success result is
     * discarded.
     */
    public static void setAdsDisabledEndTime(Context context, long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(KEY_ADS_DISABLE_END_TIME_TIMESTAMP, timestamp).commit();
    }

    /**
     * Returns 0 when no ads end time was stored.
     */
    public static long getAdsDisabledEndTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(KEY_ADS_DISABLE_END_TIME_TIMESTAMP, 0);
    }

    /**
     * Written with commit, so the value is on disk when the call returns.
     */
    public static void setAdsWasDisabledByInAppPurchasing(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_ADS_WAS_DISABLED_BY_INAPP_PURCHASING, value).commit();
    }

    /**
     * Defaults to false when the purchase flag was never written.
     */
    public static boolean isAdsWasDisabledByInAppPurchasing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ADS_WAS_DISABLED_BY_INAPP_PURCHASING, false);
    }

    /**
     * Builds the user's NavigationSettings from current preferences. ENABLE_ONLINE_MAP goes through the
     * remote-config default. A PoiType that was never set counts as enabled, because
     * isPoiTypeEnabled defaults to true.
     */
    public static NavigationSettings performUserProfileFromSettings(Context context) {
        // Walks AlertType constants in declaration order, so the resulting filter array follows
        // that order too.
        List<Integer> poiList = new ArrayList<>();
        for (AlertType poiType : AlertType.values()) {
            if (isPoiTypeEnabled(context, poiType)) {
                poiList.add(poiType.getTypeValue());
            }
        }
        // Copies the boxed list into a primitive array; for example, with three alert types where
        // only the second is disabled, filters holds two type values, the first's and the third's.
        int[] filters = new int[poiList.size()];
        for (int i = 0; i < filters.length; i++) {
            filters[i] = poiList.get(i);
        }
        // The argument order must match the NavigationSettings constructor, since most arguments
        // are plain booleans and a swap would compile.
        NavigationSettings userProfile = new NavigationSettings(
                isTypeOfSettingsEnabled(context, AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP),
                getSpeedUnit(context) == SpeedUnit.METRIC,
                isAutoBrightnessEnabled(context),
                getScreenBrightness(context),
                isTypeOfSettingsEnabled(context, AppSettings.TypeOfSettings.SPEAK_OUT_WHEN_DANGER),
                isTypeOfSettingsEnabled(context, AppSettings.TypeOfSettings.TRAFFIC_JAM),
                isTypeOfSettingsEnabled(context, AppSettings.TypeOfSettings.ENABLE_FULL_SCREEN),
                isTypeOfSettingsEnabled(context, AppSettings.TypeOfSettings.ENABLE_OVERLAY_SCREEN),
                isTypeOfSettingsEnabled(context, AppSettings.TypeOfSettings.ONLINE_HAZARDS),
                isNightModeEnabled(context),
                filters
        );
        return userProfile;
    }

    /**
     * Publishes the profile to observers first, then persists it as JSON for getUserProfile to
     * restore.
     */
    public static void saveUserProfile(Context context, UserProfile userProfile) {
        Log.d(TAG, "saveUserProfile ");
        // postValue hands the value to the main thread, so observers see it after this call, not
        // during it.
        userProfileLiveData.postValue(userProfile);
        String json = new GsonBuilder().create().toJson(userProfile);
        // Written with apply, so the stored JSON may not be on disk yet when this returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_USER_PROFILE_JSON, json).apply();
    }
    /**
     * Returns null when no JSON is stored, when it is empty, or when Gson fails to parse it; only
     * the failure is logged as an error.
     */
    private static UserProfile getUserProfile(Context context) {
        Log.d(TAG, "getUserProfile");
        UserProfile userProfile = null;
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_USER_PROFILE_JSON, null);
        try {
            // Checks emptiness inside the try, so only the Gson parse can land in the catch below.
            if (!TextUtils.isEmpty(json)) {
                userProfile = new GsonBuilder().create().fromJson(json, UserProfile.class);
                return userProfile;
            }
        } catch (Exception ex) {
            Log.e(TAG, "error restoring userProfile from JSON", ex);
        }
        Log.d(TAG, "getUserProfile case null");
        return null;
    }

    /**
     * Fills the shared LiveData from storage only while it holds no value; an existing value is
     * returned unchanged.
     */
    public static LiveData<UserProfile> getUserProfileLiveData(Context context) {
        // Because postValue is asynchronous, a call made before an earlier post lands still sees
        // null here and reads storage again.
        if (userProfileLiveData.getValue() == null) {
            Log.d("XXX","case getUserProfileLiveData value is NULL");
            UserProfile userProfile = getUserProfile(context);
            if (userProfile != null) {
                // The returned LiveData may still hold null right after this post; observers
                // receive the profile once the main thread applies it.
                userProfileLiveData.postValue(userProfile);
            }
        }
        return userProfileLiveData;
    }


    /**
     * Spreads a received profile's settings into the individual preference keys; it does not write
     * KEY_USER_PROFILE_JSON, so getUserProfile still returns whatever saveUserProfile last stored.
     */
    public static void applyUserProfileSettings(Context context, UserProfile userProfile) {
        Log.d(TAG, "applyUserProfileSettings");
        // Both the profile and its userSettings must be present; otherwise nothing is posted or
        // written.
        if (userProfile != null && userProfile.userSettings != null) {
            userProfileLiveData.postValue(userProfile);
        } else {
            Log.d(TAG, "applyUserProfileSettings. Exit because userProfile == null || userProfile.userSettings == null");
            return;
        }
        // Each setting goes through the same setter the app uses, so later reads such as
        // performUserProfileFromSettings see these values.
        setTypeOfSettingsState(context, AppSettings.TypeOfSettings.ENABLE_ONLINE_MAP, userProfile.userSettings.isMapModeEnabled);
        setSpeedUnit(context, userProfile.userSettings.isMetricSystem ? SpeedUnit.METRIC : SpeedUnit.IMPERIAL);
        setAutoBrightnessEnabled(context, userProfile.userSettings.autoBrightessEnabled);
        // A missing brightness level falls back to 1.0, the same default getScreenBrightness uses.
        setScreenBrightness(context, userProfile.userSettings.screenBrightessLevel == null ? 1.0f : (float)userProfile.userSettings.screenBrightessLevel);
        setTypeOfSettingsState(context, AppSettings.TypeOfSettings.SPEAK_OUT_WHEN_DANGER, userProfile.userSettings.speakOutEnabled);
        setTypeOfSettingsState(context, AppSettings.TypeOfSettings.TRAFFIC_JAM, userProfile.userSettings.trafficJamsEnabled);
        setTypeOfSettingsState(context, AppSettings.TypeOfSettings.ENABLE_FULL_SCREEN, userProfile.userSettings.fullScreenIfRunnedEnabled);
        setTypeOfSettingsState(context, AppSettings.TypeOfSettings.ENABLE_OVERLAY_SCREEN, userProfile.userSettings.showOverlayedWindow);
        setTypeOfSettingsState(context, AppSettings.TypeOfSettings.ONLINE_HAZARDS, userProfile.userSettings.trackOnlineHazards);
        setNightModeEnabled(context, userProfile.userSettings.nightModeEnabled);

        // Turns every alert type off first, so any type not listed in hazardsFilter ends up
        // disabled rather than keeping its old state.
        for (AlertType type : AlertType.values()) {
            setPoiTypeEnabled(context, type, false);
        }
        // Re-enables only the listed type values; for example a filter holding one type's value
        // leaves exactly that one alert type enabled.
        for (int filt : userProfile.userSettings.hazardsFilter) {
            setPoiTypeEnabled(context, AlertType.fromValue(filt), true);
        }
    }
}
