/*
 * Marker interface that extends raw Iterable and adds no members of its own.
 */
package unnamed;

public interface ElementIterable extends Iterable {
}
