/*
 * Holds queues of pending node work and schedules a dispatch task on the owner's task queue. It
 * also offers a static walk that finds tracking nodes reading a given key. collectAffectedNodes
 * visits the attached subtree below a node depth-first through a stack. It adds matching
 * TrackingNode instances to dest and stops descending below any entry in which a node provides the
 * key. scheduleInvalidation checks the scheduled flag, so once the flag is set, later calls add
 * nothing.
 */
package unnamed;

import java.util.HashSet;

public final class NodeInvalidator {
    public final CallCanceller owner;
    public final GrowableArray pendingInvalidations;
    public final GrowableArray pendingMeasures;
    public final GrowableArray pendingSemantics;
    public final GrowableArray pendingRemeasures;
    /**
     * Set by scheduleInvalidation. Nothing in this class clears it.
     */
    public boolean scheduled;

    public NodeInvalidator(final CallCanceller owner) {
        this.owner = owner;
        // Each queue starts with a 16-slot backing array typed for what it holds.
        this.pendingInvalidations = new GrowableArray(new TrackingNode[16]);
        this.pendingMeasures = new GrowableArray(new LocalKey[16]);
        this.pendingSemantics = new GrowableArray(new ItemList[16]);
        this.pendingRemeasures = new GrowableArray(new LocalKey[16]);
    }

    /**
     * whose.node must be attached. The search starts at its child if it has one, otherwise at the
     * children NodeTraversal.addChildren pushes for it.
     */
    public static void collectAffectedNodes(final ModifierNodeBase whose, final LocalKey key, final HashSet dest) {
        if (!whose.node.isAttached) {
            ThrowHelper.illegalState("visitSubtreeIf called on an unattached node");
        }
        final GrowableArray pending = new GrowableArray(new ModifierNodeBase[16]);
        ModifierNodeBase next = whose.node;
        ModifierNodeBase nextCoordinator = next.child;
        if (nextCoordinator == null) {
            NodeTraversal.addChildren(pending, next);
        } else {
            pending.add(nextCoordinator);
        }
        // Each pass pops the last pending entry, and an empty stack ends the walk.
        rs0: while (true) {
            int size = pending.size;
            if (size == 0) {
                return;
            }
            size--;
            final ModifierNodeBase entry = (ModifierNodeBase) pending.removeAt(size);
            // Entries whose aggregateKindSet lacks bit 32 are not inspected, but their children
            // are still pushed at the end of the pass.
            if ((entry.aggregateKindSet & 32) != 0) {
                // Walks the entry's child chain, examining each node whose kindSet has bit 32.
                for (nextCoordinator = entry; nextCoordinator != null; nextCoordinator = nextCoordinator.child) {
                    if ((nextCoordinator.kindSet & 32) != 0) {
                        next = nextCoordinator;
                        GrowableArray accum = null;
                        // next is either the chain node itself or one taken from accum, which
                        // holds further nodes found inside BaseConfig delegates.
                        while (next != null) {
                            if (next instanceof KeyedNode) {
                                final KeyedNode current = (KeyedNode) next;
                                if (current instanceof TrackingNode) {
                                    final TrackingNode invalidation = (TrackingNode) current;
                                    // A TrackingNode is added only if its source is an
                                    // AttachedSource and its readKeys contain key. Because dest is
                                    // a HashSet, repeats are ignored.
                                    if (invalidation.source instanceof AttachedSource
                                        && invalidation.readKeys.contains(key)) {
                                        dest.add(current);
                                    }
                                }
                                // Jumping to rs0 drops the rest of this entry's child chain and
                                // skips the addChildren call, so nothing below the entry is
                                // visited.
                                if (current.providedValues().contains(key)) {
                                    // this node provides the key itself, so its subtree is skipped
                                    continue rs0;
                                }
                            } else if ((next.kindSet & 32) != 0 && next instanceof BaseConfig) {
                                // Scans the delegate chain for nodes with bit 32. With exactly one
                                // match, that node becomes next and is examined at once. With
                                // more, all of them go into accum. For delegates A and B, A first
                                // becomes next, then at B both A and B move to accum and next
                                // becomes null.
                                ModifierNodeBase cur = ((BaseConfig) next).delegate;
                                int idx = 0;
                                for (; cur != null; cur = cur.child) {
                                    if ((cur.kindSet & 32) != 0) {
                                        ++idx;
                                        if (idx == 1) {
                                            next = cur;
                                        } else {
                                            if (accum == null) {
                                                accum = new GrowableArray(new ModifierNodeBase[16]);
                                            }
                                            if (next != null) {
                                                accum.add(next);
                                                next = null;
                                            }
                                            accum.add(cur);
                                        }
                                    }
                                }
                                // A single match re-enters the loop with that delegate and skips
                                // popOrNull.
                                if (idx == 1) {
                                    continue;
                                }
                            }
                            // Takes the next node from accum through popOrNull, and the inner loop
                            // ends once that yields null.
                            next = NodeTraversal.popOrNull(accum);
                        }
                    }
                }
            }
            // Children are pushed for later passes, unless the jump to rs0 skipped this line.
            NodeTraversal.addChildren(pending, entry);
        }
    }

    /**
     * Sets scheduled and builds a DispatchTask from this and 11. The task is added to the owner's
     * taskQueue only when indexOf returns a negative value. While scheduled is set, calls do
     * nothing.
     */
    public final void scheduleInvalidation() {
        if (!this.scheduled) {
            this.scheduled = true;
            final DispatchTask runner = new DispatchTask(this, 11);
            final TaskQueue queue = this.owner.taskQueue;
            if (queue.indexOf(runner) < 0) {
                queue.add(runner);
            }
        }
    }
}
