package unnamed;

/**
 * Brush that carries no data: no accuracy and no location.
 */
public final class EmptySource2 implements Brush {

    /**
     * Shared empty instance
     */
    public static final EmptySource2 EMPTY = new EmptySource2();

    @Override
    public final float getAccuracy() {
        return Float.NaN;
    }

    @Override
    public final BrushSource getLocation() {
        // Always null, so callers must handle a missing location.
        return null;
    }

    @Override
    public final long getTimestamp() {
        int generation = Color2.generation;
        return Color2.timestamp;
    }
}
