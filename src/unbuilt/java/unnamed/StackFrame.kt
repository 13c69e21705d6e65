/*
 * Describes an element with a fixed number of named slots that are filled one by one through
 * addName; its type, array and hash data are computed lazily through LazyPart. Names are stored in
 * order, and once the last slot is filled a name-to-index map replaces the initial entries object
 * and backs keys. Equality and hashCode depend on those lazy values.
 */
package unnamed

import kotlin.LazyThreadSafetyMode

open class StackFrame(
    val className: String,
    val descriptor: ElementProvider,
    val maxLocals: Int
) : SerialDescriptorElement, NameSet {
    final override val keys: Set<Any>
        get() {
            val map = indexMap as Map<String, Any?>
            return map.keys
        }
    /**
     * Index of the last filled slot; -1 means no name yet, so the first addName writes slot 0.
     */
    var top: Int = -1
    val typeNames: Array<String> =
        Array(maxLocals) { "[UNINITIALIZED]" }

    val inputStack: Array<List<*>?> = arrayOfNulls(maxLocals)
    val initialized: BooleanArray = BooleanArray(maxLocals)

    // Replaced by the name-to-index map once every name has been added
    var indexMap: Any = EmptyEntries.INSTANCE
    /**
     * PUBLICATION mode lets several threads compute at once and keeps the first value that
     * finishes.
     */
    val typesLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.PUBLICATION, LazyPart(this, 0))

    val typeArray: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.PUBLICATION, LazyPart(this, 1))
    val hashLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.PUBLICATION, LazyPart(this, 2))

    /**
     * At most maxLocals names fit. With maxLocals 3, the third call sets top to 2 and builds the
     * map. A repeated name maps to its last index.
     */
    fun addName(name: String) {
        top += 1
        typeNames[top] = name
        initialized[top] = false
        inputStack[top] = null
        if (top == maxLocals - 1) {
            val map = HashMap<String, Int>()
            for (index in typeNames.indices) {
                map[typeNames[index]] = index
            }
            indexMap = map
        }
    }
    override fun getRoot(): ListUtils = ElementKinds.DEFAULT

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StackFrame) return false

        if (className == other.className &&
            (typeArray.value as Array<SerialDescriptorElement>).contentEquals(other.typeArray.value as Array<SerialDescriptorElement>) &&
            (other.size() == maxLocals)) {
            for (i in 0 until maxLocals) {
            if (getType(i).getOwner() != other.getType(i).getOwner() || getType(i).getRoot() != other.getType(i).getRoot()) {
                return false
            }

            }
        }else return false

        return true
    }

    final override fun getOwner(): String = this.className

    final override fun size(): Int = this.maxLocals

    override fun hashCode(): Int {
        return (hashLazy.value as Number).toInt()
    }

    override fun getType(index: Int): SerialDescriptorElement = (typesLazy.value as Array<ArgSerializer>)[index].element()

    final override fun getName(index: Int): String = typeNames[index]

    final override fun isInitialized(index: Int): Boolean = initialized[index]

    override fun toString(): String = BitmapDescriptors.describe(this)
}
