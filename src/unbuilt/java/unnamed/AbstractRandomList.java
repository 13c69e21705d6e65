/*
 * Abstract list base marked as supporting fast indexed access; it adds no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends BaseList implements RandomAccess, RandomAccessMarker {
}
