/*
 * Measures the child with constraints offset by twice the small padding in pixels, then reports a
 * size reduced by that amount and places the child through a PlacementBlock that carries the
 * padding. For 8 px padding, both values are 16 px.
 */
package unnamed;

public final class LayoutModifierImpl extends ModifierNodeBase implements LayoutModifier {
    public MeasureBlock measureBlock;

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ")";
    }

    @Override
    public final MeasureResult measure(MeasureScope2 measureScope, Measurable measurable, long constraints) {
        // Throws NullPointerException when no measure block is set.
        this.measureBlock.getClass();
        int dp = measureScope.toPx(LoadingScreenUi.paddingSmall);
        LayoutSizeState placeable = measurable.measure(Constraints2.offset(0, dp * 2, constraints));
        return measureScope.layout(placeable.height, placeable.width - (dp * 2), Alignment2.EMPTY, new PlacementBlock(placeable, dp));
    }
}
