/*
 * Holds an executor and a store whose deque of pending entries can be inspected through
 * peekPending. peekPending reads the head of the deque under the deque's own lock, without
 * removing it, and parses it into a PendingItem.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class PendingEventQueue {

    public final ScheduledThreadPoolExecutor executor;
    public static WeakReference instanceRef;
    public ContextHolder store;

    public PendingEventQueue(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
    }

    /**
     * Locks the queue and then the deque, so the head is read consistently; an empty deque gives
     * no entry and the method returns null.
     */
    public final synchronized PendingItem peekPending() {
        String e;
        ContextHolder contextHolder = this.store;
        synchronized (contextHolder.deque) {
            e = (String) ((ArrayDeque) contextHolder.deque).peek();
        }
        Pattern pattern = PendingItem.NAME_PATTERN;
        PendingItem pendingItem = null;
        // entries are stored as "first!second"
        if (!TextUtils.isEmpty(e)) {
            // The -1 limit keeps trailing empty parts, so only entries with exactly one separator
            // produce an item; "a!b!c" splits into three parts and yields null.
            String[] parts = e.split("!", -1);
            if (parts.length == 2) {
                pendingItem = new PendingItem(parts[0], parts[1]);
            }
        }
        return pendingItem;
    }
}
