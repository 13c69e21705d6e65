package unnamed

/**
 * Open-addressing map from `long` keys to values, probed in groups of eight control bytes.
 */
abstract class LongObjectHashMap<V> {
    /**
     * Control bytes, eight per word. A byte below 0x80 marks a full slot, 0x80 an empty one.
     */
    lateinit var controlBytes: LongArray

    /**
     * Keys of the entries, stored at the same index as their values.
     */
    lateinit var keys: LongArray

    /**
     * Values of the entries, stored at the same index as their keys.
     */
    lateinit var values: Array<Any?>

    /**
     * Number of entries in this map.
     */
    @JvmField
    var size: Int = 0

    /**
     * Mask applied to slot indices while probing.
     */
    @JvmField
    var mask: Int = 0

    fun containsKey(key: Long): Boolean {
        // Multiplying by an odd constant, then folding the low half into the high half, makes both
        // the 7 bits below and the start slot depend on the whole key.
        val hash = key.hashCode() * -862048943
        val mixed = hash xor (hash shl 16)
        // The low seven bits are matched against control bytes, and a full slot's byte is always
        // below 0x80.
        val hash2 = mixed and 0x7f
        val mask = mask
        var probeOffset = (mixed ushr 7) and mask
        var probeIndex = 0
        // The loop ends only on a matching key or an empty slot, so the table must always keep at
        // least one empty slot.
        while (true) {
            val controlBytes = controlBytes
            val word = probeOffset shr 3
            // For example, probeOffset 13 gives word 1 and shift 40. Bytes 13 to 15 come from word
            // 1 and bytes 16 to 20 from word 2, which needs a word past the last group. At shift
            // 0, shl 64 shifts by nothing on the JVM, so the mask drops the next word.
            val shift = (probeOffset and 7) shl 3
            // Eight control bytes starting at probeOffset
            val group = ((controlBytes[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (controlBytes[word] ushr shift)
            // Bytes equal to hash2 become zero here.
            val matching = group xor (hash2 * 0x0101010101010101L)
            // This sets the high bit of each zero byte. A borrow can also mark the byte above a
            // real zero, which the key comparison then rejects.
            var matches = matching.inv() and (matching - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    return true
                }
                // Clears the lowest set bit to move to the next candidate.
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return false
            }
            // The group had no empty slot, meaning no byte with the top bit set and bit 1 clear as
            // in 0x80. The steps grow by 8, so groups start 8, 24, 48 slots past the first.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Null is returned both for a missing key and for a key stored with a null value.
     */
    operator fun get(key: Long): V? {
        val hash = key.hashCode() * -862048943
        val mixed = hash xor (hash shl 16)
        val hash2 = mixed and 0x7f
        val mask = mask
        var probeOffset = (mixed ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val controlBytes = controlBytes
            val word = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            // Eight control bytes starting at probeOffset
            val group = ((controlBytes[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (controlBytes[word] ushr shift)
            val matching = group xor (hash2 * 0x0101010101010101L)
            var matches = matching.inv() and (matching - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    @Suppress("UNCHECKED_CAST")
                    return values[index] as V?
                }
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                return null
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongObjectHashMap<*>) return false
        // With equal sizes, finding every entry of this map in other proves other has no extra
        // entries.
        if (other.size != size) return false
        val keys = keys
        val values = values
        val controlBytes = controlBytes
        val lastGroup = controlBytes.size - 2
        for (group in 0..lastGroup) {
            // A word is all empty when every byte has its top bit set and bit 0 clear.
            var slots = controlBytes[group]
            // Skip groups in which every slot is empty
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // The last group holds one slot less
                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                // This gives 8 before lastGroup, where inverting a negative difference clears bit
                // 31. It gives 7 at lastGroup, where inverting 0 yields -1.
                for (slot in 0 until slotCount) {
                    if ((slots and 0xffL) < 128L) {
                        val index = (group shl 3) + slot
                        val key = keys[index]
                        val value = values[index]
                        // A null value matches only if other holds the key with a null value,
                        // since get alone cannot tell that apart from a missing key.
                        if (value == null) {
                            if (other.get(key) != null || !other.containsKey(key)) {
                                return false
                            }
                        } else if (value != other.get(key)) {
                            return false
                        }
                    }
                    // The sign fill from shr never reaches a byte that is read.
                    slots = slots shr 8
                }
            }
        }
        return true
    }

    final override fun hashCode(): Int {
        var h = 0
        val keys = keys
        val values = values
        val controlBytes = controlBytes
        val lastGroup = controlBytes.size - 2
        for (group in 0..lastGroup) {
            var slots = controlBytes[group]
            // Skip groups in which every slot is empty
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // The last group holds one slot less
                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    if ((slots and 0xffL) < 128L) {
                        val index = (group shl 3) + slot
                        val key = keys[index]
                        val value = values[index]
                        // The sum of key hash xor value hash is order-independent and follows the
                        // java.util.Map entry hash rule.
                        h += key.hashCode() xor (value?.hashCode() ?: 0)
                    }
                    slots = slots shr 8
                }
            }
        }
        return h
    }

    final override fun toString(): String {
        if (size == 0) return "{}"
        val sb = StringBuilder()
        sb.append('{')
        val keys = keys
        val values = values
        val controlBytes = controlBytes
        var added = 0
        val lastGroup = controlBytes.size - 2
        for (group in 0..lastGroup) {
            var slots = controlBytes[group]
            // Skip groups in which every slot is empty
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // The last group holds one slot less
                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    if ((slots and 0xffL) < 128L) {
                        val index = (group shl 3) + slot
                        val key = keys[index]
                        var value = values[index]
                        sb.append(key).append('=')
                        // A self-reference is printed as "(this)" so that toString does not
                        // recurse forever.
                        if (value === this) {
                            value = "(this)"
                        }
                        sb.append(value)
                        // The separator goes only between entries, never after the last one.
                        if (++added < size) {
                            sb.append(',').append(' ')
                        }
                    }
                    slots = slots shr 8
                }
            }
        }
        return sb.append('}').toString()
    }
}
