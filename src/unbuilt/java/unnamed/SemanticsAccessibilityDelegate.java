/*
 * Fills in an accessibility node for a semantics node. It hides the node from the user when the
 * owner's accessibility state reports enabled, and sets the node's parent to the id of the nearest
 * qualifying ancestor. It also links traversal-before and traversal-after targets from the owner's
 * maps, pointing at an embedded view when one is found and at a virtual id otherwise.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class SemanticsAccessibilityDelegate extends AccessibilityDelegateBase {
    public final CallCanceller ownerView;
    public final ItemList node;
    public final CallCanceller parentView;

    public SemanticsAccessibilityDelegate(CallCanceller callCanceller, ItemList itemList, CallCanceller parent) {
        this.ownerView = callCanceller;
        this.node = itemList;
        this.parentView = parent;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        CallCanceller callCanceller = this.ownerView;
        AccessibilityState semanticsConfiguration = callCanceller.accessibilityState;
        if (semanticsConfiguration.isEnabled()) {
            info.nodeInfo.setVisibleToUser(false);
        }
        ItemList itemList = this.node;
        // Nearest ancestor that carries semantics.
        ItemList t = itemList.getParentNode();
        // Walks up the parent nodes until one has 8 in its node set or there are no more parents,
        // so t ends as that ancestor or null.
        while (true) {
            if (t == null) {
                t = null;
                break;
            } else if (t.nodes.has(8)) {
                break;
            } else {
                t = t.getParentNode();
            }
        }
        Integer num = t != null ? t.semanticsId : null;
        // The root entry's id and a missing ancestor both map to -1, so a node whose nearest
        // qualifying ancestor is the root gets parent -1.
        Integer valueOf = Integer.valueOf((num != null && num.intValue() != callCanceller.getSemanticsOwner().getRootEntry().id) ? num.intValue() : -1);
        int intValue = valueOf.intValue();
        CallCanceller callCanceller2 = this.parentView;
        info.parentId = intValue;
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        nodeInfo.setParent(callCanceller2, intValue);
        int i = itemList.semanticsId;
        // A value of -1 from the map means there is no before target. Otherwise, an embedded view
        // holder found under that id becomes the target, or else the virtual id under parentView.
        // The after branch below works the same way.
        int i2 = semanticsConfiguration.traversalBeforeMap.get(i);
        if (i2 != -1) {
            EmbeddedViewHolder holder = ViewHolderLookup.findHolder(callCanceller.getAndroidViewsHandler$ui_release(), i2);
            if (holder != null) {
                nodeInfo.setTraversalBefore(holder);
            } else {
                nodeInfo.setTraversalBefore(callCanceller2, i2);
            }
            CallCanceller.addTraversalExtra(callCanceller, i, nodeInfo, semanticsConfiguration.beforeAttributeKey);
        }
        int i4 = semanticsConfiguration.traversalAfterMap.get(i);
        if (i4 != -1) {
            EmbeddedViewHolder holder = ViewHolderLookup.findHolder(callCanceller.getAndroidViewsHandler$ui_release(), i4);
            if (holder != null) {
                nodeInfo.setTraversalAfter(holder);
            } else {
                nodeInfo.setTraversalAfter(callCanceller2, i4);
            }
            CallCanceller.addTraversalExtra(callCanceller, i, nodeInfo, semanticsConfiguration.afterAttributeKey);
        }
    }
}
