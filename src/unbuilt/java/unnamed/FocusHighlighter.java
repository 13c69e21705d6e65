/*
 * Shared instance that applies a focusable mode through ViewFocusHelper and then turns the view's
 * default focus highlight on or off.
 */
package unnamed;

import android.view.View;

public final class FocusHighlighter {
    
    public static final FocusHighlighter INSTANCE = new FocusHighlighter();

    public final void apply(View view, int focusable, boolean highlightEnabled) {
        ViewFocusHelper.applyFocusable(focusable, view);
        view.setDefaultFocusHighlightEnabled(highlightEnabled);
    }

    
}
