/*
 * PopupWindow subclass that adds nothing; construction passes the context, attributes and both
 * default style values straight through.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class TooltipPopup
extends PopupWindow {
    public TooltipPopup(Context context, AttributeSet attributeSet, int n, int n2) {
        super(context, attributeSet, n, n2);
    }
}
