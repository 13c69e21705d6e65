/*
 * Holds one shared log tag, built with WorkManager's Logger prefix helper.
 */
package unnamed

import androidx.work.Logger

object BroadcastConstraintTags {
    val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
