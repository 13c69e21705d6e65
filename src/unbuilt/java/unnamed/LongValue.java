/*
 * Returns the long fixed at construction from every getValue call.
 */
package unnamed;

public final class LongValue implements LongSupplier {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
