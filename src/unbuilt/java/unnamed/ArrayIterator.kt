/*
 * Walks one source, and kind says how to read it. Kind 0 is an AbstractList and kind 1 an object
 * array. Kind 2 is a ByteCollection read by counting down. Kinds 3 to 5 and every other kind read
 * byte, int, long and short arrays and return their elements as unsigned values. The two secondary
 * constructors fix kind 1 or 2; all other kinds need the primary constructor with a matching
 * source.
 */
package unnamed

import java.util.NoSuchElementException

open class ArrayIterator(val source: Any, val kind: Int) : Iterator<Any?> {

    /**
     * For every kind except 2 this is the next position to read; for kind 2 it is the count of
     * elements left.
     */
    var index: Int = 0

    constructor(array: Array<out Any?>) : this(array, 1)

    constructor(x: ByteCollection) : this(x, 2) { index = x.size() }

    override fun hasNext(): Boolean = when (kind) {
        0 -> index < (source as AbstractList<*>).size
        1 -> index < (source as Array<*>).size
        // Kind 2 has elements left while its remaining count is above zero.
        2 -> index > 0
        3 -> index < (source as ByteArray).size
        4 -> index < (source as IntArray).size
        5 -> index < (source as LongArray).size
        else -> index < (source as ShortArray).size
    }

    override fun next(): Any? = when (kind) {
        0 -> {
            if (!hasNext()) throw NoSuchElementException()
            (source as AbstractList<*>)[index++]
        }

        1 -> {
            // Kind 1 skips the hasNext check and relies on the array bounds check, turning the
            // failure into NoSuchElementException.
            try {
                (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                index-- // undo the increment of the failed access
                throw NoSuchElementException(e.message)
            }
        }

        2 -> {
            // index counts down from the size, so elements come front to back
            val x = source as ByteCollection
            // With size 3 the reads are valueAt(0), valueAt(1), valueAt(2) as index goes 3, 2, 1
            // to 0.
            val copy = x.valueAt(x.size() - index--)
            copy
        }

        3 -> {
            val bytes = source as ByteArray
            if (index >= bytes.size) throw NoSuchElementException(index.toString())
            // The signed byte is reinterpreted, so -1 comes back as 255u; the int, long and short
            // branches map -1 to each type's maximum in the same way.
            bytes[index++].toUByte()
        }

        4 -> {
            val ints = source as IntArray
            if (index >= ints.size) throw NoSuchElementException(index.toString())
            ints[index++].toUInt()
        }

        5 -> {
            val longs = source as LongArray
            if (index >= longs.size) throw NoSuchElementException(index.toString())
            longs[index++].toULong()
        }

        else -> {
            val shorts = source as ShortArray
            if (index >= shorts.size) throw NoSuchElementException(index.toString())
            shorts[index++].toUShort()
        }
    }
}
