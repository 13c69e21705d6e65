/*
 * Holds one shared descriptor of Object with Object in every type slot, plus per-instance lock
 * state and an atomic reference that starts empty.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeTokenCache {
    public static final TypeInfo objectType = new TypeInfo(Object.class, Object.class, Object.class, Collections.singletonList(new TypeEntry(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new IntFactory(13), null)), null);
    public final SyncLock cache = new SyncLock(0);
    public final AtomicReference holder = new AtomicReference();
}
