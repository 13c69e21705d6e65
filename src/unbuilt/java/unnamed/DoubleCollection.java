/*
 * Collection of primitive doubles that routes the boxed Collection methods to double-typed ones.
 * Implementations supply containsDouble, addDouble, removeDouble and a DoubleIterator. contains
 * and remove unbox their argument, and forEach and removeIf adapt boxed functions only when they
 * are not already primitive ones. forEachDouble and removeIfDouble both walk iterator(), and
 * removeIfDouble deletes through it.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoublePredicate;
import java.util.function.Predicate;

public interface DoubleCollection extends Collection, Iterable {
    boolean containsDouble(double d);

    default void forEachDouble(DoubleConsumer doubleConsumer) {
        iterator().forEachRemaining(doubleConsumer);
    }

    boolean addDouble(double d);

    DoubleIterator iterator();

    boolean removeDouble(double d);

    @Override
    default boolean contains(Object obj) {
        // No null can be held as a primitive double, so null is reported absent without a lookup;
        // a non-Double argument fails the cast with ClassCastException.
        if (obj == null) {
            return false;
        }
        return containsDouble((Double) obj);
    }

    @Override
    default void forEach(Consumer consumer) {
        Objects.requireNonNull(consumer);
        DoubleConsumer doubleConsumer;
        // A consumer that already implements DoubleConsumer is used as is, so elements reach it
        // unboxed; any other consumer goes through DoubleConsumerAdapter.
        if (consumer instanceof DoubleConsumer) {
            doubleConsumer = (DoubleConsumer) consumer;
        } else {
            doubleConsumer = new DoubleConsumerAdapter(consumer);
        }
        forEachDouble(doubleConsumer);
    }

    /**
     * Returns true when at least one element matched and was removed through the iterator, so the
     * iterator must support remove; an empty collection returns false.
     */
    default boolean removeIfDouble(DoublePredicate doublePredicate) {
        boolean z;
        Objects.requireNonNull(doublePredicate);
        DoubleIterator it = iterator();
        boolean z2 = false;
        while (it.hasNext()) {
            if (doublePredicate.test(it.nextDouble())) {
                it.remove();
                z = true;
            } else {
                z = false;
            }
            if (z) {
                z2 = true;
            }
        }
        return z2;
    }

    @Override
    default boolean remove(Object obj) {
        // Same null rule as contains: null is never removed and the result is false.
        if (obj == null) {
            return false;
        }
        return removeDouble((Double) obj);
    }

    @Override
    default boolean removeIf(Predicate predicate) {
        DoublePredicate doublePredicate;
        // A predicate that is also a DoublePredicate is tested on unboxed values directly; others
        // are wrapped by DoublePredicateAdapter.
        if (predicate instanceof DoublePredicate) {
            doublePredicate = (DoublePredicate) predicate;
        } else {
            doublePredicate = new DoublePredicateAdapter(predicate);
        }
        return removeIfDouble(doublePredicate);
    }
}
