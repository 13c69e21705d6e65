/*
 * Builds a MeasuredItem for one list index and measures its content only once per index. On a
 * cache miss it subcomposes the content for the index's key, measures each result with the given
 * constraints, and stores the placeables in scope.placeablesCache. Later calls reuse that stored
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public abstract class NodeFactory {
    public static final MeasuredItem createNode(final ItemProviderScope scope, final int index, final long constraints, final KeyIndexMap keys, final long offset, final ItemAlignment alignment, final HorizontalAlignment horizontalAlignment, final VerticalAlignment verticalAlignment, final LayoutDirectionValue layoutDirection, final boolean reverseLayout, final int lane) {
        // The item's key comes from the keys argument, while subcomposition below uses
        // scope.keyIndexMap.
        final Object key = keys.getKey(index);
        final List list = (List) scope.placeablesCache.get(index);
        List list2;
        if (list == null) {
            final Object contentKey = scope.keyIndexMap.getKey(index);
            // getClass is called only so that a null keyIndexMap throws NullPointerException here.
            scope.keyIndexMap.getClass();
            final Function2 content = scope.contentFactory.getContent(index, contentKey);
            final List measurables = scope.subcomposer.subcompose(contentKey, content);
            final ArrayList placeables = new ArrayList<Object>(measurables.size());
            // Measured in order, so the placeables keep the order of the measurables.
            for (int i = 0; i < measurables.size(); ++i) {
                placeables.add(((MeasurableItem) measurables.get(i)).measure(constraints));
            }
            // The cache is keyed by index alone, so a later call with different constraints still
            // gets these placeables.
            scope.placeablesCache.put(index, placeables);
            list2 = placeables;
        }
        else {
            list2 = list;
        }
        return new MeasuredItem(index, lane, list2, offset, key, alignment, horizontalAlignment, verticalAlignment, layoutDirection, reverseLayout);
    }
}
