/*
 * Immutable value holder for four edge sizes that converts to and from android.graphics.Insets.
 * The of factory returns the shared EMPTY instance when all edges are zero, and union and
 * fromInsets both go through it. Equality and hashing compare the four values, not the identity.
 */
package unnamed;

import android.graphics.Insets;

/**
 * Lightweight immutable holder for an Insets.
 */
public final class EdgeInsets {

    /** Shared instance for all-zero edges. */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Returns a new EdgeInsets holding the larger value of each edge of the two given EdgeInsets. */
    public static EdgeInsets union(EdgeInsets a, EdgeInsets b) {
        // Takes the maximum of each edge, for example (1,5,0,2) and (3,2,0,2) give (3,5,0,2). The
        // union of two all-zero holders yields EMPTY through of, and a null argument throws
        // NullPointerException.
        return EdgeInsets.of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    /** Returns an EdgeInsets with the given edges, or the shared empty instance if all are zero. */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // Only of collapses to EMPTY. The public constructor can still create separate all-zero
        // objects, so compare with equals rather than ==.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toInsets() {
        return InsetsHelper.toPlatformInsets(left, top, right, bottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            // An exact class match is required, so only EdgeInsets objects can be equal.
            if (EdgeInsets.class == otherClass) {
                EdgeInsets other = (EdgeInsets) o;
                if (bottom != other.bottom) {
                    return false;
                }
                if (left != other.left) {
                    return false;
                }
                if (right != other.right) {
                    return false;
                }
                return top == other.top;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810. Larger values wrap on int
        // overflow.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public final String toString() {
        // The bottom value and the closing brace are handed to BillingLogger.appendAndClose to
        // finish the string.
        return BillingLogger.appendAndClose(new StringBuilder("Insets{left=").append(left).append(", top=").append(top)
                .append(", right=").append(right).append(", bottom="), bottom, '}');
    }
}
