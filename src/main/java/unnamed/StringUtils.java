/*
 * Null-tolerant string checks: isBlank also treats whitespace-only text as blank, while
 * nullIfEmpty maps only null or zero-length text to null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public abstract class StringUtils {
    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static String nullIfEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str;
    }
}
