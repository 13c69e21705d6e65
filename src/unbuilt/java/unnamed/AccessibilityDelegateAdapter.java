/*
 * Extends AccessibilityDelegateBase with two behaviours chosen by the mode field, which each
 * constructor fixes and every override switches on. The delegates and extra fields change meaning
 * with mode, and each branch casts them to the type it expects. In mode 0 the DrawerLayout is
 * reported with its class name and without focus, and child nodes and child events are filtered
 * through DrawerLayout.l unless DrawerLayout.f1 is set. In mode 1 most calls look up the host's
 * own delegate in a weak map and fall back to the superclass, while node info and actions also
 * pass through the RecyclerView's layout manager unless recyclerView.R() is true.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

/**
 * Mode 0 describes a DrawerLayout; mode 1 forwards to per-view delegates of RecyclerView items.
 */
public final class AccessibilityDelegateAdapter extends AccessibilityDelegateBase {
    /**
     * Set to 0 by the DrawerLayout constructor and 1 by the helper constructor; switches using
     * default send any non-zero value down the mode 1 path.
     */
    public final int mode;
    /**
     * The DrawerLayout in mode 0; in mode 1 a WeakHashMap from View to AccessibilityDelegateBase,
     * whose weak keys do not keep the views alive.
     */
    public final Object delegates;
    /**
     * A scratch Rect reused for screen bounds in mode 0; the RecyclerAccessibilityHelper in mode
     * 1.
     */
    public final Object extra;

    public AccessibilityDelegateAdapter(DrawerLayout drawerLayout) {
        this.mode = 0;
        this.delegates = drawerLayout;
        this.extra = new Rect();
    }

    public AccessibilityDelegateAdapter(RecyclerAccessibilityHelper helper) {
        this.mode = 1;
        this.delegates = new WeakHashMap();
        this.extra = helper;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        Object obj = this.delegates;
        switch (this.mode) {
            case 0:
                int eventType = event.getEventType();
                boolean b = true;
                // Event type 32 returns true without reaching the superclass; every other type
                // returns whatever the superclass returns.
                if (eventType == 32) {
                    event.getText();
                    View v = ((DrawerLayout) obj).g();
                    if (v != null) {
                        int j = ((DrawerLayout) obj).j(v);
                        DrawerLayout drawerLayout = (DrawerLayout) obj;
                        drawerLayout.getClass();
                        WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                        int layoutDirection = drawerLayout.getLayoutDirection();
                        Gravity.getAbsoluteGravity(j, layoutDirection);
                    }
                } else {
                    b = super.dispatchPopulateAccessibilityEvent(host, event);
                }
                return b;
            default:
                // Uses the host's registered delegate when present, otherwise the superclass
                // behaviour.
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) obj).get(host);
                return delegate != null ? delegate.dispatchPopulateAccessibilityEvent(host, event) : super.dispatchPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public NodeProviderWrapper getAccessibilityNodeProvider(View host) {
        // Only mode 1 consults the per-view map; mode 0 always takes the superclass provider.
        switch (this.mode) {
            case 1:
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get(host);
                return delegate != null ? delegate.getAccessibilityNodeProvider(host) : super.getAccessibilityNodeProvider(host);
            default:
                return super.getAccessibilityNodeProvider(host);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityEvent(host, event);
                // Set after the superclass call so this class name replaces whatever the
                // superclass wrote.
                event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                break;
            default:
                // Falls back to the superclass only when no delegate is registered for this host.
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) delegates).get(host);
                if (delegate != null) {
                    delegate.onInitializeAccessibilityEvent(host, event);
                } else {
                    super.onInitializeAccessibilityEvent(host, event);
                }
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        switch (mode) {
            case 0:
                // With f1 set the superclass fills the real node directly and no child filtering
                // happens here; both branches then reach the shared DrawerLayout settings below.
                if (DrawerLayout.f1) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                } else {
                    // Fill a copy first, then transfer its state onto the real node
                    NodeInfoWrapper copy = new NodeInfoWrapper(AccessibilityNodeInfo.obtain(info.node));
                    super.onInitializeAccessibilityNodeInfo(host, copy);
                    // The virtual id is marked -1 together with setSource(host), binding the node
                    // to the host view itself.
                    info.virtualId = -1;
                    AccessibilityNodeInfo accessibilityNodeInfo = info.node;
                    accessibilityNodeInfo.setSource(host);
                    WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                    // A parent is set only when the accessibility parent is a View; any other
                    // ViewParent leaves the parent untouched here.
                    ViewParent parentForAccessibility = host.getParentForAccessibility();
                    if (parentForAccessibility instanceof View) {
                        View view = (View) parentForAccessibility;
                        info.parentVirtualId = -1;
                        accessibilityNodeInfo.setParent(view);
                    }
                    // Reusing the constructor's Rect avoids an allocation per call; the copy's
                    // screen bounds pass through it into info.
                    Rect rect = (Rect) extra;
                    copy.node.getBoundsInScreen(rect);
                    info.setBoundsInScreen(rect);
                    accessibilityNodeInfo.setVisibleToUser(copy.node.isVisibleToUser());
                    accessibilityNodeInfo.setPackageName(copy.node.getPackageName());
                    info.setClassName(copy.node.getClassName());
                    info.setContentDescription(copy.node.getContentDescription());
                    accessibilityNodeInfo.setEnabled(copy.node.isEnabled());
                    accessibilityNodeInfo.setFocused(copy.node.isFocused());
                    accessibilityNodeInfo.setAccessibilityFocused(copy.node.isAccessibilityFocused());
                    accessibilityNodeInfo.setSelected(copy.node.isSelected());
                    // getActions() returns the copy's actions as a bitmask, so all of them are
                    // added at once.
                    info.addAction(copy.node.getActions());
                    // The host is cast to ViewGroup; only children for which DrawerLayout.l
                    // returns true become child nodes, so the others stay out of the accessibility
                    // tree.
                    ViewGroup viewGroup = (ViewGroup) host;
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = viewGroup.getChildAt(i);
                        if (DrawerLayout.l(childAt)) {
                            accessibilityNodeInfo.addChild(childAt);
                        }
                    }
                }
                // Runs after both branches: the node reports the DrawerLayout class, is neither
                // focusable nor focused, and loses its focus and clear-focus actions.
                info.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                info.setFocusable(false);
                AccessibilityNodeInfo accessibilityNodeInfo2 = info.node;
                accessibilityNodeInfo2.setFocused(false);
                accessibilityNodeInfo2.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.ACTION_FOCUS.action);
                accessibilityNodeInfo2.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.ACTION_CLEAR_FOCUS.action);
                break;
            default:
                RecyclerAccessibilityHelper helper = (RecyclerAccessibilityHelper) this.extra;
                // Item info is built only while R() is false and a layout manager exists;
                // otherwise control falls to the superclass call after the block.
                if (!helper.recyclerView.R()) {
                    RecyclerView recyclerView = helper.recyclerView;
                    if (recyclerView.getLayoutManager() != null) {
                        // The layout manager fills item info first, so the host's delegate or the
                        // superclass that follows can add to or overwrite it.
                        recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, info);
                        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get(host);
                        if (delegate != null) {
                            delegate.onInitializeAccessibilityNodeInfo(host, info);
                            break;
                        } else {
                            super.onInitializeAccessibilityNodeInfo(host, info);
                            break;
                        }
                    }
                }
                // Reached when R() is true or the RecyclerView has no layout manager.
                super.onInitializeAccessibilityNodeInfo(host, info);
                break;
        }
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.mode) {
            // Same lookup as elsewhere: the host's delegate if registered, otherwise the
            // superclass.
            case 1:
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get(host);
                if (delegate != null) {
                    delegate.onPopulateAccessibilityEvent(host, event);
                } else {
                    super.onPopulateAccessibilityEvent(host, event);
                }
                break;
            default:
                super.onPopulateAccessibilityEvent(host, event);
                break;
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup parent, View child, AccessibilityEvent event) {
        switch (this.mode) {
            case 0:
                // With f1 unset, an event from a child that fails DrawerLayout.l returns false
                // without calling the superclass; otherwise the superclass decides.
                return DrawerLayout.f1 || DrawerLayout.l(child) ? super.onRequestSendAccessibilityEvent(parent, child, event) : false;
            default:
                // Unlike the other overrides, this lookup is keyed on parent rather than child.
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get(parent);
                return delegate != null ? delegate.onRequestSendAccessibilityEvent(parent, child, event) : super.onRequestSendAccessibilityEvent(parent, child, event);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (this.mode) {
            case 1:
                RecyclerAccessibilityHelper helper = (RecyclerAccessibilityHelper) extra;
                // While R() is true the delegate and layout manager are both skipped.
                if (helper.recyclerView.R()) {
                    return super.performAccessibilityAction(host, action, args);
                }
                RecyclerView recyclerView = helper.recyclerView;
                if (recyclerView.getLayoutManager() != null) {
                    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get(host);
                    // A delegate that handles the action returns true at once; if it declines, or
                    // there is no delegate and the superclass declines, the layout manager's item
                    // action result is returned instead.
                    if (delegate != null) {
                        if (delegate.performAccessibilityAction(host, action, args)) {
                            return true;
                        }
                    } else if (super.performAccessibilityAction(host, action, args)) {
                        return true;
                    }
                    return recyclerView.getLayoutManager().performAccessibilityActionForItem(host, action, args);
                }
                // With no layout manager the superclass alone handles the action, even if a
                // delegate is registered.
                return super.performAccessibilityAction(host, action, args);
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        switch (this.mode) {
            case 1:
                // Delegate first, superclass only when the host has no registered delegate.
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get(host);
                if (delegate != null) {
                    delegate.sendAccessibilityEvent(host, eventType);
                } else {
                    super.sendAccessibilityEvent(host, eventType);
                }
                break;
            default:
                super.sendAccessibilityEvent(host, eventType);
                break;
        }
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        switch (this.mode) {
            case 1:
                // Mirrors sendAccessibilityEvent for the unchecked variant.
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.delegates).get(host);
                if (delegate != null) {
                    delegate.sendAccessibilityEventUnchecked(host, event);
                } else {
                    super.sendAccessibilityEventUnchecked(host, event);
                }
                break;
            default:
                super.sendAccessibilityEventUnchecked(host, event);
                break;
        }
    }

}
