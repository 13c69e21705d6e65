/*
 * Set type whose typedIterator returns an EntryIterator instead of a plain iterator.
 */
package unnamed;

import java.util.Set;

public interface KeySet extends IteratorSource, Set {
    @Override
    EntryIterator typedIterator();
}
