/*
 * Single-method test on one value of type T, returning true or false.
 */
package unnamed;

public interface ItemPredicate<T> {
    boolean test(T t);
}
