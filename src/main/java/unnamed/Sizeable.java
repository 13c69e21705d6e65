/*
 * Lets a collection or map report a long size. sizeOf uses longSize when it is available, and
 * otherwise widens size().
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface Sizeable {
    long longSize();

    static long sizeOf(Collection collection) {
        return collection instanceof Sizeable ? ((Sizeable)collection).longSize() : collection.size();
    }

    static long sizeOf(Map map) {
        return map instanceof Sizeable ? ((Sizeable)map).longSize() : map.size();
    }

}
