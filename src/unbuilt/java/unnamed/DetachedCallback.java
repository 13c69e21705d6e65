/*
 * Holds an InteractionSourceImpl, a bounded flag kept as enabled and a LongSupplier kept as owner,
 * with threshold fixed at NaN and listener left unset here. On attach, and again from
 * onObservedReadsChanged, it passes LayoutRenderer.observeReads a fresh RippleUpdateTask built
 * with this and 1, so the same registration is repeated after each observed change.
 */
package unnamed;

public final class DetachedCallback extends BaseConfig implements ObserverModifier, LocalConsumer {
    public final InteractionSourceImpl config;
    public final LongSupplier owner;
    public final float threshold;
    public RippleIndicationNode listener;
    public final boolean enabled;

    public DetachedCallback(InteractionSourceImpl interactionSource, boolean bounded, LongSupplier rippleSize) {
        this.config = interactionSource;
        this.enabled = bounded;
        // No constructor argument sets threshold; it is NaN for every instance.
        this.threshold = Float.NaN;
        this.owner = rippleSize;
    }

    @Override
    public final void onAttach() {
        LayoutRenderer.observeReads(this, new RippleUpdateTask(this, 1));
    }

    @Override
    public final void onObservedReadsChanged() {
        LayoutRenderer.observeReads(this, new RippleUpdateTask(this, 1));
    }
}
