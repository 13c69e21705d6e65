/*
 * Declares a generic interface that only extends the read-only Set.
 */
package unnamed

interface MutableSetView<E> : Set<E>
