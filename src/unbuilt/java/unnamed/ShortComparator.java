package unnamed;

import java.util.Comparator;

public interface ShortComparator extends Comparator {

    @Override
    default int compare(Object ka, Object kb) {
        // Arguments that are not Short throw ClassCastException. Null arguments throw
        // NullPointerException when unboxed.
        return compareBoxedShorts((Short) ka, (Short) kb);
    }

    default int compareBoxedShorts(Short a, Short b) {
        return compareShorts(a, b);
    }

    @Override
    default Comparator thenComparing(Comparator cmp) {
        // Chaining two short comparators keeps the primitive path; other comparators use the
        // default chain.
        if (cmp instanceof ShortComparator) {
            return new ChainedShortComparator(this, (ShortComparator) cmp);
        }
        return Comparator.super.thenComparing(cmp);
    }

    /**
     * Compares primitive {@code short} elements for order.
     *
     * @param x the first {@code short} to compare
     * @param y the second {@code short} to compare
     * @see Comparator#compare(Object, Object)
     */
    int compareShorts(short x, short y);

    @Override
    default ShortComparator reversed() {
        // Reversing twice returns the original comparator instead of wrapping it again.
        if (this instanceof ReversedShortComparator) {
            ReversedShortComparator reversedComparator = (ReversedShortComparator) this;
            return reversedComparator.original;
        }
        return new ReversedShortComparator(this);
    }
}
