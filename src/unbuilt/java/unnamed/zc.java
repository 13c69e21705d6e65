/*
 * Holds the current list for a list-backed adapter and applies replacement lists. submitList
 * raises a generation counter on every call. It then handles three cases at once: the same list, a
 * null list, and a first list. Each sends range notifications through updateCallback and then
 * dispatches to the listeners. Any other change goes to a DiffRunnable on config.primary, along
 * with the old list, the new list, the generation number and the commit callback. readOnlyList is
 * the unmodifiable view of the current list that listeners receive.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public final class zc {

    /**
     * A single static executor, shared by every instance.
     */
    public static final yc defaultMainExecutor = new yc(0);
    public final CopyOnWriteArrayList listeners;
    /**
     * Raised by every submitList call, including calls that change nothing.
     */
    public int maxScheduledGeneration;
    /**
     * The list exactly as submitted, or null when there is none.
     */
    public List list;
    public final yc mainThreadExecutor;
    public final TypedWrapper updateCallback;
    /**
     * Unmodifiable view of list, or an empty list when list is null. It starts empty.
     */
    public List readOnlyList;
    public final TaggedHolder config;

    public zc(TypedWrapper updateCallback, TaggedHolder config) {
        this.listeners = new CopyOnWriteArrayList();
        this.readOnlyList = Collections.emptyList();
        this.updateCallback = updateCallback;
        this.config = config;
        mainThreadExecutor = defaultMainExecutor;
    }

    /**
     * Every listener must be an AdapterHolder, or the cast throws. The CopyOnWriteArrayList
     * iterator works on a snapshot, so listeners added during dispatch are not called this round.
     * The runnable runs only after all listeners.
     */
    public final void dispatchCurrentListChanged(List list, Runnable runnable) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ListListener listener = (ListListener) it.next();
            List oldList = this.readOnlyList;
            ((AdapterHolder) listener).delegate.onCurrentListChanged(list, oldList);
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    public final void submitList(final List newList, final Runnable commitCallback) {
        final int runGeneration = this.maxScheduledGeneration + 1;
        this.maxScheduledGeneration = runGeneration;

        List oldList = this.list;
        // The check compares references, so resubmitting the same instance changes nothing; the
        // callback still runs.
        if (newList == oldList) {
            if (commitCallback != null) {
                commitCallback.run();
                return;
            }
            return;
        }

        final List previousList = this.readOnlyList;

        if (newList == null) {
            // list cannot be null here, because newList is null and differs from oldList. For
            // example, an old list of 5 items gives notifyRangeRemoved(0, 5).
            final int countRemoved = this.list.size();
            this.list = null;
            this.readOnlyList = Collections.emptyList();
            updateCallback.notifyRangeRemoved(0, countRemoved);
            this.dispatchCurrentListChanged(previousList, commitCallback);
            return;
        }
        if (oldList == null) {
            this.list = newList;
            // Both fields are set before notifying, so listeners already see the new list.
            this.readOnlyList = Collections.unmodifiableList(newList);
            updateCallback.notifyRangeInserted(0, newList.size());
            this.dispatchCurrentListChanged(previousList, commitCallback);
            return;
        }

        TaggedHolder taggedHolder = this.config;
        ((ExecutorService) taggedHolder.primary).execute(new DiffRunnable(this, oldList, newList, runGeneration, commitCallback));
    }
}
