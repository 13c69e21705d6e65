// Stand-in for SafeDK's Logger (com.safedk.android.utils), whose instrumentation leaves these
// calls in the code and which has no public artifact. Writes to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
