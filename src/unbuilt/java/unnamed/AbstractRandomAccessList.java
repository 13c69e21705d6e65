/*
 * Abstract list base that adds the RandomAccess marker, which tells generic algorithms that
 * indexed access is fast.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends AbstractList2 implements RandomAccess, ListView {
}
