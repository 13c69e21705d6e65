/*
 * Holds one shared EmptyStateHolder built from Kotlin's empty list and null.
 */
package unnamed;

import kotlin.collections.EmptyList;

public abstract class EmptyState2 {
    public static final EmptyStateHolder EMPTY = new EmptyStateHolder(EmptyList.INSTANCE, null);
}
