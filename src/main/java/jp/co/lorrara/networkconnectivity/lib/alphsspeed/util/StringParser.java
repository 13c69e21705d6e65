package jp.co.lorrara.networkconnectivity.lib.alphsspeed.util;

import java.nio.charset.StandardCharsets;

/** Text helpers of SpmsTools. */
public final class StringParser {

    private StringParser() {
    }

    /** The text as a request body (UTF-8). */
    public static byte[] encode(String text) {
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
    }

    public static String[] split(String text, String separator) {
        return text == null ? null : text.split(java.util.regex.Pattern.quote(separator), -1);
    }

    /** The number in the text, or the fallback when there is none. */
    public static float parseFloat(String text, float fallback) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
