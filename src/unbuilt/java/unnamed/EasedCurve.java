/*
 * Fixed-duration animation curve. The constructor takes a duration and a delay in milliseconds and
 * stores both as nanoseconds. getValueAt maps a play time to an eased point between a start value
 * and a target value. getEndTime is delay plus duration whatever the values, and getVelocity
 * differentiates getValueAt numerically over one millisecond.
 */
package unnamed;

public final class EasedCurve implements FloatAnimationSpec {
    public final Easing curve;
    public final long delayNanos;
    public final long durationNanos;
    public final int duration;

    public EasedCurve(int i, int i2, Easing easing) {
        this.duration = i;
        this.curve = easing;
        this.durationNanos = ((long) i) * 1000000;
        this.delayNanos = ((long) i2) * 1000000;
    }

    @Override
    public final long getEndTime(float f, float f2, float f3) {
        return this.delayNanos + this.durationNanos;
    }

    @Override
    public final float getValueAt(float f, float f2, float f3, long j) {
        long j2;
        // Elapsed time after the delay is clamped to [0, durationNanos]. For example, duration 300
        // ms, delay 100 ms and play time 250,000,000 ns give 150 ms elapsed and a fraction of 0.5.
        long j3 = j - this.delayNanos;
        if (j3 < 0) {
            j3 = 0;
        }
        long j4 = this.durationNanos;
        if (j3 > j4) {
            j2 = j4;
        } else {
            j2 = j3;
        }
        float f4 = 1.0f;
        // A zero duration skips the division, which would be 0/0, and treats the animation as
        // finished with fraction 1.
        if (this.duration != 0) {
            f4 = ((float) j2) / ((float) j4);
        }
        float ease = this.curve.ease(f4);
        // Linear blend: ease 0 gives the start value f, and ease 1 gives the target f2.
        return (f2 * ease) + ((1 - ease) * f);
    }

    @Override
    public final float getVelocity(float f, float f2, float f3, long j) {
        long j2 = j - this.delayNanos;
        if (j2 < 0) {
            j2 = 0;
        }
        long j3 = this.durationNanos;
        if (j2 > j3) {
            j2 = j3;
        }
        // At zero elapsed time, including the whole delay, the velocity passed in as f3 is
        // returned unchanged.
        if (j2 == 0) {
            return f3;
        }
        // Change over the last millisecond times 1000 gives change per second; for example, values
        // 0.40 and 0.41 one ms apart give 10 per second. When less than 1 ms has elapsed, the
        // earlier time clamps to elapsed 0 inside getValueAt.
        float previous = getValueAt(f, f2, f3, (this.delayNanos + j2) - 1000000);
        return (getValueAt(f, f2, f3, this.delayNanos + j2) - previous) * 1000.0f;
    }
}
