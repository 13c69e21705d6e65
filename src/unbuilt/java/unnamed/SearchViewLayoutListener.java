/*
 * Reacts to view layout changes in one of three ways chosen by kind. Kind 0 forwards the event to
 * a LayoutChangeHandler. Any kind other than 0 or 1 resizes and shifts the SearchView's suggestion
 * dropdown so it lines up with the anchor view X0.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.talvofen.speedcam.R;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public SearchViewLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ((LayoutChangeHandler) this.target).onLayoutChanged();
                return;
            case 1:
                throw null;
            default:
                SearchView searchView = (SearchView) this.target;
                View anchorView = searchView.X0;
                // Widths of 0 or 1 are skipped, leaving the dropdown untouched until the anchor is
                // laid out.
                if (anchorView.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.R0.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean isRtl = true;
                    boolean layoutSupported = LayoutUtils.supported;
                    // Direction 1 is View.LAYOUT_DIRECTION_RTL.
                    if (searchView.getLayoutDirection() != 1) {
                        isRtl = false;
                    }
                    int iconPadding = 0;
                    // When n1 is set, the icon width plus text padding is added to the offset and
                    // width.
                    if (searchView.n1) {
                        iconPadding = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    }
                    AutoCompleteTextView autoCompleteTextView = searchView.P0;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // The background's own padding is subtracted so the visible edge lines up.
                    // Example: left-to-right, paddingLeft 16, rect.left 8, no icon gives offset 16
                    // - 8 = 8; right-to-left gives -8.
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -rect.left : paddingLeft - (rect.left + iconPadding));
                    // Example: anchor width 300, rect 8 on each side, no icon, paddingLeft 16
                    // gives 300 + 8 + 8 + 0 - 16 = 300.
                    autoCompleteTextView.setDropDownWidth((anchorView.getWidth() + rect.left) + rect.right + iconPadding - paddingLeft);
                    return;
                }
                return;
        }
    }
}
