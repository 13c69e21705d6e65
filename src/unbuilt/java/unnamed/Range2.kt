/*
 * Binds an item to the bounds start and end, with a tag that defaults to an empty string.
 * Construction rejects reversed bounds. equals and hashCode cover all four fields.
 */
package unnamed

class Range2(
    val item: Any?,
    val start: Int,
    val end: Int,
    val tag: String,
) {
    init {
        // Equal bounds such as (3, 3) pass. Bounds such as (4, 3) go to ArgumentErrors.raise.
        if (!(start <= end)) {
            ArgumentErrors.raise("Reversed range is not supported")
        }
    }

    /**
     * The argument order differs from the primary constructor: start and end come first and item
     * comes last.
     */
    constructor(start: Int, end: Int, item: Any?) : this(item, start, end, "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Range2) return false
        if (item != other.item) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (tag != other.tag) return false
        return true
    }
    override fun hashCode(): Int {
        // A null item hashes as 0.
        var result = (item?.hashCode() ?: 0) * 31
        result = HashHelper.mix(start, result, 31)
        result = HashHelper.mix(end, result, 31)
        return tag.hashCode() + result
    }

    override fun toString(): String {
        return StringBuilders.appendAndClose(
            StringBuilder("Range(item=").append(item).append(", start=").append(start).append(", end=").append(end)
                .append(", tag="), tag, ')')
    }
}
