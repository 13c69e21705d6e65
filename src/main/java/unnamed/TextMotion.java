/*
 * Value type of an int and a boolean with two named constants, STATIC (2, false) and ANIMATED (1,
 * true). Equality and hashing use both fields.
 */
package unnamed;

public final class TextMotion {

    public TextMotion(int a, boolean b) {
        this.a = a;
        this.b = b;
    }

    public final int a;
    public final boolean b;

    @Override
    public final String toString() {
        // Matching uses equals, so a separately built TextMotion(2, false) also prints as Static,
        // while a pair such as (2, true) prints Invalid.
        if (equals(STATIC)) {
            return "TextMotion.Static";
        } else if (equals(ANIMATED)) {
            return "TextMotion.Animated";
        } else {
            return "Invalid";
        }
    }

    public static final TextMotion STATIC = new TextMotion(2, false);

    public static final TextMotion ANIMATED = new TextMotion(1, true);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TextMotion))
            return false;

        TextMotion other = (TextMotion) obj;
        return (this.a == other.a) && (b == other.b);
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, keeping equal instances' hashes
        // equal.
        var result = Integer.hashCode(a);
        result = 31 * result + Boolean.hashCode(b);
        return result;
    }
}
