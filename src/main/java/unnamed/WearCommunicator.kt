package unnamed

/**
 * The phone side's one message client for the watch, created on first use by whoever sends.
 */
object WearCommunicator {
    @JvmField
    var messageClient: WearMessageClient? = null
}
