/*
 * Supplies threads for a pool. Each thread runs the given task and is named with a decoded text
 * prefix followed by a counter. decodeString builds that prefix by reading its input in reverse,
 * shifting each code by offset, looking it up in charTable and subtracting keyOffset. stateIndex
 * and stepIndex are static counters kept modulo 128; the methods update them, and their parity
 * picks branches inside decodeString.
 */
package com.fenronor.jedai.core.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class JedAIAsyncTask$5 implements ThreadFactory {
    private static int keyOffset = 136;
    private static int stateIndex = 0;
    private static boolean useBytes = true;
    private static boolean useCharMap = true;
    private static char[] charTable = {};
    private static int stepIndex = 1;
    /**
     * Starts at 1, so the first thread gets suffix 1 and the next gets 2. AtomicInteger keeps the
     * numbers unique when several callers ask for threads at once.
     */
    private final AtomicInteger threadCount = new AtomicInteger(1);

    // Decodes an obfuscated string constant through charTable.
    private static String decodeString(String text, int offset, int[] intKeys, String source) {
        try {
            Object bytesObj = source;
            Object charsObj = text;
            int stepValue = stateIndex + 31;
            stepIndex = stepValue % 128;
            int parity = stepValue % 2;
            int idx = 0;
            if ((parity == 0 ? 0 : 1) != 1) {
                int sourceMissing;
                try {
                    ((JedAIAsyncTask$5) null).hashCode();
                    sourceMissing = source != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (sourceMissing != 1) {
                    bytesObj = source.getBytes("ISO-8859-1");
                }
            } else if ((source != null ? 16 : 12) == 16) {
                bytesObj = source.getBytes("ISO-8859-1");
            }
            // Each char of source becomes one byte under ISO-8859-1; a null source leaves bytesObj
            // null.
            byte[] bytes = (byte[]) bytesObj;
            if ((text != null ? 52 : 14) != 14) {
                int nextStep = stateIndex + 119;
                stepIndex = nextStep % 128;
                if (nextStep % 2 == 0) {
                    charsObj = text.toCharArray();
                    try {
                        ((JedAIAsyncTask$5) null).hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    charsObj = text.toCharArray();
                }
            }
            char[] chars = (char[]) charsObj;
            char[] table = charTable;
            int keyShift = keyOffset;
            // While useBytes keeps its starting value true, both inner paths are skipped and the
            // byte path at the end produces the result.
            if ((useBytes ? 0 : 1) != 0) {
                if (useCharMap) {
                    int length = chars.length;
                    char[] out = new char[length];
                    int next = stepIndex + 77;
                    stateIndex = next % 128;
                    int parity2 = next % 2;
                    int pos = 0;
                    while (pos < length) {
                        int next2 = stepIndex + 15;
                        stateIndex = next2 % 128;
                        if ((next2 % 2 != 0 ? 1 : 0) != 1) {
                            out[pos] = (char) (table[chars[length - 1 - pos] - offset] - keyShift);
                            pos++;
                        } else {
                            out[pos] = (char) (table[chars[(length + 0) - pos] + offset] / keyShift);
                            pos += 78;
                        }
                    }
                    return new String(out);
                }
                // Int-key path: the same reversed table lookup as the byte path, but offset is
                // subtracted from each key instead of added.
                int length = intKeys.length;
                char[] out = new char[length];
                for (; idx < length; idx++) {
                    int next = stateIndex + 11;
                    stepIndex = next % 128;
                    int parity2 = next % 2;
                    out[idx] = (char) (table[intKeys[length - 1 - idx] - offset] - keyShift);
                }
                return new String(out);
            }
            int length = bytes.length;
            char[] out = new char[length];
            // Position idx reads bytes[length-1-idx], so the output is reversed. For three bytes,
            // out[0] comes from bytes[2] and out[2] from bytes[0]. Each byte plus offset must be a
            // valid charTable index.
            for (; idx < length; idx++) {
                out[idx] = (char) (table[bytes[length - 1 - idx] + offset] - keyShift);
            }
            return new String(out);
        } catch (Throwable undeclared) {
            // Any failure, including the checked UnsupportedEncodingException from getBytes,
            // propagates as is, without wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * Throws the given Throwable through an unchecked cast and never returns. The RuntimeException
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    JedAIAsyncTask$5() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, decodeString(null, 127, null, "").intern() + this.threadCount.getAndIncrement());
        int step = stepIndex + 113;
        stateIndex = step % 128;
        int i = step % 2;
        return thread;
    }
}
