/*
 * Iterates over a segmented channel. receive() reports whether an element is available and stores
 * it, or a CLOSED marker, in state; next() hands out that value and clears it. receiveInternal
 * claims a cell index from the channel's receivers counter, finds its segment and tries to take an
 * element without suspending, retrying on SUSPEND_RETRY. When the cell reports RESUMED it falls
 * back to suspendReceive, which retries with this iterator as the waiter and keeps its
 * continuation in pendingContinuation. Callers must call receive before each next.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Iterates over the elements of [channel]: [receive] fetches the next element into [state],
 * [next] hands it out.
 */
class ChannelIteratorImpl<E : Any>(
        val channel: CoinsRepository<E>
) : ChannelIterator<E> {
    /**
     * Set only while suspendReceive runs or waits in a cell. It is cleared when an element is
     * delivered or when a close resumes it.
     */
    var pendingContinuation: CancellableContinuation<Boolean>? = null
    /**
     * Holds UNDEFINED (nothing fetched), CLOSED, or the fetched element. Because E : Any, an
     * element never collides with null.
     */
    var state: Any? = UNDEFINED
    /**
     * Forwards to the suspended receive's continuation. When nothing is suspended this does
     * nothing.
     */
    override fun invokeOnClose(segment: SegmentBase, index: Int) {
        pendingContinuation?.invokeOnClose(segment, index)
    }
    /**
     * A value fetched earlier but not yet taken by next answers true without claiming another
     * cell, so repeated calls are idempotent. CLOSED falls through, and receiveInternal sees the
     * closed channel again.
     */
    suspend fun receive() = when {
        state !== UNDEFINED && state !== CLOSED -> true
        else -> receiveInternal()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun receiveInternal(): Boolean {
        // Starting point for segment lookups. oldSegment then moves forward as retries land in
        // later segments.
        val segment = CoinsRepository.SEGMENT.get(channel) as ChannelSegment<E>
        var oldSegment = segment
       outer@ while (true) {
            // Check if the channel has become closed
            if (channel.isClosedForReceive) {
                // Store CLOSED in state
                this.state = CLOSED
                val cause = channel.closeCause
                // A close with a cause throws instead of returning false. state stays CLOSED, so a
                // later next throws receiverException.
                if (cause != null) throw cause
                return false
            }
            // Read head and obtain the corresponding cell.
            val globalI = CoinsRepository.RECEIVERS.getAndIncrement(channel)
            // For example, with a segment size of 32, index 70 maps to segment 2, cell 6.
            val segI = globalI / SEGMENT_SIZE
            val i = (globalI % SEGMENT_SIZE).toInt()
            val curSegment: ChannelSegment<E> = when {
                // Reuses the segment already in hand when its id matches, which skips a lookup.
                oldSegment.id == segI -> oldSegment
                else -> {
                    // A null lookup abandons the claimed index, and the loop claims a fresh one
                    // after re-checking close.
                    channel.findSegment(segI, oldSegment) ?: // find segment starting from receiver's segment
                    continue@outer
                }
            }
            // A null waiter means this call never parks anything in the cell: it either takes an
            // element or returns a marker.
            val result = channel.updateCellReceive(curSegment, i, globalI, null)
            when {
                // Reaching this branch throws IllegalStateException.
                result === FAILED -> error("unreachable")
                result === SUSPEND_RETRY -> {
                    val sendersCounter = channel.sendersCounter
                    // Unlinks the previous segment only when a sender has already claimed this
                    // index.
                    if (globalI < sendersCounter)
                        curSegment.cleanPrev()
                    oldSegment = curSegment
                    continue@outer
                }
                // Retries the same cell coordinates, this time with a suspendable waiter.
                result === RESUMED -> return suspendReceive(curSegment, i, globalI)
                else -> {
                    // Retrieved the element, clean link to prev and return it
                    curSegment.cleanPrev()
                    this.state = result
                    return true
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun suspendReceive(curSegment: ChannelSegment<E>, i: Int, globalI: Long): Boolean {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = EmptyBytes.claimReusable(uCont.intercepted())
            try {
                // Published before the cell update, so an invokeOnClose during that update can
                // reach the continuation.
                this.pendingContinuation = cont
                val result = channel.updateCellReceive(curSegment, i, globalI, this)
                if (result === FAILED) {
                    // The cell now waits for an element; register this iterator for cancellation
                    invokeOnClose(curSegment, i)
                    // The value of getResult becomes the result of
                    // suspendCoroutineUninterceptedOrReturn, which either suspends or returns at
                    // once.
                    return@suspendCoroutineUninterceptedOrReturn cont.getResult()
                }
                // Read before the element is known. It decides below whether the resume gets a
                // cancellation handler.
                val handler = channel.elementHandler
                val element: Any?
                if (result === SUSPEND_RETRY) {
                    if (globalI < channel.sendersCounter) {
                        curSegment.cleanPrev()
                    }
                    // Retry with this iterator as the waiter
                    var segment = CoinsRepository.SEGMENT.get(channel) as ChannelSegment<E>
                    // Holds the last cell result. The loop leaves only through break with an
                    // element, or by returning.
                    var retried: Any? = null
                    while (true) {
                        if (channel.isClosedForReceive) {
                            // On close during the retry, the parked waiter is resumed directly:
                            // with false, or with the close cause.
                            val waiter = pendingContinuation!!
                            pendingContinuation = null
                            state = CLOSED
                            val cause = channel.closeCause
                            if (cause == null) {
                                waiter.resumeWith(Result.success(false))
                            } else {
                                waiter.resumeWith(Result.failure(cause))
                            }
                            return@suspendCoroutineUninterceptedOrReturn cont.getResult()
                        }
                        // Each retry claims a new global index instead of reusing the failed one.
                        val retryGlobalI = CoinsRepository.RECEIVERS.getAndIncrement(channel)
                        val retrySegI = retryGlobalI / SEGMENT_SIZE
                        val retryI = (retryGlobalI % SEGMENT_SIZE).toInt()
                        if (segment.id != retrySegI) {
                            // A missing segment restarts the loop, which re-checks close and
                            // claims another index.
                            segment = channel.findSegment(retrySegI, segment) ?: continue
                        }
                        retried = channel.updateCellReceive(segment, retryI, retryGlobalI, this)
                        if (retried === FAILED) {
                            invokeOnClose(segment, retryI)
                            return@suspendCoroutineUninterceptedOrReturn cont.getResult()
                        }
                        if (retried !== SUSPEND_RETRY) {
                            break
                        }
                        if (retryGlobalI < channel.sendersCounter) {
                            segment.cleanPrev()
                        }
                    }
                    if (retried === RESUMED) {
                        // RESUMED in the retry path throws IllegalStateException.
                        error("unexpected")
                    }
                    segment.cleanPrev()
                    element = retried
                } else {
                    curSegment.cleanPrev()
                    element = result
                }
                // State is written before cont.resume, so next() sees the element once the
                // suspended receive returns true.
                this.state = element
                this.pendingContinuation = null
                // With an elementHandler set, the element is passed to an
                // ElementCancellationHandler for the resume. Without one, no handler is attached.
                val onCancellation = if (handler != null) ElementCancellationHandler(handler, element, 0) else null
                cont.resume(true, onCancellation)
            } catch (e: Throwable) {
                // The claimed continuation is released before any exception propagates.
                cont.releaseClaimed()
                throw e
            }
            cont.getResult()
        }
    }

    @Suppress("UNCHECKED_CAST")
    operator fun next(): E {
        // Read the already received state. It must be an element.
        // The next `receive` call will retrieve the next element
        //  into the `state` field.
        val result = state
        // Calling next without a preceding receive throws IllegalStateException.
        check(result !== UNDEFINED) { "`hasNext()` has not been invoked" }
        // Resetting state makes the following receive fetch a fresh element.
        state = UNDEFINED
        if (result === CLOSED) {
            // Throws receiverException on a closed channel whether or not a close cause was set.
            throw channel.receiverException
        }
        return result as E
    }
}
