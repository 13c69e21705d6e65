/*
 * Refreshes the POI database through the delegate taken from the wrapper's provider and logs an
 * INFO message for either outcome. The delegate's result is returned unchanged. The wrapper's
 * refreshPoiDB passes this to callSync, which catches any Throwable and returns null, and
 * refreshPoiDB then reports that as false.
 */
package com.fenronor.jedai.core.api;

import android.util.Log;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.core.internal.DigraphCipher;
import com.fenronor.jedai.core.internal.LogConfig;

import java.util.Locale;

final class JedAIApiWrapperThreadSafe$1 implements JedAIApiWrapperThreadSafe.Call<Boolean> {
    private JedAIApiWrapperThreadSafe safe;
    private JedAIApi.Callback callback;

    JedAIApiWrapperThreadSafe$1(JedAIApiWrapperThreadSafe safe, JedAIApi.Callback callback) {
        this.safe = safe;
        this.callback = callback;
    }

    @Override
    public final Boolean invoke() {
        boolean res = safe.delegateProvider.get().refreshPoiDB(callback);
        if (res) {
            LogConfig logConfig = JedAIApiWrapperThreadSafe.logConfig;
            String message = decode("").intern();
            Object[] args = new Object[0];
            // The message is logged only when INFO's ordinal is at least the configured level's
            // ordinal, so a configured level that comes after INFO silences it.
            if (JedAILogLevel.INFO.ordinal() >= logConfig.settings.level.ordinal()) {
                Log.println(Log.INFO, logConfig.tag, String.format(Locale.ENGLISH, message, args));
            }
            return res;
        }
        LogConfig logConfig = JedAIApiWrapperThreadSafe.logConfig;
        String message = decode("").intern();
        Object[] args = new Object[0];
        if (JedAILogLevel.INFO.ordinal() >= logConfig.settings.level.ordinal()) {
            Log.println(Log.INFO, logConfig.tag, String.format(Locale.ENGLISH, message, args));
        }
        return res;
    }

    /**
     * These four keys are passed to DigraphCipher.decrypt in the order B, A, C, D.
     */
    private static char keyA = '\ufd89';
    private static char keyB = '\u7779';
    private static char keyC = '\ue374';
    private static char keyD = '\u8ac4';

    // Decrypts a string constant pair by pair; the first decrypted char holds the length.
    private static String decode(String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        // Characters are decrypted two at a time in place, so the encoded input must have an even
        // length.
        char[] output = new char[input.length];
        char[] pair = new char[2];
        for (int index = 0; index < input.length; index += 2) {
            pair[0] = input[index];
            pair[1] = input[index + 1];

            DigraphCipher.decrypt(pair, keyB, keyA, keyC, keyD);

            output[index] = pair[0];
            output[index + 1] = pair[1];
        }
        // The first decrypted character holds the length, and the text starts at index 1. That
        // length must not exceed the input length minus one.
        return new String(output, 1, output[0]);
    }

}
