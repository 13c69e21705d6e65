/*
 * Abstract AbstractEntrySet that is also a SortedSet; both constructors pass 0 to the superclass.
 */
package unnamed;

import java.util.SortedSet;

public abstract class SortedSetBase extends AbstractEntrySet implements SortedSet, Iterable {
    public SortedSetBase() {
        super(0);
    }

    public SortedSetBase(int i) {
        super(0);
    }
}
