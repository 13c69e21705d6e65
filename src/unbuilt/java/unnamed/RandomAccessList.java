/*
 * Abstract BaseList type that also implements RandomAccess and RandomAccessMarker, adding no
 * members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList extends BaseList implements RandomAccess, RandomAccessMarker {
}
