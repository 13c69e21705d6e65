/*
 * Two-argument function that calls ServiceConfigUtil.SubscriptionScreen with the stored
 * subscription, enabled flag and default flags, the first argument, and adjusted changed flags. It
 * then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeUpdater implements Function2 {
    public RecomposeUpdater(q61 subscription, boolean enabled, int changedFlags, int defaultFlags) {
        this.subscription = subscription;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    public final q61 subscription;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Bit 0 of changedFlags is set before interleaving. The second argument is only checked to
        // be a non-null Integer, and its value is not used.
        int updatedFlags = GeneralUtils.interleaveBits(this.changedFlags | 1);
        ServiceConfigUtil.SubscriptionScreen(this.subscription, this.enabled, (xu) obj, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
