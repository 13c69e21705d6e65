/*
 * The String constructor stores the string with kind 0; the byte-array constructor throws on null,
 * sets kind 1 and leaves value null.
 */
package unnamed;

import java.util.Objects;

public final class TypedValue2 {
    public final int kind;
    public final String value;

    public TypedValue2(String value) {
        this.value = value;
        this.kind = 0;
    }

    public TypedValue2(byte[] value) {
        Objects.requireNonNull(value);
        this.value = null;
        this.kind = 1;
    }
}
