/*
 * Forwards calls to one of two delegates and swaps them on commit. Both slots start out holding an
 * idle placeholder. The secondary slot handles calls whenever it holds something other than that
 * placeholder. commit() notifies the parent with the pending state and picker, shuts down the
 * primary, promotes the secondary, and resets the secondary to the placeholder.
 */
package unnamed;

public final class DelegateSwitcher extends DelegateBase {
    public static final BufferPicker SHARED_SCHEDULER = new BufferPicker(1);
    public DelegateSource activeSource;
    public DelegateBase primaryDelegate;
    public DelegateSource pendingSource;
    public DelegateBase secondaryDelegate;
    public ConnectivityState pendingRequest = null;
    public PickerBase pendingListener = null;
    public boolean started = false;

    /**
     * Placeholder that marks an empty slot; currentDelegate() compares against it by identity.
     */
    public final IdleDelegate delegate = new IdleDelegate(this);
    public final SwitchCallback parent;

    public DelegateSwitcher(SwitchCallback parent) {
        this.parent = parent;
        this.primaryDelegate = delegate;
        this.secondaryDelegate = delegate;
    }

    // The secondary delegate takes over once it is no longer the idle one.
    private DelegateBase currentDelegate() {
        return this.secondaryDelegate == delegate ? this.primaryDelegate : this.secondaryDelegate;
    }

    @Override // unnamed.DelegateBase
    public boolean canHandleEmpty() {
        return currentDelegate().canHandleEmpty();
    }

    @Override // unnamed.DelegateBase
    public void handleError(Status2 error) {
        currentDelegate().handleError(error);
    }

    @Override // unnamed.DelegateBase
    public void handleUpdate(DelegateUpdate subchannelPickerListener) {
        currentDelegate().handleUpdate(subchannelPickerListener);
    }

    @Override // unnamed.DelegateBase
    public void shutdown() {
        // Both slots are shut down; if both hold the placeholder, it is shut down twice.
        this.secondaryDelegate.shutdown();
        this.primaryDelegate.shutdown();
    }

    public void commit() {
        ConnectivityState connectivityState = this.pendingRequest;
        PickerBase pickerBase = this.pendingListener;
        // The parent is notified first, then the old primary is shut down and replaced.
        // pendingSource is cleared, while the pending state and picker keep their values.
        this.parent.onSwitch(connectivityState, pickerBase);
        this.primaryDelegate.shutdown();
        this.primaryDelegate = this.secondaryDelegate;
        this.activeSource = this.pendingSource;
        this.secondaryDelegate = this.delegate;
        this.pendingSource = null;
    }

    @Override
    public String toString() {
        ManagedState majorState = Describer.describe(this);
        majorState.appendEntry(currentDelegate(), "delegate");
        return majorState.toString();
    }
}
