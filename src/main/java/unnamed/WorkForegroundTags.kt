/*
 * Holds the WorkForegroundRunnable log tag, built with WorkManager's Logger prefix.
 */
package unnamed

import androidx.work.Logger

object WorkForegroundTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
