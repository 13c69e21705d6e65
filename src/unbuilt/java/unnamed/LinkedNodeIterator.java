/*
 * Iterates a linked node chain from root.first onward, using atStart to mark the position before
 * the first node and moving current back when the node it points at is removed.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator extends NodeIteratorBase implements Iterator {
    public LinkedNode current;
    public final LinkedRoot root;
    public boolean atStart;

    public LinkedNodeIterator(LinkedRoot linkedRoot) {
        this.root = linkedRoot;
        this.atStart = true;
    }

    @Override
    public final void onNodeRemoved(LinkedNode linkedNode) {
        // Steps back to the predecessor, or to the start state when there is none, so the next
        // call to next() continues from there and not from a detached node.
        if (linkedNode == this.current) {
            LinkedNode previous = linkedNode.prev;
            this.current = previous;
            this.atStart = previous == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.atStart) {
            return this.root.first != null;
        }
        LinkedNode node = this.current;
        return (node == null || node.next == null) ? false : true;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.atStart) {
            this.atStart = false;
            this.current = this.root.first;
        } else {
            LinkedNode node = this.current;
            // Past the end this returns null instead of throwing NoSuchElementException.
            this.current = node != null ? node.next : null;
        }
        return this.current;
    }
}
