/*
 * Contract for objects that add their items to a caller-supplied HashSet.
 */
package unnamed;

import java.util.HashSet;

public interface NodeCollector {
    void collectInto(final HashSet target);
}
