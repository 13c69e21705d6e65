/*
 * A layout modifier that can give the child a larger minimum size. For each axis whose minimum is
 * 0 and whose dp size is set, it rounds the size to pixels and clamps it to between 0 and that
 * axis's maximum. The result becomes the child's new minimum, while both maximums stay unchanged.
 * The reported size is whatever size the child measures to.
 */
package unnamed;

public final class FixedSizeNode extends ModifierNodeBase implements LayoutModifier {
    public float heightDp;
    public float widthDp;

    // Raises a zero minimum width or height to the given size, limited by the maximum
    @Override // unnamed.LayoutModifier
    public final MeasureResult measure(MeasureScope2 scope, Measurable measurable, long constraints) {
        int i;
        int j;
        // Despite its name, this variable holds the incoming maximum width, which is passed on
        // unchanged as the child's maximum width.
        int height = Constraints.getMaxWidth(constraints);
        // NaN means no width is set, and a non-zero minimum is kept as it is. For example, 48dp
        // rounding to 144px under a maxWidth of 100 gives a minimum of 100.
        if (!Float.isNaN(this.widthDp) && Constraints.getMinWidth(constraints) == 0) {
            i = scope.roundToPx(this.widthDp);
            int maxWidth = Constraints.getMaxWidth(constraints);
            if (i < 0) {
                i = 0;
            }
            if (i > maxWidth) {
                i = maxWidth;
            }
        } else {
            i = Constraints.getMinWidth(constraints);
        }
        if (!Float.isNaN(this.heightDp) && Constraints.getMinHeight(constraints) == 0) {
            j = scope.roundToPx(this.heightDp);
            int maxHeight = Constraints.getMaxHeight(constraints);
            if (j < 0) {
                j = 0;
            }
            if (j > maxHeight) {
                j = maxHeight;
            }
        } else {
            j = Constraints.getMinHeight(constraints);
        }
        // Arguments are minimum width, maximum width, minimum height and maximum height.
        LayoutSizeState k = measurable.measure(Constraints2.create(i, height, j, Constraints.getMaxHeight(constraints)));
        return scope.layout(k.width, k.height, Alignment2.EMPTY, new IndexedLambda(k, 6));
    }
}
