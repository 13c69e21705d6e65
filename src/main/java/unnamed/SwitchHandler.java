package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * One class serving several callback roles. mode selects the behaviour in transform and
 * onApplyWindowInsets.
 */
public final class SwitchHandler implements OnApplyWindowInsetsListener {
    public final int mode;

    public SwitchHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Modes 6 and 8 set the bottom padding from the navigation bars. Mode 7 and all other modes
        // set the top padding from the status bars. The other three padding sides are kept as they are.
        switch (mode) {
            case 6 -> {
                int insetsBottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insetsBottom);
            }
            case 7 -> {
                int insetsTop = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                view.setPadding(view.getPaddingLeft(), insetsTop, view.getPaddingRight(), view.getPaddingBottom());
            }
            case 8 -> {
                int insetsBottom = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insetsBottom);
            }
            default -> {
                int insetsTop = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                view.setPadding(view.getPaddingLeft(), insetsTop, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
        // The insets are returned unchanged. Only the view's padding is modified.
        return windowInsets;
    }
}
