/*
 * Node of SuffixTree: an edge slice given as inclusive start/end indices into the tree's input, a
 * child map keyed by the next input symbol, and a suffix link that starts null.
 */
package com.google.android.libraries.navigation.internal.tracing;

import java.util.HashMap;
import java.util.Map;

final class SuffixTreeNode {
    SuffixTreeNode suffixLink;
    final Map children = new HashMap(0);
    final int end;
    int start;

    public SuffixTreeNode(int start, int end) {

        // Rejects reversed ranges; a single-symbol edge has start == end.
        if (start > end) { throw new IllegalArgumentException(); }

        this.start = start;
        this.end = end;
        this.suffixLink = null;
    }

    @Override
    public final String toString() {
        return "Node" + System.identityHashCode(this);
    }
}
