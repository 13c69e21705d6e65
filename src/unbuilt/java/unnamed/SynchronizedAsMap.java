/*
 * Synchronized map whose values are collections. get wraps each returned collection with
 * synchronizedCollection on the same mutex. The values and entry-set views are created once under
 * the mutex and then cached. containsValue goes through the synchronized values view.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class SynchronizedAsMap extends SynchronizedMap {
    private static final long serialVersionUID = 0L;
    public transient SynchronizedCollection valuesView;
    public transient SynchronizedSet entrySetView;

    public SynchronizedAsMap(Object m, Object mutex) {
        super(m, mutex);
    }

    @Override
    public final boolean containsValue(Object v) {
        return ((SynchronizedCollection2)this.values()).contains(v);
    }

    @Override
    public final Object get(Object k) {
        synchronized(this.mutex) {
            // A missing key yields null rather than a wrapped empty collection.
            Collection c = (Collection)super.get(k);
            return c == null ? null : ConverterBase.synchronizedCollection(c, this.mutex);
        }
    }

    @Override
    public final Collection values() {
        synchronized(this.mutex) {
            // Lazy creation happens inside the lock, so concurrent first callers share one view.
            return this.valuesView == null ? (this.valuesView = new SynchronizedCollection(((Map)this.delegate).values(), this.mutex)) : this.valuesView;
        }
    }

    @Override
    public final Set entrySet() {
        synchronized(this.mutex) {
            return this.entrySetView == null ? (this.entrySetView = new SynchronizedSet(((Map)this.delegate).entrySet(), this.mutex)) : this.entrySetView;
        }
    }
}
