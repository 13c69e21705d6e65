/*
 * An IntIterator on which every call throws: hasNext throws NullPointerException, and nextInt
 * raises index by one before throwing it.
 */
package unnamed

import java.util.NoSuchElementException

// Has no backing array, so every element access fails.
class EmptyIntIterator : IntIterator() {
    /**
     * Counts nextInt calls, because each call increments it before throwing.
     */
    @JvmField
    var index = 0

    override fun hasNext(): Boolean = throw NullPointerException()
    override fun nextInt(): Int {
        try {
            index++
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
        throw NullPointerException()
    }
}
