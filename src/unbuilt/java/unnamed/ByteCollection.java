/*
 * Defines a byte-valued collection whose generic Collection methods are default implementations
 * routed to primitive byte operations. contains and remove unbox a Byte argument and call
 * containsByte or removeByte, while forEach and removeIf use a byte-typed action directly or wrap
 * a generic one in an adapter. Implementers supply the five byte-specific methods that these
 * defaults call.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

public interface ByteCollection extends Collection, Iterable {
    void forEachByte(ByteConsumer action);

    boolean addByte(byte value);

    boolean removeByte(byte value);

    boolean containsByte(byte value);

    ByteIterator byteIterator();

    @Override
    default boolean contains(Object o) {
        // A null argument yields false instead of an exception; a non-Byte argument fails with
        // ClassCastException at the cast.
        return o == null ? false : this.containsByte(((Byte) o).byteValue());
    }

    @Override
    default void forEach(Consumer action) {
        Objects.requireNonNull(action);
        this.forEachByte(action instanceof ByteConsumer ? (ByteConsumer) action : new ConsumerAdapter(action, 1));
    }

    @Override
    default boolean removeIf(Predicate filter) {
        BytePredicate predicate = filter instanceof BytePredicate ? (BytePredicate) filter : new PredicateAdapter(filter, 0);
        Objects.requireNonNull(predicate);
        ByteIterator iterator = this.byteIterator();
        boolean removed = false;
        // Matches are removed through the same iterator that visits them, so filtering takes one
        // pass, and removed records whether any element matched.
        while (iterator.hasNext()) {
            if (predicate.test(iterator.nextByte())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    default boolean remove(Object o) {
        // Like contains, null returns false and anything other than a Byte throws
        // ClassCastException.
        return (
                o != null && this.removeByte(((Byte) o).byteValue()));
    }
}
