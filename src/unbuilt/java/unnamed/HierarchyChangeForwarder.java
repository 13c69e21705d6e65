/*
 * Hierarchy listener for two kinds of view group, chosen by kind. For a CoordinatorLayout (kind 0)
 * it forwards each child add and remove to the listener in Q0 when one is set, and on removal
 * calls p(2) first. For a FastScroller (any other kind) both events call b().
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    /**
     * 0 casts group to CoordinatorLayout and any other value to FastScroller, so a mismatched pair
     * fails with ClassCastException on the first event.
     */
    public final int kind;
    public final ViewGroup group;

    public HierarchyChangeForwarder(ViewGroup viewGroup, int n) {
        this.kind = n;
        this.group = viewGroup;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        switch (this.kind) {
            case 0: {
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = ((CoordinatorLayout)this.group).Q0;
                if (onHierarchyChangeListener == null) return;
                onHierarchyChangeListener.onChildViewAdded(view, view2);
                return;
            }
        }
        FastScroller fastScroller = (FastScroller)this.group;
        int n = FastScroller.O0;
        fastScroller.b();
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        switch (this.kind) {
            case 0: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)this.group;
                coordinatorLayout.p(2);
                ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = coordinatorLayout.Q0;
                if (onHierarchyChangeListener == null) return;
                onHierarchyChangeListener.onChildViewRemoved(view, view2);
                return;
            }
        }
        int n = FastScroller.O0;
        ((FastScroller)this.group).b();
    }
}
