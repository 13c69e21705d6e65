/*
 * Supplier that returns the same value from every get call. Two instances are equal when
 * Functions.equal accepts their values, and the hash is that of a one-element array holding the
 * value.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
    private static final long serialVersionUID = 0L;
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ConstantSupplier) {
            ConstantSupplier other = (ConstantSupplier)o;
            return Functions.equal(this.value, other.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Same as Arrays.hashCode of a one-element array, so a null value hashes to 31.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + this.value + ")";
    }
}
