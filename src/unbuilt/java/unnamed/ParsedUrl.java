/*
 * Freezes a UrlBuilder into host, an effective port and the builder's string form; equals and
 * hashCode use only that string. An unset port (-1) becomes 80 for http and 443 for https, while
 * other schemes keep -1.
 */
package unnamed;

public final class ParsedUrl {
    public final String host;
    public final int port;
    public final String url;

    public ParsedUrl(UrlBuilder builder) {
        String str = (String) builder.scheme;
        this.host = (String) builder.host;
        int i = builder.port;
        if (i == -1) {
            // scheme must be non-null when the port is -1, since equals is called on it.
            if (str.equals("http")) {
                i = 80;
            } else if (str.equals("https")) {
                i = 443;
            } else {
                i = -1;
            }
        }
        this.port = i;
        this.url = builder.toString();
    }

    // Value of a hexadecimal digit, or -1 if the character is not one.
    public static int hexValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            // 'W' is 'a' minus 10, so 'c' gives 99 - 87 = 12; likewise '7' is 'A' minus 10 for
            // uppercase digits.
            return c - 'W';
        }
        if (c >= 'A' && c <= 'F') {
            return c - '7';
        }
        return -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof ParsedUrl) && ((ParsedUrl) obj).url.equals(this.url)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return this.url;
    }
}
