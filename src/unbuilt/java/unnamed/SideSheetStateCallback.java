/*
 * A ViewPredicate that applies a fixed state to a SideSheetBehavior when its action runs and
 * returns true unless it throws. States 1 and 2 are rejected with an IllegalArgumentException
 * naming DRAGGING or SETTLING. When behavior.p is null or cleared, the state goes straight to
 * behavior.s. Otherwise an ActivityRunnable carrying the state runs at once, or is posted to the
 * view when the parent has a layout pending and the view is attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetStateCallback implements ViewPredicate {
    public final SideSheetBehavior behavior;

    public final int state;

    public SideSheetStateCallback(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean onViewAction(View view) {
        SideSheetBehavior behavior = this.behavior;
        behavior.getClass();
        final int i = this.state;
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(BillingLogger.concat(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = behavior.p;
        if (reference == null || reference.get() == null) {
            behavior.s(i);
            return true;
        }
        View view2 = (View) behavior.p.get();
        ActivityRunnable startRunnable = new ActivityRunnable(i, 2, behavior);
        ViewParent parent = view2.getParent();
        // Posting runs the change later on the view's message queue instead of during a requested
        // layout; a detached view, or a parent with no layout pending, runs it at once.
        if (parent != null && parent.isLayoutRequested()) {
            WeakHashMap tags = ViewCompatTags.tags;
            if (view2.isAttachedToWindow()) {
                view2.post(startRunnable);
                return true;
            }
        }
        startRunnable.run();
        return true;
    }
}
