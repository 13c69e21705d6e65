/*
 * Holds a size packed into one long, with height in the high 32 bits and width in the low 32, plus
 * a packed range. setSize and setRangeBounds recompute the clamped height and width and a centring
 * offset, but only when the new value differs from the stored one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class LayoutSizeState {
   public int height;
   public long offset = 0L;
   public long rangeBounds = LayoutDefaults.DEFAULT_RANGE_BOUNDS;
   public long sizeBounds = 0L;
   public int width;

    public int getWidth() {
        return (int)(this.sizeBounds & 4294967295L);
    }

    public int getHeight() {
        return (int)(this.sizeBounds >> 32);
    }

    public abstract Object createState();

    public abstract void applyAnimation(long position, float fraction, Function1 block);

    // Clamps the packed size into the range bounds and stores half of the difference as offset.
    public final void recalculate() {
        long packed = this.sizeBounds;
        int current = (int)(packed >> 32);
        int raw = (int)(packed & 4294967295L);
        long range = this.rangeBounds;
        this.height = RangesKt.coerceIn(current, PackedRange.minHeight(range), PackedRange.maxHeight(range));
        this.width = RangesKt.coerceIn(raw, PackedRange.minWidth(range), PackedRange.maxWidth(range));
        current = this.height;
        raw = (int)(this.sizeBounds >> 32);
        // Example: a size of 100 high by 50 wide, clamped to 80 and 60, gives offsets of
        // (80-100)/2 = -10 and (60-50)/2 = 5. Odd differences truncate toward zero, so -3 becomes
        // -1.
        long offsetHigh = (long)(current - raw) / 2L;
        current = this.width;
        raw = (int)(this.sizeBounds & 4294967295L);
        packed = (long)(current - raw) / 2L;
        // The low half is masked so that a negative width offset does not overwrite the bits of
        // the height offset.
        this.offset = offsetHigh << 32 | packed & 4294967295L;
    }

    public final void setSize(long size) {
        if (!PackedSize.areEqual(this.sizeBounds, size)) {
            this.sizeBounds = size;
            this.recalculate();
        }

    }

    public final void setRangeBounds(long range) {
        if (!PackedRange.areEqual(this.rangeBounds, range)) {
            this.rangeBounds = range;
            this.recalculate();
        }

    }
}
