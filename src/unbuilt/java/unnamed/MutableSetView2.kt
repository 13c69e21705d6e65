/*
 * Presents an ObjectSet as a MutableSet. Reads go through lookupSet and writes through mutableSet,
 * which is the same object, so changes show up at once in both. The bulk operations report whether
 * anything changed by comparing the size before and after.
 */
package unnamed

class MutableSetView2(val lookupSet: ObjectSet) : MutableSet<Any?> {

    val mutableSet: ObjectSet = lookupSet

    override val size: Int
        get() = lookupSet.size

    override fun add(element: Any?): Boolean = mutableSet.add(element)

    /**
     * Duplicates leave the size alone: {a} plus [a, b] goes from size 1 to 2 and returns true,
     * while [a] alone returns false.
     */
    override fun addAll(elements: Collection<Any?>): Boolean {
        val set = mutableSet
        val currentSize = set.size
        elements.forEach(set::insert)
        return currentSize != set.size
    }

    override fun clear() {
        mutableSet.clear()
    }

    override fun contains(element: Any?): Boolean = lookupSet.contains(element)

    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all(lookupSet::contains)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Equality needs the exact same class and equal underlying sets, so a plain Set with the
        // same elements is never equal.
        other == null || this::class != other::class -> false
        else -> lookupSet == (other as MutableSetView2).lookupSet
    }

    override fun hashCode(): Int = lookupSet.hashCode()

    override fun isEmpty(): Boolean = lookupSet.isEmpty()

    override fun iterator(): MutableIterator<Any?> = SetViewIterator(this)

    override fun remove(element: Any?): Boolean = mutableSet.remove(element)

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val set = mutableSet
        val currentSize = set.size
        elements.forEach(set::delete)
        return currentSize != set.size
    }

    /**
     * Scans the metadata a Long at a time, where each Long holds eight slot bytes, and removes
     * every occupied slot whose element is not in elements.
     */
    override fun retainAll(elements: Collection<Any?>): Boolean {
        val set = mutableSet
        val old = set.elements
        val currentSize = set.size
        val metadata = set.metadata
        // With fewer than two metadata words, lastIndex is negative and nothing is scanned, so the
        // result is false.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var slot = metadata[index]
                // only groups that hold at least one full slot are scanned
                if (slot.inv() shl 7 and slot and -9187201950435737472L and -9187201950435737472L != -9187201950435737472L) {
                    // The bound is 8 for each group before the last and 7 for the last: at index
                    // == lastIndex the difference is 0, its inv is -1, and ushr 31 gives 1.
                    for (bitIndex in 0 until 8 - (index - lastIndex).inv().ushr(31)) {
                        // A slot byte below 128 counts as occupied; its slot index is group times
                        // 8 plus the bit, for example group 2, bit 3 gives 19.
                        if (slot and 255L < 128L) {
                            val slotIndex = (index shl 3) + bitIndex
                            if (!ListUtils.containsElement(elements, old[slotIndex])) {
                                set.removeAt(slotIndex)
                            }
                        }
                        slot = slot shr 8
                    }
                    // Only the last group scans fewer than 8 slots, so this break ends the walk
                    // there.
                    if (8 - (index - lastIndex).inv().ushr(31) != 8) break
                }
                if (index == lastIndex) break
                index++
            }
        }

        return currentSize != set.size
    }

    override fun toString(): String = lookupSet.toString()
}
