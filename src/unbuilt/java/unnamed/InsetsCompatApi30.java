/*
 * Answers window-insets queries from the platform WindowInsets by translating each compat type
 * mask with InsetsTypes.toPlatformType and wrapping the returned platform insets in EdgeInsets.
 * applyToView does nothing in this implementation.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsCompatApi30 extends InsetsCompatBase {
    /**
     * Built once, when the class loads, from the platform WindowInsets.CONSUMED constant.
     */
    public static final WindowInsetsCompat ZERO_CONSUMED;

    public InsetsCompatApi30(WindowInsetsCompat outer, WindowInsets inner) {
        super(outer, inner);
    }

    public InsetsCompatApi30(WindowInsetsCompat outer, InsetsCompatApi30 source) {
        super(outer, source);
    }

    @Override
    public final void applyToView(View v) {}

    @Override
    public EdgeInsets getInsets(int typeMask) {
        return EdgeInsets.fromInsets(platformInsets.getInsets(InsetsTypes.toPlatformType(typeMask)));
    }

    @Override
    public EdgeInsets getInsetsIgnoringVisibility(int typeMask) {
        return EdgeInsets.fromInsets(platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(typeMask)));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return platformInsets.isVisible(InsetsTypes.toPlatformType(typeMask));
    }

    static {
        ZERO_CONSUMED = WindowInsetsCompat.g(null, WindowInsets.CONSUMED);
    }
}
