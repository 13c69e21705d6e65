package unnamed

// Page state whose item count is read from a provider kept in a state holder.
class LazyIntState(
    currentItemCount: Int,
    scrollPosition: Float,
    liveCount: Function0<Int>
) : PageScrollState(currentItemCount, scrollPosition) {
    /**
     * The provider is held in state so that replacing it changes what count returns.
     */
    val countProvider = StateFactory.create(liveCount)

    /**
     * The provider is invoked on every read, so the count is never cached.
     */
    override val count: Int
        get() = ((countProvider.value as Function0<*>).invoke() as Number).toInt()

    companion object {
        @JvmField
        val SAVER: TaggedHolder = TaggedHolder(SaveLambda(2, 5), 11, SharedLambdas.RESTORE, false)
    }
}
