/*
 * Reports whether the system UI mode service currently puts the device in car mode, and logs which
 * case applies.
 */
package com.talvofen.speedcam.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class CarModeUtils {
    private static final String TAG = "CarModeUtils";

    public static boolean isCarUiMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Only the mode type is compared, so night mode or other configuration bits do not change
        // the answer.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
            Log.d(TAG, "Running in Car mode");
            return true;
        } else {
            Log.d(TAG, "Running on a non-Car mode");
            return false;
        }
    }
}
