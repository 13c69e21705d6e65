/*
 * Mutable box around a single long that callers can share and update.
 */
package unnamed;

public final class LongValue2 {
    public long value;
}
