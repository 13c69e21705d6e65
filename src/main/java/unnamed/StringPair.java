/*
 * Holds two mutable strings, first and second, with no behavior.
 */
package unnamed;

public final class StringPair {
    public String first, second;
}
