/*
 * Keeps user settings in the default SharedPreferences and an in-memory UserProfile in a shared
 * MutableLiveData. A saved profile is written as Gson JSON under key_user_profile_json and posted
 * to the LiveData, and getUserProfileLiveData reads that JSON back only while the LiveData has no
 * value. applyUserProfileSettings copies a profile's settings into the separate keys the getters
 * read: speed unit, night mode, brightness, map layers keyed through BillingLogger.keyOf, and one
 * flag per AlertType. Promo codes, voice speech and the edited POI use keys of their own.
 */
package unnamed;

import android.content.Context;
import com.google.gson.GsonBuilder;
import com.talvofen.speedcam.entity.SpeedUnit;
import com.talvofen.speedcam.entity.promo.PromoType;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.GsonBuilder;

public abstract class UserPreferences {
	/**
	 * Points at the same LiveData object as com.talvofen.speedcam.util.SharedPreferences, so a
	 * value posted through either class reaches the same observers.
	 */
	public static final MutableLiveData<UserProfile> userProfile = com.talvofen.speedcam.util.SharedPreferences.userProfileLiveData;

	public static void applyUserProfileSettings(Context context, UserProfile userProfile) {
		Log.d("SharedPreferences", "applyUserProfileSettings");
		// Returns early, posting and writing nothing, when the profile has no userSettings.
		if (userProfile.userSettings == null) {
			Log.d("SharedPreferences", "applyUserProfileSettings. Exit because userProfile == null || userProfile.userSettings == null");
			return;
		}

		// postValue hands the value to the main thread later, so observers may get the profile
		// after the preference writes below have started.
		UserPreferences.userProfile.postValue(userProfile);

		saveBooleanSetting(context, 9, userProfile.userSettings.isMapModeEnabled);
		saveSpeedUnit(context, userProfile.userSettings.isMetricSystem ? SpeedUnit.METRIC : SpeedUnit.IMPERIAL);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_auto_brighntess_enabled", userProfile.userSettings.autoBrightessEnabled).apply();
		Float screenBrightessLevel = userProfile.userSettings.screenBrightessLevel;
		// A missing brightness level is stored as 1.0.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("key_screen_brightness", screenBrightessLevel == null ? 1.f : screenBrightessLevel).apply();

		saveBooleanSetting(context, 6, userProfile.userSettings.speakOutEnabled);
		saveBooleanSetting(context, 7, userProfile.userSettings.trafficJamsEnabled);
		saveBooleanSetting(context, 13, userProfile.userSettings.fullScreenIfRunnedEnabled);
		saveBooleanSetting(context, 14, userProfile.userSettings.showOverlayedWindow);
		saveBooleanSetting(context, 12, userProfile.userSettings.trackOnlineHazards);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_night_mode_enabled", userProfile.userSettings.nightModeEnabled).apply();
		// Reset all alert types, then enable those present in userProfile.userSettings.hazardsFilter
		for (AlertType alertType : AlertType.values()) {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(alertType.name(), false).apply();
		}
		// Example: if hazardsFilter holds the value of just one type, that type ends up true and
		// every other AlertType false, including any that were true before.
		for (int alertType : userProfile.userSettings.hazardsFilter) {
			// AlertType.fromValue maps each stored int back to its enum constant, and the
			// constant's name is the preference key.
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(AlertType.fromValue(alertType).name(), true).apply();
		}
	}

	public static String getAdsId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("ads_id", null);
	}



    public static SpeedUnit getSpeedUnit(Context context) {
        // Defaults to METRIC when nothing is stored. valueOf throws IllegalArgumentException if
        // the stored string is not a SpeedUnit name.
        return SpeedUnit.valueOf( PreferenceManager.getDefaultSharedPreferences(context).getString("speed_unit", SpeedUnit.METRIC.name()));
    }

    public static MutableLiveData<UserProfile> getUserProfileLiveData(Context context) {
        // Storage is read only while the LiveData holds no value. Because postValue sets the value
        // later on the main thread, calls made before it lands parse the JSON again.
        if (userProfile.getValue() == null) {
            Log.d("XXX", "case getUserProfileLiveData value is NULL");
            Log.d("SharedPreferences", "getUserProfile");
            UserProfile loadedUserProfile = null;
            boolean restored = false;
            String userProfileJson = PreferenceManager.getDefaultSharedPreferences(context).getString("key_user_profile_json", null);
            try {
                // Missing or empty JSON leaves the profile null. A parse error is logged and also
                // leaves it null, so nothing is posted.
                if (!TextUtils.isEmpty(userProfileJson)) {
                    loadedUserProfile = new GsonBuilder().create().fromJson(userProfileJson, UserProfile.class);
                    restored = true;
                }
            } catch (Exception ex) {
                Log.e("SharedPreferences", "error restoring userProfile from JSON", ex);
            }
            if (!restored) {
                Log.d("SharedPreferences", "getUserProfile case null");
            }
            if (loadedUserProfile != null) {
                userProfile.postValue(loadedUserProfile);
            }
        }
        return userProfile;
    }

	public static boolean isNightModeEnabled(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_night_mode_enabled", false);
	}

	public static boolean isPromoCodeEnabled(Context context, PromoType promoType) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_promo_code_enabled".concat("_").concat(promoType.name()), false);
	}

	public static boolean isMapLayerEnabled(int layerId, Context context) {
        // Layer 9 starts from the remote config flag and every other layer from false. The switch
        // below then fixes the final default.
        boolean defaultValue = layerId == 9
                ? RemoteConfig.getInstance().getBoolean("filter_online_map_mode_as_default")
                : false;
        // Type 4 forces false, type 8 keeps the starting value, and any other type forces true.
        // Example: layer 9 of type 8 defaults to the remote flag, while a layer of type 4 defaults
        // to false.
        switch (BillingLogger.typeOf(layerId)) {
		case 4:
			defaultValue = false;
			break;
		case 8:
			break;
		default:
			defaultValue = true;
		}
		// A stored value always takes precedence over the computed default.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BillingLogger.keyOf(layerId), defaultValue);
	}

	public static boolean isVoiceSpeechEnabled(Context context) {
		long endVoiceSpeechFromPromoCode = PreferenceManager.getDefaultSharedPreferences(context).getLong("key_voice_speech_enabled_end_time_timestamp", 0L);
		boolean voiceSpeechByPromoCodeEnabled = false;
		// The promo end time counts only when it is set (above 0) and still in the future. Either
		// the plain flag or an unexpired promo enables speech.
		if (0 < endVoiceSpeechFromPromoCode) {
			voiceSpeechByPromoCodeEnabled = endVoiceSpeechFromPromoCode > System.currentTimeMillis();
		}
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_voice_speech_enabled" , false) || voiceSpeechByPromoCodeEnabled;
	}

	public static void saveEditedPoi(Poi p, Context context) {
		// Records whether p is an OnlinePoi, since the Gson JSON written next holds no class
		// information.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_edited_poi_is_online", p instanceof OnlinePoi).apply();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_edited_poi", new GsonBuilder().create().toJson(p)).apply();
	}

	public static void saveUserProfile(Context context, UserProfile userProfile) {
		Log.d("SharedPreferences", "saveUserProfile ");
		// Posts to the LiveData and persists the JSON; the per-setting keys are left as they are.
		UserPreferences.userProfile.postValue(userProfile);
		String userProfileJson = new GsonBuilder().create().toJson(userProfile);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_user_profile_json", userProfileJson).apply();
	}

	public static void setPromoCodeEnabled(Context mContext, PromoType promoType, boolean b) {
		// The key is key_promo_code_enabled_ followed by the enum name, the same key
		// isPromoCodeEnabled reads.
		PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("key_promo_code_enabled".concat("_").concat(promoType.name()), b).apply();
	}

	public static void saveSpeedUnit(Context context, SpeedUnit speedUnit) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("speed_unit", speedUnit.name()).apply();
	}

	public static void saveBooleanSetting( Context context, int layerId, boolean value) {
		// Writes under the same BillingLogger.keyOf key that isMapLayerEnabled reads, so a saved
		// value overrides its defaults.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(BillingLogger.keyOf(layerId), value).apply();
	}


}
