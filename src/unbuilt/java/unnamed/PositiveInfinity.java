/*
 * Shared upper range bound that sorts above every other bound and contains no value. It can
 * describe itself only as an upper bound.
 */
package unnamed;

public final class PositiveInfinity extends RangeBound {

    public static final PositiveInfinity INSTANCE = new PositiveInfinity("");

    @Override
    public final int compareToBound(RangeBound other) {
        // Only this same object compares as 0, and any other bound ranks below it.
        return (other == this) ? 0 : 1;
    }

    @Override
    public final int compareTo(Object other) {
        return ((RangeBound) other == this) ? 0 : 1;
    }

    @Override
    public final boolean contains(Comparable value) {
        return false;
    }

    @Override
    public final void describeAsLowerBound(StringBuilder builder) {
        // Describing this bound as a lower bound throws AssertionError.
        throw new AssertionError();
    }

    @Override
    public final void describeAsUpperBound(StringBuilder builder) {
        builder.append("+\u221e)");
    }

    @Override
    public final String toString() {
        return "+\u221e";
    }

    @Override
    public final int hashCode() {
        // Identity hashing matches the identity comparison above.
        return System.identityHashCode(this);
    }

    public PositiveInfinity(Comparable<?> endpoint) {
        super(endpoint);
    }

    /**
     * Deserialization returns INSTANCE, so the identity checks in compareTo and hashCode still
     * hold.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    private static final long serialVersionUID = 0L;
}
