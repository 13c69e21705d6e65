/*
 * Walks a rope-shaped ByteString leaf by leaf, from left to right, yielding its LiteralByteString
 * pieces. The stack holds the ropes whose right subtree has not been visited yet. currentLeaf
 * holds the leaf that next() will return, and becomes null once the walk is done.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.LiteralByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.RopeByteString;

public final class ByteStringLeafIterator implements Iterator {
    public LiteralByteString currentLeaf;
    public final Stack stack;

    /**
     * Descends the left spine and pushes each rope, so the first leaf is the leftmost one; that
     * leaf is kept even when empty, because only later leaves are skipped when empty.
     */
    public ByteStringLeafIterator(ByteString byteString) {
        LiteralByteString leaf;
        Stack stack = new Stack();
        this.stack = stack;
        while (byteString instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) byteString;
            stack.push(rope);
            byteString = rope.left;
        }
        leaf = (LiteralByteString) byteString;
        this.currentLeaf = leaf;
    }

    @Override
    public final boolean hasNext() {
        return this.currentLeaf != null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final LiteralByteString next() {
        // Example: for rope(rope(A, B), C) the stack starts as outer, inner with A current; calls
        // return A, then B, then C, after which hasNext is false.
        LiteralByteString current = this.currentLeaf;
        if (current == null) {
            throw new NoSuchElementException();
        }
        // Advance to the next non-empty leaf, walking down the left side of each right subtree.
        LiteralByteString nextLeaf;
        do {
            if (this.stack.isEmpty()) {
                nextLeaf = null;
                break;
            }
            ByteString node = ((RopeByteString) this.stack.pop()).right;
            while (node instanceof RopeByteString) {
                RopeByteString rope = (RopeByteString) node;
                this.stack.push(rope);
                node = rope.left;
            }
            nextLeaf = (LiteralByteString) node;
        } while (nextLeaf.bytes.length == 0);
        this.currentLeaf = nextLeaf;
        return current;
    }
}
