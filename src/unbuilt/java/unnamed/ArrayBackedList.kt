/*
 * Presents an ArrayStorage as a MutableList. Size, appends, inserts, removal and searches go
 * through the storage's own methods, while get, set, retainAll and lastIndexOf read or write its
 * backing array directly, bounded by the storage's size. RangeChecks validates indexes before get,
 * set, removeAt and subList; inserts leave index checking to the storage. Iterators are ListItr
 * instances and sublists are SubList views over this list.
 */
package unnamed

class ArrayBackedList(val delegate: ArrayStorage) : MutableList<Any?> {

    override fun add(element: Any?): Boolean {
        delegate.append(element)
        return true
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        // Appending a collection is an insert at the current end, so the storage's return value is
        // the result.
        return delegate.insertAll(delegate.size, elements)
    }

    override fun clear() {
        delegate.clear()
    }

    override fun remove(element: Any?): Boolean {
        return delegate.remove(element)
    }

    /**
     * Calls remove for each given element until no occurrence is left. Returns true only when the size changed. An empty
     * collection changes nothing.
     */
    override fun removeAll(elements: Collection<Any?>): Boolean {
        var modified = false
        if (elements.isNotEmpty()) {
            val old = delegate.size
            for (x in elements) {
                while (delegate.remove(x)) {
                }
            }
            modified = old != delegate.size
        }
        return modified
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val old = delegate.size
        // Walks from the highest index down, so a removal at i never disturbs the lower indexes
        // still to be checked. For example, with size 3 and neither index 2 nor index 1 retained,
        // it removes 2, then 1, and keeps 0.
        for (i in old - 1 downTo 0) {
            if (!elements.contains(delegate.array[i])) {
                delegate.removeAt(i)
            }
        }
        return old != delegate.size
    }

    override fun get(index: Int): Any? {
        RangeChecks.checkElementIndex(index, this)
        // The index was checked against size, so array slots at or past size are never returned.
        return delegate.array[index]
    }

    override fun set(index: Int, element: Any?): Any? {
        RangeChecks.checkElementIndex(index, this)
        val old = delegate.array[index]
        // Overwrites in place; the size does not change, and the replaced element is returned.
        delegate.array[index] = element
        return old
    }

    override fun add(index: Int, element: Any?) {
        delegate.insertAt(index, element)
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        return delegate.insertAll(index, elements)
    }

    override fun removeAt(index: Int): Any? {
        RangeChecks.checkElementIndex(index, this)
        return delegate.removeAt(index)
    }

    override fun indexOf(element: Any?): Int {
        return delegate.indexOf(element)
    }

    override fun lastIndexOf(element: Any?): Int {
        val arr = delegate.array
        // Scans backward over the used slots only and returns -1 when nothing matches; since == is
        // used, null finds a stored null.
        for (i in delegate.size - 1 downTo 0) {
            if (element == arr[i]) return i
        }
        return -1
    }

    override operator fun contains(element: Any?): Boolean {
        return delegate.contains(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (x in elements) {
            if (!delegate.contains(x)) {
                return false
            }
        }
        return true
    }

    override fun iterator(): MutableIterator<Any?> {
        // Both iterator forms start at index 0; only listIterator(index) starts elsewhere.
        return ListItr(this, 0)
    }

    override fun listIterator(): MutableListIterator<Any?> {
        return ListItr(this, 0)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return ListItr(this, index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        RangeChecks.checkRangeIndexes(fromIndex, toIndex, this)
        return SubList(fromIndex, toIndex, this)
    }

    override fun isEmpty(): Boolean = delegate.size == 0

    override val size: Int
        get() = delegate.size
}
