/*
 * Orders ints in descending order by negating Integer.compare. Deserialization and reversed both
 * return shared instances held by AnalyticsLogger.
 */
package unnamed;

import java.io.Serializable;

public final class ReverseIntComparator implements Comparator2, Serializable {
    private static final long serialVersionUID = 1L;

    private Object readResolve() {
        return AnalyticsLogger.reverseOrder;
    }

    @Override
    public final int compare(int first, int second) {
        // For example, compare(3, 7) is positive, so 7 sorts before 3.
        return -Integer.compare(first, second);
    }

    @Override
    public final Comparator2 reversed() {
        return AnalyticsLogger.naturalOrder;
    }
}
