/*
 * Shared singleton with no fields; its one method takes a View, a ViewState and a ViewConfig.
 */
package unnamed;

import android.view.View;

public final class ViewPredicate2 {
    public static final ViewPredicate2 INSTANCE = new ViewPredicate2();

    // Always fails with a NullPointerException.
    public final boolean matchesView(View view, ViewState viewState, ViewConfig config) {
        throw null;
    }
}
