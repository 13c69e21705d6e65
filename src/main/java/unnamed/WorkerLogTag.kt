package unnamed

import androidx.work.Logger

/**
 * The tag is built once, when the companion initializes, from Logger.tagWithPrefix.
 */
abstract class WorkerLogTag {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("WorkerFactory")
    }
}
