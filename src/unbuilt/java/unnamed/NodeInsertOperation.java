/*
 * Operation that finishes an insertion built in a separate NodeState and moves the result into the
 * target ApplyScope. execute takes the NodeState, NodeParent and FixupState from slots 1, 0 and 2
 * of the input. It opens a scope on the node state, reports any pending fixups that were never
 * realized and applies the recorded fixups. It closes the scope with true on success or false on
 * failure, then moves the nodes into applyScope at the anchor index inside beginInsert and
 * endInsert.
 */
package unnamed;

import kotlin.Unit;

public final class NodeInsertOperation extends BaseOperation {
    public static final NodeInsertOperation DEFAULT = new NodeInsertOperation(0, 3, 1);

    @Override
    public final void execute(CodedInputStream codedInputStream, ItemAdapter itemAdapter, ApplyScope applyScope, RememberManager rememberManager) {
        NodeState nodeState = (NodeState) codedInputStream.getObject(1);
        NodeParent nodeParent = (NodeParent) codedInputStream.getObject(0);
        FixupState fixupState = (FixupState) codedInputStream.getObject(2);
        ApplyScope scope = nodeState.openScope();
        try {
            if (!fixupState.pendingFixups.isEmpty()) {
                // Leftover pending fixups are reported, not thrown, so execution still goes on to
                // apply the realized ones.
                ErrorLog.report("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            fixupState.fixups.apply(itemAdapter, scope, rememberManager);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            // On failure the scope is closed with false and the error is rethrown, so the move
            // into applyScope never happens.
            scope.close(false);
            throw th;
        }
        scope.close(true);
        applyScope.beginInsert();
        // Fails with NullPointerException for a missing parent before the move starts.
        nodeParent.getClass();
        applyScope.moveFrom(nodeState, nodeState.anchorIndex(nodeParent));
        applyScope.endInsert();
    }

    public NodeInsertOperation(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
