/*
 * Single empty FrozenMultiMap over FrozenMap.EMPTY with size zero, reached through INSTANCE; asMap
 * returns that backing map directly.
 */
package unnamed;

import java.util.Map;

public final class EmptyMultiMap extends FrozenMultiMap {
    private static final long serialVersionUID = 0;

    public static final EmptyMultiMap INSTANCE = new EmptyMultiMap(FrozenMap.EMPTY, 0);

    // Keeps the shared instance when deserialized
    private Object readResolve() {
        return INSTANCE;
    }

    @Override public final Map asMap() {
        return map;
    }

    public EmptyMultiMap(FrozenMap map, int size) {
        super(map, size);
    }
}
