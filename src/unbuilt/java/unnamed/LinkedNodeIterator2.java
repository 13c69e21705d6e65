/*
 * Walks an OrderedTreeMap's nodes in linked order from the node after the header until it reaches
 * the header again, yielding keys when kind is 1 and nodes otherwise. It fails fast if the map's
 * modCount changes other than through this iterator's own remove.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LinkedNodeIterator2 implements Iterator {
    public int expectedModCount;
    public TreeNode lastReturned;
    public final OrderedTreeMap list;
    public TreeNode nextNode;
    public final int kind;

    public LinkedNodeIterator2(OrderedTreeMap list, int i) {
        this.kind = i;
        this.list = list;
        this.nextNode = this.list.header.next;
        this.lastReturned = null;
        this.expectedModCount = this.list.modCount;
    }

    public final Object nextEntry() {
        return nextNode();
    }

    public final TreeNode nextNode() {
        TreeNode node = this.nextNode;
        // Reaching the header means the walk is over, and this check runs before the modification
        // check.
        if (node == this.list.header) {
            throw new NoSuchElementException();
        }
        if (this.list.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        // Advances before returning, so remove can still reach the returned node through
        // lastReturned.
        this.nextNode = node.next;
        this.lastReturned = node;
        return node;
    }

    @Override
    public final boolean hasNext() {
        return this.nextNode != this.list.header;
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return nextNode().key;
            default:
                return nextEntry();
        }
    }

    @Override
    public final void remove() {
        // Allows one remove per next: lastReturned is cleared afterwards, so a second call throws
        // IllegalStateException.
        TreeNode node = this.lastReturned;
        if (node == null) {
            throw new IllegalStateException();
        }
        this.list.removeNode(node, true);
        this.lastReturned = null;
        // Resyncs the expected count so that this removal does not make the next call throw
        // ConcurrentModificationException.
        this.expectedModCount = this.list.modCount;
    }
}
