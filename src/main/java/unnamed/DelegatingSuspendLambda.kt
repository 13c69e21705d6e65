package unnamed

/**
 * Suspend lambda that runs [block] with [receiver].
 */
class DelegatingSuspendLambda<T, out R>(
    @JvmField val block: (suspend T.() -> R),
    @JvmField val receiver: T
) : suspend (Any?) -> R {
    /**
     * The scope argument is ignored, and block always runs on receiver.
     */
    override suspend fun invoke(scope: Any?): R =
            block(receiver)
}
