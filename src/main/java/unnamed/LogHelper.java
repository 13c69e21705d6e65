package unnamed;

import android.util.Log;

/**
 * Debug lines of a message followed by a value.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void logBoolean(String message, String tag, boolean value) {
        Log.d(tag, message + value);
    }

    public static void logValue(String message, String tag, boolean value) {
        Log.d(tag, message + value);
    }

    public static void logValue(int value, String message, String tag) {
        Log.d(tag, message + value);
    }

    public static void debugWithInt(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
