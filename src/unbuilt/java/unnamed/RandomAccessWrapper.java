/*
 * List view that adds only the RandomAccess marker, so callers may choose index-based loops; all
 * behaviour comes from WrappedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrapper
extends WrappedList
implements RandomAccess {
    public RandomAccessWrapper(BackingMultimap backingMultimap, Object object, List list, WrappedList ancestor) {
        super(backingMultimap, object, list, ancestor);
    }
}
