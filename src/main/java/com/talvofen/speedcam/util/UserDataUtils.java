/*
 * Builds a plain-text diagnostic report. It holds fixed app id and version lines, device and OS
 * build fields, music-stream audio state, and the user's navigation settings serialized to JSON
 * with Gson. Any Throwable raised while composing is logged and replaced by a fixed fallback
 * message, so callers always receive a string.
 */
package com.talvofen.speedcam.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.NavigationSettings;

public class UserDataUtils {
    private static final String TAG = UserDataUtils.class.getSimpleName();

    public static String composeUserData(Context context) {
        Log.d(TAG, "composeUserData");
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("appId:com.talvofen.speedcam");
            stringBuilder.append("\n versionName:3.2.31");
            stringBuilder.append("\n ===============");
            stringBuilder.append("\n devise:" + Build.DEVICE);
            stringBuilder.append("\n model:" + Build.MODEL);
            stringBuilder.append("\n brand:" + Build.BRAND);
            stringBuilder.append("\n manufacture:" + Build.MANUFACTURER);
            stringBuilder.append("\n ===============");
            stringBuilder.append("\n sdk:" + Build.VERSION.SDK_INT);


            // Info about phone
            AudioManager audioManager =
                    (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The audio section is omitted when the audio service is unavailable.
            if(audioManager != null) {
                stringBuilder.append("\n");
                stringBuilder.append("\n isBluetoothA2dpOn:" + audioManager.isBluetoothA2dpOn());
                // The maximum and current volumes are raw index values for the music stream, not
                // percentages.
                stringBuilder.append("\n audioManager.getStreamMaxVolume:" + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
                stringBuilder.append("\n audioManager.getStreamVolume:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }

            // Info about user settings
            NavigationSettings userSettings = SharedPreferences.performUserProfileFromSettings(context);
            // The settings section is omitted when the preferences helper returns no profile.
            if(userSettings != null) {
                stringBuilder.append("\n user settings: \n");
                Gson gson = new GsonBuilder()
                        .create();
                stringBuilder.append(gson.toJson(userSettings));
            }
            return stringBuilder.toString();
        } catch (Throwable e) {
            android.util.Log.e(TAG, "error performing composeUserData() ", e);
            return " no user data because was exception";
        }
    }
}
