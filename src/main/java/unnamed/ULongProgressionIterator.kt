/*
 * Iterates ULong values that start at ULong.MAX_VALUE (signed -1) and move by step toward last.
 * The xor with Long.MIN_VALUE flips the sign bit, so signed compareTo orders the values as
 * unsigned.
 */
package unnamed

import kotlin.ULong

class ULongProgressionIterator(last: Long, val step: Long) : Iterator<ULong> {
    val last: Long = last

    var hasNextFlag: Boolean =
    if (step > 0) {
        Long.MAX_VALUE.compareTo(last xor Long.MIN_VALUE) <= 0
    } else Long.MAX_VALUE.compareTo(last xor Long.MIN_VALUE) >= 0

    var next: Long = if (hasNextFlag) -1L else last

    override fun next() = next.toULong().also {
        val rest = next
        // Reaching last clears the flag, and any later next() throws NoSuchElementException.
        if (rest == last) {
            if (!hasNextFlag) throw NoSuchElementException()
            hasNextFlag = false
        } else next = rest + step
    }

    override fun hasNext(): Boolean = hasNextFlag
}
