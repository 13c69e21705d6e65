/*
 * Joins ConcurrentSetBase with java.util.Set without declaring any methods of its own.
 */
package unnamed;

import java.util.Set;

public interface NamedSet extends ConcurrentSetBase, Set {}
