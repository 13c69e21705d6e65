/*
 * Thread-safe wrapper around a map-like delegate: every operation takes the shared mutex and then
 * forwards to delegate(). The keySet, values and asMap views are built lazily under the same lock
 * and cached. Each view wraps the delegate's view with that same mutex, so one lock guards the map
 * and all its views.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

public abstract class SynchronizedMapBase extends SynchronizedMap implements MapView {
    private static final long serialVersionUID = 0;
    /**
     * The cached views are transient, so after deserialization they are null and are rebuilt on
     * first access.
     */
    public transient SynchronizedSetView keySetView;
    public transient SynchronizedCollection2 valuesView;
    public transient SynchronizedAsMap asMapView;

    public SynchronizedMapBase(Object delegate, Object mutex) {
        super(delegate, mutex);
    }

    @Override
    public final void clear() {
        synchronized (mutex) {
            ((MapWrapper) this).delegate().clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        synchronized (mutex) {
            return ((MapWrapper) this).delegate().containsKey(key);
        }
    }

    @Override
    public final boolean put(LatLngValue key, Marker value) {
        synchronized (mutex) {
            return ((MapWrapper) this).delegate().put(key, value);
        }
    }

    @Override
    public final Map asMap() {
        synchronized (mutex) {
            // The null check and the creation both run under the lock, so two threads cannot each
            // build a view, and later calls return the same one.
            if (asMapView == null) {
                asMapView = new SynchronizedAsMap(
                        ((MapWrapper) this).delegate().asMap(),
                        mutex);
            }
            return asMapView;
        }
    }

    @Override
    public final int hashCode() {
        synchronized (mutex) {
            return ((MapWrapper) this).delegate().hashCode();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Comparing the map with itself skips taking the lock.
        if (obj == this) {
            return true;
        } else {
            synchronized (mutex) {
                return ((MapWrapper) this).delegate().equals(obj);
            }
        }
    }

    @Override
    public final Set keySet() {
        synchronized (mutex) {
            if (keySetView == null) {
                Set delegate = ((MapWrapper) this).delegate().keySet();

                // A sorted delegate key set gets the sorted wrapper, so its sorted operations stay
                // available.
                keySetView = delegate instanceof SortedSet
                        ? new SynchronizedSortedSetView((SortedSet) delegate, mutex)
                        : new SynchronizedSetView(delegate, mutex);
            }

            return (SynchronizedSetView) keySetView;
        }
    }

    @Override
    public final Collection values() {
        synchronized (mutex) {
            if (valuesView == null) {
                valuesView = new SynchronizedCollection2(
                        ((MapWrapper) this).delegate().values(),
                        mutex);
            }

            return (Collection) valuesView;
        }
    }
}
