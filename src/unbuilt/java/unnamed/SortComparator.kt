/*
 * One comparator covers several orderings, chosen by kind, and each kind casts both arguments to
 * its own type. A mismatched type throws ClassCastException. Kinds 1 to 3 order Files by time or
 * name, kind 4 orders byte arrays, and the rest order domain items by rank, pin state, pair span,
 * shuffle index or key.
 */
package unnamed

import java.io.File

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when (kind) {
            0 -> {
                o1 as SortedEntry; o2 as SortedEntry
                // compareValues places a null rank before any other rank.
                return compareValues(o1.rank, o2.rank)
            }
            1 -> {
                o1 as File; o2 as File
                // Arguments are reversed, so newer files come first.
                return o2.lastModified().compareTo(o1.lastModified())
            }
            2 -> {
                o1 as File; o2 as File
                // Arguments are reversed, so names sort in descending order.
                return o2.name.compareTo(o1.name)
            }
            3 -> {
                o1 as File
                o2 as File

                val o1Name: String = o1.name
                val prefixLength = FileNaming.prefixLength

                // Only the first prefixLength characters are compared; a shorter name throws
                // StringIndexOutOfBoundsException.
                return o1Name.substring(0, prefixLength)
                    .compareTo(o2.name.substring(0, prefixLength))
            }
            4 -> {
                o1 as ByteArray
                o2 as ByteArray
                // Arrays of equal length compare by their first differing signed byte, so [1, 2]
                // against [1, 5] gives -3. Otherwise the shorter array comes first.
                if (o1.size == o2.size) {
                    for (i in o1.indices) {
                        val o1Value = o1[i]; val o2Value = o2[i]
                        if (o1Value != o2Value) {
                            return o1Value - o2Value
                        }
                    }
                    return 0
                }
                return o1.size - o2.size
            }
            5 -> {
                o1 as ListItem
                o2 as ListItem
                // Pinned items come before unpinned ones; otherwise items are ordered by position.
                return if (o1.isPinned() && !o2.isPinned()) -1
                else if (o2.isPinned() && !o1.isPinned()) 1
                else o1.details().position().compareTo(o2.details().position())
            }
            6 -> {
                o1 as Pair<*, *>
                o2 as Pair<*, *>
                // Orders pairs by second minus first, ascending: (2, 5) has span 3 and (0, 10) has
                // span 10, giving -7.
                return ((o1.second as Number).toInt() - (o1.first as Number).toInt()) -
                        ((o2.second as Number).toInt() - (o2.first as Number).toInt())
            }
            7 -> {
                o1 as ItemList
                o2 as ItemList
                val first = o1.holder.state.shuffleIndex
                val second = o2.holder.state.shuffleIndex
                // Equal shuffle indexes fall back to order().
                return if (first == second) {
                    compareValues(o1.order(), o2.order())
                } else {
                    first.compareTo(second)
                }
            }
            else -> {
                o1 as ComparableItem
                o2 as ComparableItem

                // Both keys must be non-null, or the !! throws.
                return (o1 as KeyedItem).key!!.compareTo((o2 as KeyedItem).key!!)
            }
        }
    }
}
