/*
 * An empty set whose deserialized and cloned copies all resolve to one shared instance, and which
 * equals any empty Set.
 */
package unnamed;

import java.io.Serializable;
import java.util.Set;

public final class EmptySet extends SetBase implements NamedSet, Serializable, Cloneable {

    private static final long serialVersionUID = -7046029254386353129L;

    public EmptySet() {
        super(0);
    }

    private Object readResolve() {
        return EmptySetHolder.INSTANCE;
    }

    @Override
    public Object clone() {
        return EmptySetHolder.INSTANCE;
    }

    /**
     * Equality follows the Set contract: any empty Set matches, whatever its class.
     */
    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof Set)) {
            return false;
        }
        // Empty sets are not necessarily singletons:
        final Set<?> other = (Set<?>) object;
        return other.isEmpty();
    }

}
