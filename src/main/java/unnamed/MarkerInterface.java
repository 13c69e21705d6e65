/*
 * Declares an empty interface that adds no methods and only tags the types that implement it.
 */
package unnamed;

public interface MarkerInterface {}
