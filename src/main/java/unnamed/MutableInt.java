/*
 * Holder for one int whose public field callers read and overwrite directly.
 */
package unnamed;

public final class MutableInt {

    public int value;
}
