/*
 * Sends Firebase Analytics events tagged with a category string. The enum overload turns an
 * EventAction into its constant name and hands it to the string overload. When a user is signed in
 * to Firebase Auth, the string overload stores the user's id as a user property, then logs the
 * event with the category as a parameter. The category constants and EventAction values are the
 * vocabulary that callers pass in.
 */
package com.talvofen.speedcam.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class GAUtils {
    private static final String TAG = GAUtils.class.getSimpleName();

    //Categories List
    public static final String DEFAULT_CATEGORY = "default_category";
    /**
     * Each category value is sent as the custom_category parameter, so the string value, not the
     * constant name, is what reaches analytics.
     */
    public static final String COINS_CATEGORY = "coins_category";
    public static final String PUSH_CATEGORY = "push_category";
    public static final String ADS_CATEGORY = "ads_category";
    public static final String FENRONOR_CATEGORY = "fenronor_category";
    public static final String IN_APP_CATEGORY = "in_apps_category";
    public static final String WEAR_CATEGORY = "wear_category";
    public static final String USER_PROFILE = "user_category";
    public static final String POI_CATEGORY = "poi_category";
    public static final String SETTINGS_CATEGORY = "settings_category";

    public static void sendEvent(Context aContext, String category, EventAction event_ ) {
        // The logged event name is the enum constant's name(), so renaming a constant changes the
        // name recorded in analytics.
        sendEvent(aContext, category, event_.name());
    }

    public static void sendEvent(Context aContext, String category, String event_ ) {
        Log.d(TAG, "sendEvent event: " + event_);

        // Both instances are fetched on every call rather than cached, so the method needs only a
        // Context.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(aContext);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if(null != user) {
            // Set before logEvent so that this event already carries the id. With no signed-in
            // user the property is left as it was.
            mFirebaseAnalytics.setUserProperty("custom_firebaseId", user.getUid());
        }

        Bundle b = new Bundle();
        // The category is the only parameter attached; the event carries no other data.
        b.putString("custom_category", category);

        // The event name is passed unchanged, so any string given to the string overload must
        // already be a valid Firebase event name.
        mFirebaseAnalytics.logEvent(event_, b);
    }

    /**
     * Only name() is used in this file, so each constant's spelling is its event name and
     * declaration order carries no meaning here. Adding a constant is enough to define a new
     * event.
     */
    public static enum EventAction {
        FENRONOR_DISAGREE_BT_CLICK,
        FENRONOR_AGREE_BT_CLICK,
        FENRONOR_CANCEL_BT_CLICK,

        RADAR_START,
        RADAR_STOP,

        USER_AGREED_TO_DISABLE_ADS,
        USER_DISAGREED_TO_DISABLE_ADS,

        ENABLE_HUD,
        DISABLED_HUD,
        ENABLE_AUTOBRIGHTNESS,
        DISABLE_AUTOBRIGHTNESS,
        ENABLE_FIND_MY_CAR,
        DISABLE_FIND_MY_CAR,

        PAID_VERSION_DIALOG_CANCEL,
        PAID_VERSION_DIALOG_YES,

        RADAR_IS_NOT_LAUNCHED_PROMPT,
        RADAR_IS_NOT_LAUNCHED_PROMPT_OK_CLICKED,

        GPS_IS_NOT_ENABLED_PROMPT,

        IN_APP_SUCCESS,
        IN_APP_ERROR,

        OOBE_INITIAL_SCREEN_SHOWN,
        OOBE_FIRST_SCREEN_SHOWN,
        OOBE_SECOND_SCREEN_SHOWN,
        OOBE_THIRD_SCREEN_SHOWN,

        // Paywall
        PAYWALL_SCREEN_SHOWN,
        PAYWALL_ACTION_START_TRIAL,
        PAYWALL_ACTION_CANCEL,
        // In-app purchases
        IN_APP_V4_NO_INVENTORY_FOUND,
        IN_APP_V4_SUCCESS,
        IN_APP_V4_SUCCESS_ALREADY_PURCHASED,
        IN_APP_V4_SUCCESS_RESTORED,
        IN_APP_V4_ERROR,
        IN_APP_V4_USER_CANCELED,
        IN_APP_V4_BILLING_UNAVAILABLE,

        TUTORIAL_USER_AGREED,
        TUTORIAL_USER_DISAGREED,

        POI_LIKED,
        POI_DISLIKED,
        ONLINE_POI_LIKED,
        ONLINE_POI_DISLIKED,

        // detected
        DETECTED_IN_FOREGROUND,
        DETECTED_IN_BACKGROUND,
        DETECTED_IN_BACKGROUND_OVERLAY,

        // Settings changed
        SETTINGS_ON_MAP_MODE,
        SETTINGS_ON_RADAR_VIEW_MODE,
        SETTINGS_ON_METRIC_UNIT,
        SETTINGS_ON_IMPERIAL_UNIT,

        SETTINGS_ON_NIGHT_MODE_ENABLED,
        SETTINGS_ON_NIGHT_MODE_DISABLED,

        SETTINGS_ON_POI_FILTER_OPEN,
        SETTINGS_ON_POI_FILTER_SETTINGS_CHANGED,

        PUSH_NOTIF,

        // Wearables
        WEAR_AVAILABLE,
        WEAR_NOT_AVAILABLE,
        WEAR_POI_DETECTED,
        WEAR_POI_DETECTED_CAN_BE_RATED,

        // Rewards video
        ADMOB_REWARDS_ADS_FAILED_TO_LOAD,
        ADMOB_REWARDS_ADS_FAILED_TO_SHOW,
        ADMOB_REWARDS_ADS_SHOWED,
        ADMOB_REWARDS_ADS_CLICKED,
        ADMOB_REWARDS_ADS_DISMISSED,
        ADMOB_REWARDS_ADS_EARNED,

        // App open ads
        ADMOB_OPEN_APP_AD_REQUESTED,
        ADMOB_OPEN_APP_AD_LOADED,
        ADMOB_OPEN_APP_AD_FAILED_TO_LOAD,
        ADMOB_OPEN_APP_AD_SHOWED,
        ADMOB_OPEN_APP_AD_FAILED_TO_SHOW,
        ADMOB_OPEN_APP_AD_DISMISSED,
        // Interstitial ads
        ADMOB_INTERSTITIAL_AD2_REQUESTED,
        ADMOB_OPEN_APP_AD2_SHOWED,
        ADMOB_OPEN_APP_AD2_DISMISSED,
        ADMOB_OPEN_APP_AD2_FAILED_TO_SHOW,

        COIN_SPEND,
        USER_CHANGED_HIS_NAME
    }
}
