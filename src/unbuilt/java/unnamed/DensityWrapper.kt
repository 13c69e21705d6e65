/*
 * Wraps a density object, forwarding unit conversions and adding a lock used as a gate, plus two
 * flags that record how a gesture ended. resetState must run first to close the gate, and
 * awaitCompletion then reports the fling flag.
 */
package unnamed

class DensityWrapper(val delegate: DensityBase) : TaskCallback {
    var isCancelled: Boolean = false
    val idleGate: CoroutineScopeHolder = CoroutineScopeHolder(false)
    var isFlinging: Boolean = false

    override fun toDpLong(f: Float): Long {
        return this.delegate.toDpLong(f)
    }

    override fun getDensity(): Float {
        return (delegate as DensityBaseImpl).getDensity()
    }

    override fun getFontScale(): Float {
        return (this.delegate as DensityBaseImpl).getFontScale()
    }

    /**
     * toPx and toDp use the delegate's density directly: with density 2, a value of 10 becomes 20
     * px or 5 dp.
     */
    override fun toPx(f: Float): Float {
        return f * (this.delegate as DensityBaseImpl).getDensity()
    }

    override fun roundToPx(f: Float): Int {
        return this.delegate.roundToPx(f)
    }

    override fun toSizeFromLong(j: Long): Long {
        return this.delegate.toSizeFromLong(j)
    }

    override fun toDpFromSp(j: Long): Float {
        return this.delegate.toDpFromSp(j)
    }

    override fun toLongFromDp(f: Float): Long {
        return this.delegate.toLongFromDp(f)
    }

    override fun toFloatFromLong(j: Long): Float {
        return this.delegate.toFloatFromLong(j)
    }

    override fun toDp(f: Float): Float {
        return f / (this.delegate as DensityBaseImpl).getDensity()
    }

    suspend fun resetState() {
        // Locking here holds the gate closed, so later awaitCompletion calls suspend until the
        // gate is unlocked elsewhere.
        idleGate.lock()
        isFlinging = false
        isCancelled = false
    }

    // Waits until the gate is released, unless the state is already settled.
    suspend fun awaitCompletion(): Boolean {
        if (!this.isFlinging && !this.isCancelled) {
            this.idleGate.lock()
            this.idleGate.unlock(null)
        }
        return this.isFlinging
    }

}
