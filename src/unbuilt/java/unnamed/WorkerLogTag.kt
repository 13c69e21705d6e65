package unnamed

/**
 * The tag is built once, when the companion initializes, from WorkLogger.tagWithPrefix.
 */
abstract class WorkerLogTag {
    companion object {
        @JvmField
        val TAG: String = WorkLogger.tagWithPrefix("WorkerFactory")
    }
}
