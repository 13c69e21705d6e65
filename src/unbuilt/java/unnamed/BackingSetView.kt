/*
 * Presents a MutableSetBacking as a MutableSet<Any?>, and most calls delegate straight to it.
 * backingSet and mutableBackingSet hold the same object: reads go through the first and writes
 * through the second. addAll and removeAll work on the backing set's arrays directly. addAll
 * places each new element and appends it to an insertion-order chain kept in links, head and tail,
 * where Int.MAX_VALUE means no slot. removeAll probes the metadata eight bytes at a time. Both
 * return true only when elementCount changed.
 */
package unnamed

class BackingSetView(backingSet: MutableSetBacking) : MutableSet<Any?> {

    override val size: Int get() = backingSet.elementCount

    val backingSet = backingSet

    val mutableBackingSet = backingSet

    override fun add(element: Any?): Boolean = mutableBackingSet.add(element)

    override fun addAll(elements: Collection<Any?>): Boolean {
        val target = mutableBackingSet
        val previousSize = target.elementCount
        for (element in elements) {
            // An element that is already present keeps its slot and its place in the chain.
            if (target.contains(element)) continue
            // The slot is chosen by the backing set itself.
            val index = target.findInsertIndex(element)
            target.items[index] = element
            val links = target.links
            val tail = target.tail
            // Append the new slot to the insertion-order chain.
            links[index] = (tail.toLong() and 0x7fffffffL) or 0x3fff_ffff_8000_0000L
            // A tail of Int.MAX_VALUE means the chain is empty; otherwise the old tail's next
            // field is replaced by index, and its previous field and top two bits are kept.
            if (tail != Int.MAX_VALUE) {
                links[tail] = ((index.toLong() and 0x7fffffffL) shl 31) or
                        (links[tail] and 0xC000_0000_7FFF_FFFFUL.toLong())
            }
            target.tail = index
            // The first element inserted also becomes the head.
            if (target.head == Int.MAX_VALUE) {
                target.head = index
            }
        }
        // Counts are compared, so a collection of elements that are already present returns false.
        return previousSize != target.elementCount
    }

    override fun clear() = mutableBackingSet.clear()

    override fun iterator(): MutableIterator<Any?> = SetIterator(this)

    override fun contains(element: Any?) = backingSet.contains(element)
    override fun containsAll(elements: Collection<Any?>) = elements.all { backingSet.contains(it) }

    override fun isEmpty() = backingSet.elementCount == 0

    override fun remove(element: Any?) = mutableBackingSet.remove(element)

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val target = mutableBackingSet
        val previousSize = target.elementCount
        val iterator = elements.iterator()
        elementLoop@ while (iterator.hasNext()) {
            var probeStep = 0
            val element = iterator.next()
            // The hash code is multiplied by a constant and xored with its own copy shifted left
            // by 16 to spread the bits; null hashes as 0.
            val scrambled = (element?.hashCode() ?: 0) * -862048943
            val hash = scrambled xor (scrambled shl 16)
            // The low 7 bits form the per-slot tag that is stored in metadata, and the remaining
            // bits pick the starting slot.
            val hashLow = hash and 0x7f
            val mask = target.capacity
            var probeOffset = (hash ushr 7) and mask
            // Probe the metadata groups until the element or an empty slot is found.
            while (true) {
                val metadata = target.metadata
                // Reads eight metadata bytes starting at probeOffset, which can span two longs.
                // For example, offset 13 gives word 1 and a 40-bit shift. When bitOffset is 0, the
                // negated shift is 0, so the second word is masked out.
                val wordIndex = probeOffset shr 3
                val bitOffset = (probeOffset and 7) shl 3
                val group = ((-bitOffset.toLong() shr 63) and (metadata[wordIndex + 1] shl (64 - bitOffset))) or
                        (metadata[wordIndex] ushr bitOffset)
                // Multiplying by 0x0101010101010101 copies the tag into every byte, and the xor
                // turns each matching byte into zero.
                val candidates = hashLow * 72340172838076673L xor group
                // This zero-byte test sets the high bit of each zero byte. It can report false
                // matches, so every candidate is checked against items.
                var matches = candidates.inv() and (candidates - 72340172838076673L) and
                        0x8080808080808080UL.toLong()
                while (matches != 0L) {
                    // The byte position is found from the trailing zeros divided by 8, added to
                    // the probe offset and wrapped with the mask.
                    val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                    if (target.items[index] == element) {
                        target.removeElementAt(index)
                        continue@elementLoop
                    }
                    // Clears the lowest match bit to move to the next candidate.
                    matches = matches and (matches - 1L)
                }
                // A group holding a byte with its high bit set and bit 1 clear ends the search, so
                // the element is absent and the next one is tried.
                if ((group and (group.inv() shl 6) and 0x8080808080808080UL.toLong()) != 0L) {
                    continue@elementLoop
                }
                // The step grows by 8 for each group, so the probe offsets go 0, 8, 24, 48 past
                // the start.
                probeStep += 8
                probeOffset = (probeOffset + probeStep) and mask
            }
        }
        return previousSize != target.elementCount
    }

    override fun retainAll(elements: Collection<Any?>) = mutableBackingSet.retainAll(elements)

    /**
     * Two views are equal when they wrap equal backing sets.
     */
    override fun equals(other: Any?) = other === this || (other is BackingSetView && backingSet == other.backingSet)
    override fun hashCode() = backingSet.hashCode()
    override fun toString() = backingSet.toString()
}
