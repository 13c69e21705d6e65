/*
 * Counts observers per table under one shared lock and reports when a table gains its first
 * observer or loses its last. Each such transition also sets hasPendingChanges, which neither
 * method clears.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

class TableInvalidationTracker(tableCount: Int) {
    val lock = ReentrantLock()
    var hasPendingChanges = false
    /**
     * Indexed by table id, so ids outside 0 until tableCount throw.
     */
    val tableObserverCounts = LongArray(tableCount)
    val tableStates = BooleanArray(tableCount)

    fun addObservers(tableIds: IntArray): Boolean {
        val lock = lock
        lock.lock()
        var changed = false
        try {
            for (tableId in tableIds) {
                val previous = tableObserverCounts[tableId]
                tableObserverCounts[tableId] = previous + 1
                // Only a 0-to-1 step counts: adding table 3 twice returns true, then false.
                if (previous == 0L) {
                    changed = true
                    hasPendingChanges = true
                }
            }
        } finally {
            lock.unlock()
        }
        return changed
    }

    fun removeObservers(tableIds: IntArray): Boolean {
        val lock = lock
        lock.lock()
        var changed = false
        try {
            for (tableId in tableIds) {
                val previous = tableObserverCounts[tableId]
                tableObserverCounts[tableId] = previous - 1
                // Only a step down to zero reports a change, mirroring addObservers.
                if (previous == 1L) {
                    changed = true
                    hasPendingChanges = true
                }
            }
        } finally {
            lock.unlock()
        }
        return changed
    }
}
