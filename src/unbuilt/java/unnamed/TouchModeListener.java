/*
 * Forwards each view-tree touch-mode change by setting a new TouchModeEvent on the mode value
 * reached through the given CallCanceller.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final CallCanceller touchModeState;
    public TouchModeListener(CallCanceller touchModeState) {
        this.touchModeState = touchModeState;
    }

    // 1 = touch mode, 2 = non-touch mode
    @Override
    public final void onTouchModeChanged(boolean z) {
        touchModeState.touchModeState.mode.setValue(new TouchModeEvent(z ? 1 : 2));
    }
}
