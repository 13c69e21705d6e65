/*
 * Passes each view-tree scroll-change notification straight on to its owner's handleScrollChanged
 * method.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final CallCanceller owner;

    public ScrollChangedListener(CallCanceller callCanceller) {
        this.owner = callCanceller;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        this.owner.handleScrollChanged();
    }
}
