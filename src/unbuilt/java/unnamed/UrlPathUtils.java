/*
 * Builds AsciiKey instances and marks a path that starts with ':' as pseudo; an empty path is
 * never pseudo.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.BitSet;

public abstract class UrlPathUtils {
    public static final Charset US_ASCII = Charset.forName("US-ASCII");
    public static final TextEncoding defaultCodec;

    static {
        // The default codec is copied from HeaderMetadata.DEFAULT_ENCODING when the class
        // initializes.
        defaultCodec = HeaderMetadata.DEFAULT_ENCODING;
    }

    public static AsciiKey newPathParser(String path, Loggable codec) {
        boolean pseudo = !path.isEmpty() && path.charAt(0) == ':';
        BitSet allowedChars = HeaderKey.ALLOWED_CHARS;
        return new AsciiKey(path, pseudo, codec);
    }
}
