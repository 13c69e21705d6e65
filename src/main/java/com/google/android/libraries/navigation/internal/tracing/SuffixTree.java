/*
 * Holds a suffix tree over an int array together with a cursor into it: an active node, an offset
 * into the input, and a remaining length still to match. walkEdges and advanceSuffixLink move that
 * cursor. They descend whole edges whose length fits in remaining, and they follow suffix links or
 * fall back to the root. Nodes describe their edge as inclusive start/end indices into input.
 * regionEquals compares two such slices, and toString renders the tree from root as a Graphviz
 * digraph through the recursive appendEdges.
 */
package com.google.android.libraries.navigation.internal.tracing;

import java.util.Arrays;
import java.util.Collection;

final class SuffixTree {
    public SuffixTreeNode active;
    /**
     * Index into input of the next symbol the walk has not consumed; it selects which child edge
     * to follow.
     */
    public int offset;
    /**
     * Length of the pending match below active; walkEdges and advanceSuffixLink consume it one
     * edge at a time.
     */
    public int remaining;
    public final int[] input;
    public final SuffixTreeNode root;
    /**
     * When positive, falling back to the root in advanceSuffixLink also advances offset by one.
     */
    public int matchLength;

    public SuffixTree(int[] input) {
        this.input = input;
        // The root spans -1..-1, so it has no slice of its own and still passes SuffixTreeNode's
        // start <= end check.
        this.root = new SuffixTreeNode(-1, -1);
        this.active = root;
    }

    // Writes one Graphviz edge per child, labelled with the edge's slice of the input.
    private final void appendEdges(SuffixTreeNode node, StringBuilder builder) {
        for (SuffixTreeNode child : (Collection<SuffixTreeNode>) node.children.values()) {
            builder.append("  ");
            builder.append(node);
            builder.append(" -> ");
            builder.append(child);
            builder.append(" [label=\"");
            builder.append(Arrays.toString(
                Arrays.copyOfRange(input, child.start, Math.min(input.length, child.end + 1))));
            builder.append("\"]\n");
            appendEdges(child, builder);
        }
    }

    // Moves the active node down while the remaining length covers whole edges.
    public final void walkEdges() {
        if (this.remaining == 0) { return; }

        // Precondition: active has a child keyed by input[offset], and each node reached has a
        // child for the next symbol.
        SuffixTreeNode child = (SuffixTreeNode)this.active.children.get(this.input[this.offset]);
        while (true) {
            // Edge length from inclusive bounds; for example, start 3 and end 5 give 3.
            int len = child.end - child.start + 1;

            // Stops part-way along an edge longer than what remains. Example: with remaining 5 and
            // edges of length 2 then 4, the first edge is consumed (offset +2, remaining 3), then
            // 4 > 3 stops.
            if (len > this.remaining) { break; }

            this.offset += len;
            this.active = child;
            this.remaining = this.remaining - len;

            // Landing exactly on a node ends the walk without looking up a child for a symbol
            // outside the match.
            if (this.remaining <= 0) { break; }

            child = (SuffixTreeNode)child.children.get(this.input[this.offset]);
        }
    }

    /**
     * Moves to the next shorter suffix, via the suffix link when one is set and otherwise by
     * restarting at the root, then re-descends.
     */
    public final void advanceSuffixLink() {
        SuffixTreeNode next = this.active.suffixLink;

        if (next != null) {
            this.active = next;
        } else {
            this.active = this.root;

            // Only at the root is the first pending symbol dropped: remaining shrinks by one but
            // never below zero.
            if (this.remaining > 0) { this.remaining--; }
            if (this.matchLength > 0) { this.offset++; }
        }
        // Re-descends so that active again sits on the deepest node the remaining length fully
        // covers.
        walkEdges();
    }

    /**
     * Compares two inclusive input ranges after clamping each end to input.length - 1. A negative
     * start returns false.
     */
    public final boolean regionEquals(int start1, int end1, int start2, int end2) {
        if ((start1 < 0) || (start2 < 0)) { return false; }

        int[] buffer = this.input;
        int inputLength = buffer.length;
        // Clamping example: with an input of length 10, end1 = 15 becomes 9.
        int clampedEnd1 = Math.min(inputLength - 1, end1);

        // Lengths must agree after clamping; for example, ranges 2..4 and 6..8 both span 2 and go
        // on to the element compare.
        if (clampedEnd1 - start1 != Math.min(inputLength - 1, end2) - start2) { return false; }

        for (int i = start1; i <= clampedEnd1; i++) {
            // Walks the second range in step with the first, using the same distance from each
            // start.
            if (buffer[i] != buffer[start2 + i - start1]) { return false; }
        }

        return true;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("digraph {\n");
        appendEdges(this.root, builder);
        builder.append("}");
        return builder.toString();
    }
}
