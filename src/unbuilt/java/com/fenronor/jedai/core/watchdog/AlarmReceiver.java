/*
 * Each broadcast is logged at finer level with its action, and then two tasks are queued on the
 * handler of the shared JedAIApiWrapperThreadSafe instance, so the receiver only hands the work
 * off. The static counters stateSlot and tempState are rewritten modulo 128 on every call, and
 * their parity picks branches. decodeString builds the log message from a char string and
 * decodeKey, and the static initializer sets decodeKey at class load.
 */
package com.fenronor.jedai.core.watchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe$32;
import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe$35;
import com.fenronor.jedai.core.logger.JedAILogger;

public class AlarmReceiver extends BroadcastReceiver {

    private static final JedAILogger logger = JedAILogger.getLogger(AlarmReceiver.class);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Both counters stay in 0..127. For example, stateSlot 1 gives i = 52 and tempState 52,
        // which is even, so the branch below is skipped.
        int i = stateSlot + 51;
        tempState = i % 128;
        if (i % 2 != 0) {
            // Deliberately throws a NullPointerException on this path
            int length = ((Object[]) null).length;
        }
        // A null intent gives a null action, and an empty string is logged in its place.
        String intentAction = intent != null ? intent.getAction() : null;
        String message = decodeString("").intern();
        int i2;
        // Both branches only advance the counters and leave intentAction unchanged.
        if (intentAction == null) {
            int i3 = stateSlot + 9;
            tempState = i3 % 128;
            i2 = stateSlot + 113;
            tempState = i2 % 128;
        } else {
            i2 = tempState + 59;
            stateSlot = i2 % 128;
        }
        logger.finer(message, intentAction != null ? intentAction : "");
        // Each post adds one task to the handler's message queue, so the $32 task is queued ahead
        // of the $35 task.
        JedAIApiWrapperThreadSafe instance = JedAIApiWrapperThreadSafe.getInstance();
        instance.handler.post(new JedAIApiWrapperThreadSafe$32(instance));
        JedAIApiWrapperThreadSafe instance1 = JedAIApiWrapperThreadSafe.getInstance();
        instance1.handler.post(new JedAIApiWrapperThreadSafe$35(instance1));
    }

    private static int stateSlot = 1;
    private static int tempState;

    /**
     * This sets the value that decodeString XORs into every output char.
     */
    static void initDecodeKey() {
        decodeKey = -8642977997383444645L;
    }

    private static long decodeKey;

    static {
        // This runs once when the class loads, so decodeKey is set before onReceive can reach
        // decodeString.
        initDecodeKey();
        int i = tempState + 51;
        stateSlot = i % 128;
        if (i % 2 == 0) {
            // Deliberately throws a NullPointerException on this path
            int length = ((Object[]) null).length;
        }
    }

    // Decodes an obfuscated string: the first char is the key, the rest are XORed with it and decodeKey
    private static String decodeString(String key) {
        int i = stateSlot + 119;
        tempState = i % 128;
        char[] chars = null;
        int i3 = i % 2 != 0 ? 10 : 72;
        if (i3 != 10) {
            if (key != null) {
                chars = key.toCharArray();
            }
        } else {
            ((AlarmReceiver) null).superHashCode();
            if (key != null) {
                chars = key.toCharArray();
            }
        }
        char keyStartChar = chars[0];
        // The output is one char shorter than the input, because the first char is used only as a
        // key.
        char[] cArray = new char[chars.length - 1];
        int i4 = tempState + 119;
        stateSlot = i4 % 128;
        for (int i5 = 1; i5 < chars.length; i5++) {
            // Input char i, XORed with i times the key char and with decodeKey, becomes output
            // char i-1. The cast to char keeps only the low 16 bits of that long result.
            cArray[i5 - 1] = (char) (chars[i5] ^ (i5 * keyStartChar) ^ decodeKey);
        }
        return new String(cArray);
    }

    /**
     * This returns the hashCode of the superclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
