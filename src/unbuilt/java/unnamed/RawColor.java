/*
 * Value state wrapping one raw long colour value, set once at construction.
 */
package unnamed;

public final class RawColor extends ValueState {
    public final long value;

    public RawColor(long value) {
        this.value = value;
    }
}
