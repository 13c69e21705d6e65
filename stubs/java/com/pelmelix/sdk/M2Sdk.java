package com.pelmelix.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the pelmelix M2 SDK's entry, as the partner agreement calls it (PartnersUtils): it
 * keeps the app key given at initialisation and whether the user's data collection is on. The
 * collection engine itself is not in the sources; this plain part records the state it would act on.
 */
public final class M2Sdk {

    private static final String PREFS = "m2sdk";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_COLLECTION_ON = "data_collection_on";

    private static Context appContext;

    private M2Sdk() {
    }

    public static synchronized void initialize(Context context, String appKey) {
        appContext = context.getApplicationContext();
        prefs().edit().putString(KEY_APP_KEY, appKey).apply();
    }

    public static synchronized void turnOnDataCollection(Context context) {
        appContext = context.getApplicationContext();
        prefs().edit().putBoolean(KEY_COLLECTION_ON, true).apply();
    }

    /** Needs a context from an earlier initialize or turnOnDataCollection; else it throws. */
    public static synchronized void turnOffDataCollection() {
        if (appContext == null) {
            throw new IllegalStateException("M2Sdk is not initialized");
        }
        prefs().edit().putBoolean(KEY_COLLECTION_ON, false).apply();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
