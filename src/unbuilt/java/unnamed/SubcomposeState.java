/*
 * Holds an owner, three SlotPool instances that each receive this state, and a layout that must be
 * attached before use. getLayout throws IllegalArgumentException while layout is still null.
 */
package unnamed;

public final class SubcomposeState {
    public final TrustAnchorHolder owner;
    public final SlotPool activeSlots;
    public final SlotPool reusableSlots;
    public final SlotPool prefetchSlots;
    /**
     * Public and mutable; nothing here sets it, and only getLayout checks it for null.
     */
    public SubcomposeLayout layout;

    public SubcomposeState(TrustAnchorHolder owner) {
        this.owner = owner;
        this.activeSlots = new SlotPool(this, 2);
        this.reusableSlots = new SlotPool(this, 0);
        this.prefetchSlots = new SlotPool(this, 1);
    }

    public final SubcomposeLayout getLayout() {
        SubcomposeLayout current = this.layout;
        if (current == null) {
            throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
        } else {
            return current;
        }
    }
}
