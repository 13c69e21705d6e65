package unnamed;

public abstract class LayoutUtils {

    public static final Arrangement sharedPool = new Arrangement(8);

    /**
     * Lays out the view at the node's position in root coordinates, keeping its measured size.
     *
     * @param v The view to position
     * @param item The node that supplies the position
     */
    public static final void placeView(final PlacedView v, final ItemList item) {
        final long position = item.nodes.coordinator.toRootPosition(0L);
        // The long packs two float bit patterns: x in the high 32 bits, y in the low 32. Each is
        // rounded, so 10.6 becomes 11.
        final var offsetX = Math.round(Float.intBitsToFloat((int)(position >> 32L)));
        final var offsetY = Math.round(Float.intBitsToFloat((int)(position & 0xFFFFFFFFL)));
        final var width = v.getMeasuredWidth();
        final var height = v.getMeasuredHeight();
        // Uses the measured size, so measuring must happen before this.
        v.layout(offsetX, offsetY, offsetX + width, offsetY + height);
    }

}
