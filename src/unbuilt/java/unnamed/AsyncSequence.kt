/*
 * Declares a cancellable asynchronous source that can be read by polling, by suspending take calls
 * or through an iterator.
 */
package unnamed

import java.util.concurrent.CancellationException

interface AsyncSequence {
    fun poll(): Any?

    fun cancel(cause: CancellationException?)

    suspend fun take(): Any?

    suspend fun takeResult(): Any?

    fun iterator(): AsyncIterator
}
