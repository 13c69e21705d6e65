/*
 * Node whose only state is an attached flag, set by markAttached and cleared by markDetached;
 * toString returns the fixed label "<tail>".
 */
package unnamed;

public final class TailNode extends ModifierNodeBase {
    public boolean attached;

    @Override
    public final void markAttached() {
        this.attached = true;
    }

    @Override
    public final void markDetached() {
        this.attached = false;
    }

    @Override
    public final String toString() {
        return "<tail>";
    }
}
