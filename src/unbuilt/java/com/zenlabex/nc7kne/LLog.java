package com.zenlabex.nc7kne;

import android.util.Log;

/** The SDK's log: verbose lines only while {@link #LLDEBUG} is on, errors always. */
final class LLog {

    static final boolean LLDEBUG = false;

    private LLog() {
    }

    static void v(String tag, String message) {
        if (LLDEBUG) {
            Log.v(tag, message);
        }
    }

    static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
