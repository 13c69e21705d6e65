package unnamed;

public final class PendingOffsets {
    // The values currently in effect.
    public int firstValue;
    public int secondValue;

    // The values last passed to update(); Integer.MIN_VALUE means "not set".
    public int pendingFirst;
    public int pendingSecond;

    public int anchorFirst;
    public int anchorSecond;

    // True if the first and second values are swapped when applied.
    public boolean reversed;

    // Set once update() has been called.
    public boolean dirty;

    /**
     * Stores the pair and applies it at once. When reversed, the second argument goes to
     * firstValue and the first to secondValue. For example, update(5, Integer.MIN_VALUE) with
     * reversed false sets firstValue to 5 and keeps secondValue.
     */
    public final void update(int first, int second) {
        pendingFirst = first;
        pendingSecond = second;
        dirty = true;

        // A value of Integer.MIN_VALUE leaves the matching current value unchanged.
        if (reversed) {
            if (pendingSecond != Integer.MIN_VALUE) {
                firstValue = pendingSecond;
            }
            if (pendingFirst != Integer.MIN_VALUE) {
                secondValue = pendingFirst;
            }
        } else {
            if (pendingFirst != Integer.MIN_VALUE) {
                firstValue = pendingFirst;
            }
            if (pendingSecond != Integer.MIN_VALUE) {
                secondValue = pendingSecond;
            }
        }
    }
}
