package com.talvofen.speedcam.util;

import java.text.MessageFormat;

public class MessageFormatUtils {

    /**
     * Formats with {@link MessageFormat}, doubling single quotes so they appear literally.
     *
     * @param pattern A MessageFormat pattern
     * @param args    Arguments for the pattern
     * @return A formatted string.
     */
    public static String format(String pattern, Object... args) {
        // Doubled quotes print as single apostrophes. Otherwise a quote would start a literal
        // section and stop the {n} after it being replaced.
        String patternCorrect = pattern.replaceAll("'", "''");
        return java.text.MessageFormat.format(patternCorrect, args);
    }
}
