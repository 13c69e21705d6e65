package com.talvilor.android.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Talvilor's core, what Talvilor delegates to, which is not in the sources: the client
 * id and secret it was loaded with, kept where the SDK's receivers and uploader can read them, and
 * whether collection runs; no collection and no upload.
 */
final class TalvilorCore {

    private static final String PREFS = "talvilor";
    private static final String KEY_ID = "client_id";
    private static final String KEY_SECRET = "client_secret";
    private static final String KEY_RUNNING = "running";

    private final String id;
    private final String secretCode;
    private final Context context;

    TalvilorCore(String id, String secretCode, Context context) {
        this.id = id;
        this.secretCode = secretCode;
        this.context = context.getApplicationContext();
    }

    void init(Context context) {
        prefs().edit().putString(KEY_ID, id).putString(KEY_SECRET, secretCode).apply();
    }

    String getId() {
        return id;
    }

    String getSecretCode() {
        return secretCode;
    }

    boolean isRunning() {
        return prefs().getBoolean(KEY_RUNNING, false);
    }

    void start() {
        prefs().edit().putBoolean(KEY_RUNNING, true).apply();
    }

    void stop() {
        prefs().edit().putBoolean(KEY_RUNNING, false).apply();
    }

    void unload() {
        prefs().edit().clear().apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
