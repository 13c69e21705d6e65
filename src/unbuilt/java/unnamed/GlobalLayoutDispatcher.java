package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvofen.speedcam.LandingActivity;

import java.util.ArrayList;

/**
 * One listener class for several targets, chosen by type. The target must be the class each case
 * casts to, or the cast throws.
 */
public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public GlobalLayoutDispatcher(Object o, int type) {
        this.type = type;
        target = o;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type) {
            case 0: {
                SpinnerView spinner = (SpinnerView) target;
                // Shows the popup only if it is not already up. The listener then removes itself,
                // so this runs once.
                if (!spinner.getInternalPopup().isShowing()) {
                    int textDirection = spinner.getTextDirection(), textAlignment = spinner.getTextAlignment();
                    spinner.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver observer = spinner.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            case 1: {
                DropdownPopup popup = (DropdownPopup) target;
                View anchor = popup.anchorView;
                popup.getClass();
                // If the anchor is detached or has no visible part, the popup is dismissed.
                // Otherwise its width is recomputed and it is shown again to follow the anchor
                // after layout.
                if (!anchor.isAttachedToWindow() || !anchor.getGlobalVisibleRect(popup.visibleRect)) popup.dismiss();
                else {
                    popup.computeContentWidth();
                    popup.show();
                }
                return;
            }
            case 2: {
                ((ViewHost) target).view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                return;
            }
            case 3: {
                CascadingPopup cascadingPopup = (CascadingPopup) target;
                if (cascadingPopup.isShowing()) {
                    ArrayList menus = cascadingPopup.showingMenus;
                    // Modal menus are left in place. Non-modal ones are reshown while the anchor
                    // is visible, or dismissed once it is hidden.
                    if (menus.size() > 0 && !((MenuInfo) menus.get(0)).window.modal) {
                        View anchor = cascadingPopup.shownAnchorView;
                        if (anchor != null && anchor.isShown()) {
                            for (MenuInfo info : (ArrayList<MenuInfo>) menus) {
                                info.window.show();
                            }
                        } else cascadingPopup.dismiss();
                    }
                }
                return;
            }
            case 4: {
                LandingActivity landingActivity = (LandingActivity) target;
                // The height is only known after layout; the content is moved down by it and the
                // listener then removes itself.
                int height = landingActivity.mAlertBlock.getMeasuredHeight();
                LogUtil.logValue(height, "mAlertBlock.getMeasuredHeight() :", "LandingActivity");
                landingActivity.mContentBlock.setTranslationY(height);
                landingActivity.mAlertBlock.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
            case 5: {
                PickerView pickerView = (PickerView) target;
                // Removed first, so this case runs once.
                pickerView.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int mode = pickerView.mode;
                // Only mode 2 passes this test.
                if ((mode == 2 || mode == 3) && mode == 2) {
                    PickerController controller = pickerView.controller;
                    int selectedPosition = controller.selectedPosition;
                    // A negative position means nothing is selected.
                    if (selectedPosition >= 0) {
                        LinearLayoutManager linearLayoutManager = controller.layoutManager;
                        int lastVisiblePosition;
                        int firstVisiblePosition;
                        if (linearLayoutManager != null) {
                            lastVisiblePosition = linearLayoutManager.q();
                            firstVisiblePosition = controller.layoutManager.p();
                        } else {
                            if (!(linearLayoutManager instanceof GridLayoutManager)) {
                                throw new IllegalStateException("Unsupported layout manager type: " + controller.layoutManager.getClass().getName());
                            }
                            lastVisiblePosition = ((GridLayoutManager) linearLayoutManager).q();
                            firstVisiblePosition = ((GridLayoutManager) controller.layoutManager).p();
                        }
                        // Scrolls only when the selection lies past the last visible item.
                        if (lastVisiblePosition < selectedPosition) {
                            // Center the selected item among the visible ones.
                            int scrollPosition = selectedPosition - (lastVisiblePosition - firstVisiblePosition) / 2;
                            // Selected 10 with items 0..6 visible gives 10 - 3 = 7. The clamp
                            // keeps the position at or above 0.
                            if (scrollPosition < 0) {
                                scrollPosition = 0;
                            }
                            // Posted so that the scroll runs after the current layout pass.
                            pickerView.recyclerView.post(new IndexedRunnable(scrollPosition, 3, this));
                        }
                    }
                }
                return;
            }
            case 6: {
                TargetSelectorView selectorView = (TargetSelectorView) target;
                // This case never removes itself, so it runs on every layout.
                selectorView.setTarget(selectorView.pendingTarget);
                return;
            }
            case 7: {
                ((PanelHost) target).view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                return;
            }
            default: {
                StandardPopup standardPopup = (StandardPopup) target;
                if (standardPopup.isShowing()) {
                    PopupListWindow window = standardPopup.popupWindow;
                    if (!window.modal) {
                        View anchor = standardPopup.shownAnchorView;
                        // Same rule as the cascading case, for a single window.
                        if (anchor != null && anchor.isShown()) window.show();
                        else standardPopup.dismiss();
                    }
                }
                return;
            }
        }
    }
}
