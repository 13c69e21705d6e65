/*
 * Turns a bias into the offset that places an item inside a wider space.
 */
package unnamed;

public final class HorizontalBias {
    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    public final int computeOffset(int size, int space, Direction layoutDirection) {
        // Any direction other than Ltr negates the bias. Example with size 20 and space 100: bias
        // -1 gives 0, bias 0 gives 40, bias 1 gives 80, and under a non-Ltr direction bias 1 gives
        // 0.
        float o = layoutDirection == Direction.Ltr ? this.bias : (-1 * this.bias);
        return Math.round(((space - size) / 2f) * (1 + o));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HorizontalBias)) return false;
        return Float.compare(this.bias, ((HorizontalBias) obj).bias) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Horizontal(bias="), this.bias, ')');
    }
}
