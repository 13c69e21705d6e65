/*
 * Value object for a progress bar's range, with the current value fixed at 0 and no steps. DEFAULT
 * wraps an interval built with its no-argument constructor. Equality and hashing follow the range
 * alone, with the fixed current value folded into the hash.
 */
package unnamed;

import kotlin.ranges.ClosedFloatingPointRange;

public final class ProgressBarRangeInfo {
    public final FloatInterval range;
    public static final ProgressBarRangeInfo DEFAULT = new ProgressBarRangeInfo(new FloatInterval());
    public ProgressBarRangeInfo(FloatInterval floatRange) {
        this.range = floatRange;
        if (Float.isNaN(0.0f)) {
            throw new IllegalArgumentException("current must not be NaN");
        }
    }

    /**
     * Exposes the interval as a closed float range.
     */
    public final ClosedFloatingPointRange getRange() {
        return this.range;
    }

    @Override
    public final boolean equals(Object object) {
        // Equality depends only on the range, because current and steps never vary.
        if (this == object) {
            return true;
        }
        if (object instanceof ProgressBarRangeInfo) {
            ProgressBarRangeInfo progressBarRangeInfo = (ProgressBarRangeInfo) object;
            if (this.range.equals(progressBarRangeInfo.range)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds in the hash of the fixed current value 0, giving (hash(range) + hash(0) * 31) *
        // 31.
        return (this.range.hashCode() + Float.hashCode(0.0f) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProgressBarRangeInfo(current=");
        sb.append(0.0f);
        sb.append(", range=");
        sb.append(this.range);
        sb.append(", steps=0)");
        return sb.toString();
    }
}
