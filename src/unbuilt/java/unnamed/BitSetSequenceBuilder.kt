/*
 * Lazily walks the backing set's linked entries from head, recording each index in pos before
 * yielding the element.
 */
package unnamed

fun bitSetSequenceBuilder(
        r: BackingSetView,
        pos: SetIterator
    ): Sequence<Any?> = sequence<Any?> {
        val bitSet = r.mutableBackingSet
        val keys = bitSet.metadata
        var i = bitSet.head
        while (i != Int.MAX_VALUE) {
            // The next index is stored in bits 31 to 61 of the metadata word, and Int.MAX_VALUE
            // ends the chain.
            val next = ((keys[i] shr 31) and 0x7fffffffL).toInt()
            pos.current = i
            yield(r.mutableBackingSet.elements[i])
            i = next
        }
    }
