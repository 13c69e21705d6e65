package unnamed

/**
 * Creates a new [LazyIterator] over [source] each time [iterator] is called.
 */
class LazyIterable(val source: ItemSource, val count: Int, dictionary: IteratorState, val factory2: ItemFactory) : Iterable<Any?> {

    @Override
    override fun iterator(): Iterator<Any?> {
        // dictionary is not kept. Every iterator starts with null state.
        return LazyIterator(source, count, null, factory2)
    }
}
