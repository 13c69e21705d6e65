/*
 * Uses the shared flow as an integer counter. The current value is the newest buffered element,
 * and addToValue emits that value plus a delta. Both methods hold this flow's monitor, so a read
 * and the emit that follows are never interleaved with another call on the same instance.
 */
package unnamed

class SharedCounterFlow(
    replay: Int,
    extraBufferCapacity: Int,
    onBufferOverflow: OverflowPolicy,
) : BufferedSharedFlow(replay, extraBufferCapacity, onBufferOverflow), ValueHolder {
    override fun getValue(): Any {
        synchronized(this) {
            val slots = buffer!!
            // Last replayed slot in the ring buffer.
            var index = (replayIndex +
                    (head() +
                            bufferSize -
                            replayIndex)
                        .toInt() -
                    1L).toInt()
            // The sum reduces to head + bufferSize - 1. Masking with size - 1 wraps it into the
            // ring, which needs a power-of-two array. With 8 slots, head 6 and bufferSize 3, the
            // index is 8, which masks to slot 0.
            index =
                index and
                        slots.size - 1
            val result = (slots[index] as Number).toInt()
            return result
        }
    }

    /**
     * The read and the emit happen under one lock, so two concurrent calls that each add 1 to 5
     * give 7, not 6.
     */
    fun addToValue(delta: Int) {
        synchronized(this) {
            val slots = buffer!!
            var index = (replayIndex +
                    (head() +
                            bufferSize -
                            replayIndex)
                        .toInt() -
                    1L).toInt()
            index =
                index and
                        slots.size - 1
            emitValue((slots[index] as Number).toInt() +
                    delta)
        }
    }
}
