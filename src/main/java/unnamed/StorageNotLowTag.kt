/*
 * Holds the prefixed WorkManager logger tag for the storage-not-low tracker.
 */
package unnamed

import androidx.work.Logger

object StorageNotLowTag {
    val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
}
