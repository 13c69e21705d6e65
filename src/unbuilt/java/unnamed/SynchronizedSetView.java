/*
 * Set view over a delegate held by SynchronizedCollection2, with equals and hashCode computed
 * under the shared mutex.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public class SynchronizedSetView extends SynchronizedCollection2 implements Set {

    public SynchronizedSetView(Object delegate, Object mutex) {
        super(delegate, mutex);
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing the view with itself returns without taking the lock.
        if (obj == this) {
            return true;
        }
        synchronized (mutex) {
            boolean flag = getDelegateSet().equals(obj);
            return flag;
        }
    }

    @Override
    public final int hashCode() {
        synchronized (mutex) {
            int i = getDelegateSet().hashCode();
            return i;
        }
    }

    @Override
    public Collection delegate() {
        // Returns the same object as getDelegateSet, so inherited operations act on the set.
        return getDelegateSet();
    }

    public Set getDelegateSet() {
        // The delegate must be a Set, otherwise this cast throws ClassCastException.
        return (Set) (Collection) delegate;
    }

    private static final long serialVersionUID = 0L;
}
